package com.android.cattlefarm.model.company;

/**
 * A cattle farm row: id in the supplier's list, cattle_id in the company's; averages in percent,
 * task and weighed total in tons.
 */
public class CattleFramListBean {
    /**
     * Use id in the supplier's list and cattle_id in the company's list.
     */
    private int id;
    private int cattle_id;
    private String title;
    private String phone;
    /**
     * The averages are percent strings; totaltask and weight_total are tons strings.
     */
    private String average_dry;
    private String average_dianfen;
    private String totaltask;
    private String weight_total;

    public int getId() { return id; }
    public int getCattle_id() { return cattle_id; }
    public String getTitle() { return title; }
    public String getPhone() { return phone; }
    public String getAverage_dry() { return average_dry; }
    public String getAverage_dianfen() { return average_dianfen; }
    public String getTotaltask() { return totaltask; }
    public String getWeight_total() { return weight_total; }
}
