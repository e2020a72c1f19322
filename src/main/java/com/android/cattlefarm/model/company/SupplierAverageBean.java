package com.android.cattlefarm.model.company;

/**
 * Average dry matter and starch of one car of a supplier.
 */
public class SupplierAverageBean {
    /**
     * The phone that goes with the car named by chepai.
     */
    private String phone;
    private String chepai;
    private String average_dry;
    private String average_dianfen;

    public String getPhone() { return phone; }
    public String getChepai() { return chepai; }
    public String getAverage_dry() { return average_dry; }
    public String getAverage_dianfen() { return average_dianfen; }
}
