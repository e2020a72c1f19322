/*
 * Constant string keys and an int code shared by this package.
 */
package com.branevex.location.utils;

public class LocationDatasKey {
    public static final String LOCATION_INFO = "locationInfo";
    public static final String SEARCH_INFO = "searchInfo";


    public static final int CHOOSE_LOCATION = 1100;
}
