package com.android.cattlefarm.model;

/**
 * Latest app release: current_version is compared with the installed version code; type 2 forces
 * the update.
 */
public class VersionInfo {
    /**
     * Compared with the installed version code. Any type other than 2 leaves the update optional.
     */
    private int current_version;
    private int type;
    private String name;
    private String url;

    public int getCurrent_version() { return current_version; }
    public int getType() { return type; }
    public String getName() { return name; }
    public String getUrl() { return url; }
}
