/*
 * Data holder pairing an int id and a name with two summed weights kept as Strings, each behind a
 * getter and setter.
 */
package com.android.cattlefarm.model.supplier;

public class CattleWeighHistoryBean {
    private int cattle_id;
    private String cattle_name;
    /**
     * The sums are text, so they must be parsed before any further arithmetic. Either one is null
     * if it was never set.
     */
    private String jiesuan_weight_sum;
    private String jing_weight_sum;

    public int getCattle_id() {
        return cattle_id;
    }

    public void setCattle_id(int cattle_id) {
        this.cattle_id = cattle_id;
    }

    public String getCattle_name() {
        return cattle_name;
    }

    public void setCattle_name(String cattle_name) {
        this.cattle_name = cattle_name;
    }

    public String getJiesuan_weight_sum() {
        return jiesuan_weight_sum;
    }

    public void setJiesuan_weight_sum(String jiesuan_weight_sum) {
        this.jiesuan_weight_sum = jiesuan_weight_sum;
    }

    public String getJing_weight_sum() {
        return jing_weight_sum;
    }

    public void setJing_weight_sum(String jing_weight_sum) {
        this.jing_weight_sum = jing_weight_sum;
    }
}
