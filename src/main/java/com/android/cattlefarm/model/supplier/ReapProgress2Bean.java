/*
 * Data holder pairing an int id and a name with two text values, num and progress, each exposed
 * through a getter and setter.
 */
package com.android.cattlefarm.model.supplier;

public class ReapProgress2Bean {
    private int cattle_id;
    private String cattle_name;
    /**
     * num and progress are Strings, so any count or percentage math needs parsing first. null
     * means never set.
     */
    private String num;
    private String progress;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
