/*
 * A read-only farm row: an id, title and address, plus longitude and latitude as doubles. With no
 * setters, it is filled only by deserialization.
 */
package com.android.cattlefarm.model.supplier;

/**
 * A farm the supplier works with; coordinates 0 mean none.
 */
public class ContactCattleBean {
    private int id;
    private String title;
    private String address;
    private double longitude;
    private double latitude;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getAddress() { return address; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
}
