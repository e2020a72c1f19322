/*
 * Callback pair for a runtime permission request; each side receives the permissions concerned.
 */
package com.android.cattlefarm.utils;

import java.util.List;

public interface PermissionListener {

    void onSuccees(List<String> list);

    void onFailed(List<String> list);
}
