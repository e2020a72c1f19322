package com.android.cattlefarm.model.silage;

/**
 * A silage car of the owner; type 1 imported, 2 domestic.
 */
public class SilageCarBean {
    private int id;
    private String model;
    /**
     * 1 means imported and 2 means domestic.
     */
    private int type;
    private String chepai;

    public int getId() { return id; }
    public String getModel() { return model; }
    public int getType() { return type; }
    public String getChepai() { return chepai; }
}
