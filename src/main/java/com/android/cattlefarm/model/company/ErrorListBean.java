package com.android.cattlefarm.model.company;

/**
 * A row of the abnormal list; id opens its detail.
 */
public class ErrorListBean {
    /**
     * Passed on to fetch the matching ErrorDetailBean.
     */
    private int id;
    private String title;
    private String time;

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getTime() { return time; }
}
