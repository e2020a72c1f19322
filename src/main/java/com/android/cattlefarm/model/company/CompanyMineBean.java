package com.android.cattlefarm.model.company;

/**
 * Counters of the company, farm and supplier home tiles; averages and progress are shown as
 * received.
 */
public class CompanyMineBean {
    private String average_dry;
    private String average_dianfen;
    /**
     * The counts are ints. The averages, weight and progress are strings shown as received.
     */
    private int yunshuche;
    private String weight_total;
    private int qingzhuches;
    private String progress;
    private int yichang;
    /**
     * Preset to "0". It is the only field with a value before the answer fills it; the other
     * strings start null.
     */
    public String wait_weight_car_num = "0";

    public String getAverage_dry() { return average_dry; }
    public String getAverage_dianfen() { return average_dianfen; }
    public int getYunshuche() { return yunshuche; }
    public String getWeight_total() { return weight_total; }
    public int getQingzhuches() { return qingzhuches; }
    public String getProgress() { return progress; }
    public int getYichang() { return yichang; }
}
