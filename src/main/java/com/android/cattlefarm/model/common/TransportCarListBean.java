package com.android.cattlefarm.model.common;

/**
 * A transport car that worked for the grower; status as UIutils.getTransportStatusDesc reads it.
 */
public class TransportCarListBean {
    private String supplier_name;
    private String chepai;
    /**
     * Read this with getTransportStatusDesc, not getSilageStatusDesc, even though the bean mirrors
     * SilageListBean.
     */
    private int status;
    private String mobile;

    public String getSupplier_name() { return supplier_name; }
    public String getChepai() { return chepai; }
    public int getStatus() { return status; }
    public String getMobile() { return mobile; }
}
