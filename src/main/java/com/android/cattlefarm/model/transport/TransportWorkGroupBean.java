package com.android.cattlefarm.model.transport;

import java.util.List;

/**
 * The transport car's work group: type 2 transports by itself; sequence is the car's place in the
 * queue, car_status as UIutils.getTransportStatusDesc.
 */
public class TransportWorkGroupBean {
    private int group_id;
    private int car_id;
    private int silage_id;
    /**
     * Type 2 means the car transports by itself.
     */
    private int type;
    private String cattle_name;
    private String supplier_name;
    private int sequence;
    /**
     * Read with getTransportStatusDesc; the status of each silage entry uses getSilageStatusDesc
     * instead.
     */
    private int car_status;
    private double longitude;
    private double latitude;
    private List<SilageBean> silage;

    public int getGroup_id() { return group_id; }
    public int getCar_id() { return car_id; }
    public int getSilage_id() { return silage_id; }
    public int getType() { return type; }
    public String getCattle_name() { return cattle_name; }
    public String getSupplier_name() { return supplier_name; }
    public int getSequence() { return sequence; }
    public int getCar_status() { return car_status; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
    public List<SilageBean> getSilage() { return silage; }
    /**
     * The only setter on the outer bean; it replaces the whole list rather than its items.
     */
    public void setSilage(List<SilageBean> silage) { this.silage = silage; }

    /**
     * A silage car of the group: status as UIutils.getSilageStatusDesc, car_status the transport
     * status at that car.
     */
    public static class SilageBean {
        private int silage_id;
        private String silage_name;
        private int status;
        /**
         * The transport status at this silage car, not the silage car's own status.
         */
        private int car_status;

        public int getSilage_id() { return silage_id; }
        public String getSilage_name() { return silage_name; }
        public int getStatus() { return status; }
        public int getCar_status() { return car_status; }
    }
}
