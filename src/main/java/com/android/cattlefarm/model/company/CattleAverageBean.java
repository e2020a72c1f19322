package com.android.cattlefarm.model.company;

import java.io.Serializable;

/**
 * Average dry matter and starch (percent, as shown) per supplier.
 */
public class CattleAverageBean implements Serializable {
    /**
     * The class is Serializable, so any field added must be Serializable too.
     */
    private String supplier_name;
    /**
     * Strings shown as received; no parsing is done, so the server's number format stays.
     */
    private String average_dry;
    private String average_dianfen;

    public String getSupplier_name() { return supplier_name; }
    public String getAverage_dry() { return average_dry; }
    public String getAverage_dianfen() { return average_dianfen; }
}
