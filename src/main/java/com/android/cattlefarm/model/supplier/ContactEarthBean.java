package com.android.cattlefarm.model.supplier;

/**
 * A land (grower's or supplier's): area in mu, coordinates for the map.
 */
public class ContactEarthBean {
    /**
     * The same bean serves grower and supplier lands, so the id may belong to either.
     */
    private int id;
    private String name;
    private String address;
    /**
     * Area in mu, as text.
     */
    private String mianji;
    private double longitude;
    private double latitude;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getMianji() { return mianji; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
}
