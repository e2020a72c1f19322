/*
 * Holds one abnormal weighing record. Every field is a string shown as received. There are only
 * getters and no constructor, so the values come solely from deserializing the server answer.
 */
package com.android.cattlefarm.model.company;

/**
 * One abnormal weighing record in full.
 */
public class ErrorDetailBean {
    private String title;
    private String time;
    private String supplier_name;
    private String silage_name;
    private String land_name;
    private String car_name;
    private String weight_sn;
    private String ganwuzhi;

    public String getTitle() { return title; }
    public String getTime() { return time; }
    public String getSupplier_name() { return supplier_name; }
    public String getSilage_name() { return silage_name; }
    public String getLand_name() { return land_name; }
    public String getCar_name() { return car_name; }
    public String getWeight_sn() { return weight_sn; }
    public String getGanwuzhi() { return ganwuzhi; }
}
