/*
 * Pairs a supplier id and name with that supplier's weighed total. The total is kept as the
 * server's string.
 */
package com.android.cattlefarm.model.silage;

/**
 * Total weighed (tons) per supplier.
 */
public class WorkTotalsBean {
    private int supplier_id;
    private String name;
    private String total;

    public int getSupplier_id() { return supplier_id; }
    public String getName() { return name; }
    public String getTotal() { return total; }
}
