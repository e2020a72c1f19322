/*
 * Data holder for one weighing history entry: an int id plus string identifiers, a time and
 * several weight figures. Most fields go through getters and setters. weight and che_weight are
 * public fields that are read and written directly.
 */
package com.android.cattlefarm.model.silage;

public class WeighHistorysBean {
    private int weight_id;
    private String weight_sn;
    /**
     * car_chepai and chepai are stored separately, each with its own accessors. Setting one leaves
     * the other untouched.
     */
    private String car_chepai;
    private String chepai;
    /**
     * All weight figures are Strings, so comparing or summing them requires parsing. An unset one
     * reads null.
     */
    private String jing_weight;
    /**
     * Public, with no accessors, unlike the other weights, so direct field access is the only way
     * to read or set these two.
     */
    public String weight;
    public String che_weight;

    private String guobang_time;
    private String jiesuan_weight;

    public String getCar_chepai() {
        return car_chepai;
    }

    public void setCar_chepai(String car_chepai) {
        this.car_chepai = car_chepai;
    }

    public String getJiesuan_weight() {
        return jiesuan_weight;
    }

    public void setJiesuan_weight(String jiesuan_weight) {
        this.jiesuan_weight = jiesuan_weight;
    }

    public String getChepai() {
        return chepai;
    }

    public void setChepai(String chepai) {
        this.chepai = chepai;
    }

    public int getWeight_id() {
        return weight_id;
    }

    public void setWeight_id(int weight_id) {
        this.weight_id = weight_id;
    }

    public String getWeight_sn() {
        return weight_sn;
    }

    public void setWeight_sn(String weight_sn) {
        this.weight_sn = weight_sn;
    }

    public String getJing_weight() {
        return jing_weight;
    }

    public void setJing_weight(String jing_weight) {
        this.jing_weight = jing_weight;
    }

    public String getGuobang_time() {
        return guobang_time;
    }

    public void setGuobang_time(String guobang_time) {
        this.guobang_time = guobang_time;
    }
}
