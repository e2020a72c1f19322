package com.android.cattlefarm.model.company;

/**
 * Harvest progress per supplier: net weight in tons, progress and the owner's number as shown.
 */
public class ReapProgressBean {
    private String supplier_name;
    /**
     * Tons, as text.
     */
    private String jing_weight;
    private String progress;
    /**
     * Holds the owner's number, not a name.
     */
    private String owner;

    public String getSupplier_name() { return supplier_name; }
    public String getJing_weight() { return jing_weight; }
    public String getProgress() { return progress; }
    public String getOwner() { return owner; }
}
