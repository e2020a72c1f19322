package com.android.cattlefarm.model.supplier;

/**
 * A car demand: type 1 silage car (mianji, chandi, getai, suili, price), 2 transport car (length,
 * yunju, zixie, car_price); chandi 1 imported, suili and zixie 1 yes.
 */
public class CarDemandListBean {
    /**
     * 1 means silage car and 2 means transport car. Only the fields for that type apply; the
     * others keep their defaults.
     */
    private int type;
    private String count;
    private String address;
    private String mianji;
    private int chandi;
    private String getai;
    private int suili;
    /**
     * price goes with type 1 and car_price with type 2, so read the one that matches type.
     */
    private String price;
    private String length;
    private String yunju;
    private int zixie;
    private String car_price;

    public int getType() { return type; }
    public String getCount() { return count; }
    public String getAddress() { return address; }
    public String getMianji() { return mianji; }
    public int getChandi() { return chandi; }
    public String getGetai() { return getai; }
    public int getSuili() { return suili; }
    public String getPrice() { return price; }
    public String getLength() { return length; }
    public String getYunju() { return yunju; }
    public int getZixie() { return zixie; }
    public String getCar_price() { return car_price; }
}
