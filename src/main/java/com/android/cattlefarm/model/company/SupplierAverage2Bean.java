package com.android.cattlefarm.model.company;

/**
 * Average dry matter and starch per farm for the supplier; read as public fields.
 */
public class SupplierAverage2Bean {
    /**
     * There are no getters, so read these fields directly.
     */
    public String title;
    public String average_dry;
    public String average_dianfen;
}
