/*
 * Holds two custom permission name strings as constants, both prefixed with the app's package
 * name.
 */
package com.android.cattlefarm;

public final class Manifest {
    public static final class permission {
        public static final String bridge = "com.android.cattlefarm.andpermission.bridge";
        public static final String MIPUSH_RECEIVE = "com.android.cattlefarm.permission.MIPUSH_RECEIVE";
    }
}
