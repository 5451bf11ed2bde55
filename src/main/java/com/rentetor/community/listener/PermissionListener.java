/*
 * Callback pair: onGranted takes no data, and onDenied receives a list of denied permission
 * strings.
 */
package com.rentetor.community.listener;

import java.util.List;

public interface PermissionListener {
    void onGranted();

    void onDenied(List<String> deniedPermissions);
}
