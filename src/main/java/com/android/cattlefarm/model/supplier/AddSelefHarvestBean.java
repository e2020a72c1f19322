package com.android.cattlefarm.model.supplier;

/**
 * Answer of /api/supplier/add_zishou; the screen reads nothing from it.
 */
public class AddSelefHarvestBean {
}
