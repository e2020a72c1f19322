/*
 * Plain data holder for summary counts and a total weight. Each private field has a getter and
 * setter, and the field names match the snake_case keys quoted in the comments. No value is
 * derived or checked, and the int counters read 0 when they are never set.
 */
package com.android.cattlefarm.model.silage;

public class MineDatasBean {
    // "wait_car_num":2, 待结算车辆数量
    private int wait_car_num;
    //"silage_car_num":3, 已结算车辆数量
    private int silage_car_num;
    //"total_weight":7.4, 总重量
    private String total_weight;
    //"car_num":5, 进场总量
    private int car_num;
    // silage_num: 窖数 int
    private int silage_num;
    // yichang: 异常数 int
    private int yichang;

    //"wait_weight_car_num":"3 待称重数量"
    public String wait_weight_car_num = "0";

    public int getWait_car_num() {
        return wait_car_num;
    }

    public void setWait_car_num(int wait_car_num) {
        this.wait_car_num = wait_car_num;
    }

    public int getSilage_car_num() {
        return silage_car_num;
    }

    public void setSilage_car_num(int silage_car_num) {
        this.silage_car_num = silage_car_num;
    }

    public String getTotal_weight() {
        return total_weight;
    }

    public void setTotal_weight(String total_weight) {
        this.total_weight = total_weight;
    }

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }

    public int getSilage_num() {
        return silage_num;
    }

    public void setSilage_num(int silage_num) {
        this.silage_num = silage_num;
    }

    public int getYichang() {
        return yichang;
    }

    public void setYichang(int yichang) {
        this.yichang = yichang;
    }
}
