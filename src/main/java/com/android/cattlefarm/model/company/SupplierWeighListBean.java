package com.android.cattlefarm.model.company;

import java.io.Serializable;

/**
 * A supplier's task and weighed total (tons) at the farm; handed to WeighSupplierActivity as an
 * extra.
 */
public class SupplierWeighListBean implements Serializable {
    /**
     * The class is Serializable so it can travel as the WeighSupplierActivity extra. Any field
     * added must be Serializable too.
     */
    private int supplier_id;
    private String title;
    /**
     * Tons, as text.
     */
    private String totalmass;
    private String yiguobang;

    public int getSupplier_id() { return supplier_id; }
    public String getTitle() { return title; }
    public String getTotalmass() { return totalmass; }
    public String getYiguobang() { return yiguobang; }
}
