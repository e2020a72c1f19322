/*
 * Gives the flyco tab layout only a title. Both icon getters return 0, the Android value for no
 * resource.
 */
package com.android.cattlefarm.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab: no icons.
 */
public class TitleTabEntity implements CustomTabEntity {
    private String title;

    public TitleTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() { return title; }

    @Override
    public int getTabSelectedIcon() { return 0; }

    @Override
    public int getTabUnselectedIcon() { return 0; }
}
