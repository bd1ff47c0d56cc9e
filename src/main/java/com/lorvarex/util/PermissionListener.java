/*
 * Callback receiving one boolean that tells whether a permission was granted.
 */
package com.lorvarex.util;

public interface PermissionListener {
    void onPermissionResult(boolean grantResult);
}
