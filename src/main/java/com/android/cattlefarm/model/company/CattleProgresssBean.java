package com.android.cattlefarm.model.company;

/**
 * Harvest progress of one farm of the company.
 */
public class CattleProgresssBean {
    private String title;
    private String mobile;
    /**
     * Shown as received, in the server's format.
     */
    private String progress;

    public String getTitle() { return title; }
    public String getMobile() { return mobile; }
    public String getProgress() { return progress; }
}
