package com.android.cattlefarm.model.company;

/**
 * Weighed total (tons) of one car or land of a supplier; id is that car's or land's.
 */
public class SupplierWeightDetailBean {
    /**
     * The car's id or the land's id; chepai or land_name shows which one it is.
     */
    private int id;
    private String chepai;
    private String land_name;
    private String weight_total;

    public int getId() { return id; }
    public String getChepai() { return chepai; }
    public String getLand_name() { return land_name; }
    public String getWeight_total() { return weight_total; }
}
