/*
 * A read-only row for one supplier land. The land name, area and weighed total are strings shown
 * as received, and the coordinates are doubles.
 */
package com.android.cattlefarm.model.supplier;

/**
 * Weighed total (tons) per land of the supplier.
 */
public class SupplierWorkTotalBean {
    private String land_name;
    private String weight_total;
    private String mianji;
    private double longitude;
    private double latitude;

    public String getLand_name() { return land_name; }
    public String getWeight_total() { return weight_total; }
    public String getMianji() { return mianji; }
    public double getLongitude() { return longitude; }
    public double getLatitude() { return latitude; }
}
