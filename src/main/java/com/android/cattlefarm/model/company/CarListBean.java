package com.android.cattlefarm.model.company;

/**
 * A silage or transport car in a car list; phone and mobile are both the driver's number (screens
 * read one or the other).
 */
public class CarListBean {
    private String supplier_name;
    private String chepai;
    /**
     * Both fields carry the driver's number and a screen may read either, so both must be filled.
     */
    private String phone;
    private String mobile;
    private int status;

    public String getSupplier_name() { return supplier_name; }
    public String getChepai() { return chepai; }
    public String getPhone() { return phone; }
    public String getMobile() { return mobile; }
    public int getStatus() { return status; }
}
