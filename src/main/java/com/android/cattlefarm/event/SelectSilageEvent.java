package com.android.cattlefarm.event;

import com.android.cattlefarm.model.supplier.ContactsSilageBean;

import java.util.List;

/**
 * Posted with the silage cars picked in SelectSilageActivity.
 */
public class SelectSilageEvent {
    /**
     * The list is held by reference, so later changes to it show through.
     */
    public List<ContactsSilageBean> list;

    public SelectSilageEvent(List<ContactsSilageBean> list) {
        this.list = list;
    }
}
