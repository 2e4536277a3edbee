// Stand-in for the XXPermissions library (com.hjq.permissions): the result callback of
// XXPermissions.request. onGranted gets the granted permissions (allGranted = none denied),
// onDenied the denied ones (doNotAskAgain = the system will no longer ask for one of them).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
