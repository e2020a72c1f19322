package com.android.cattlefarm.model.silage;

import java.util.List;

/**
 * A work group of a silage car: type as HarvestListBean's, its silage cars and the transport car
 * at work.
 */
public class SilageWorkGroupBean {
    /**
     * Uses the same codes as HarvestListBean's type.
     */
    private int type;
    private String cattle_name;
    private String supplier_name;
    private int supplier_id;
    /**
     * Longitude comes before latitude here; keep the order when passing them to a map.
     */
    private double longitude;
    private double latitude;
    /**
     * The field names are server keys: qingzhuche is a list, while yunshuches is a single object.
     */
    private List<QingzhucheBean> qingzhuche;
    private YunshuchesBean yunshuches;

    public int getType() { return type; }
    public String getCattle_name() { return cattle_name; }
    public String getSupplier_name() { return supplier_name; }
    public int getSupplier_id() { return supplier_id; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public List<QingzhucheBean> getQingzhuche() { return qingzhuche; }
    public YunshuchesBean getYunshuches() { return yunshuches; }

    /**
     * A silage car in the group: status as UIutils.getSilageStatusDesc, car_status the transport
     * car's status with it.
     */
    public static class QingzhucheBean {
        private int silage_id;
        private int group_id;
        private int car_id;
        private String chepai;
        /**
         * status is the silage car's own status, read by getSilageStatusDesc. car_status is a
         * transport status, so the two use different mappings.
         */
        private int status;
        private int car_status;

        public int getSilage_id() { return silage_id; }
        public int getGroup_id() { return group_id; }
        public int getCar_id() { return car_id; }
        public String getChepai() { return chepai; }
        public int getStatus() { return status; }
        /**
         * These setters let the shown state change without a new answer from the server.
         */
        public void setStatus(int status) { this.status = status; }
        public int getCar_status() { return car_status; }
        public void setCar_status(int car_status) { this.car_status = car_status; }
    }

    /**
     * The transport car at work in the group.
     */
    public static class YunshuchesBean {
        private String name;

        public String getName() { return name; }
    }
}
