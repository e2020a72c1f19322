package com.android.cattlefarm.model.common;

/**
 * The splash ad: image to show, page url it opens and that page's title.
 */
public class AdBean {
    private String image;
    /**
     * The page the ad opens; name is that page's title.
     */
    private String url;
    private String name;

    public String getImage() { return image; }
    public String getUrl() { return url; }
    public String getName() { return name; }
}
