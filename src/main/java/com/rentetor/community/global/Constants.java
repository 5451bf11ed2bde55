/*
 * App-wide settings: polling intervals, runtime-permission groups, string keys, role ids and the
 * two client types.
 */
package com.rentetor.community.global;

import android.Manifest;

public class Constants {
    public static final boolean OPEN_HK_VIDEO_CALL_QUERY = true;
    /**
     * 2 * 1000 evaluates to 2000, and both query intervals share that value.
     */
    public static final long HK_DEVICE_ID_QUERY_INTERVAL = 2 * 1000;
    public static final long HK_DEVICE_STATUS_QUERY_INTERVAL = 2 * 1000;
    /**
     * All three are dangerous permissions, which Android 6.0 and later must grant at run time, not
     * only by manifest.
     */
    public static final String[] ALBUM_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    public static final String[] VIDEO_TALK_PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String HAS_SHOW_LAUNCH_PROTOCOL = "hasShowLaunchProtocol";
    public static final String USER = "user";
    public static final String ROLE_TEXT = "roleText";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final int TENANT_ROLE_ID = 2;

    public static final int OWNER_ROLE_ID = 4;

    /**
     * value equals ordinal() for both constants: OWNER is 0 and BUSINESS is 1.
     */
    public enum ClientType {
        OWNER(0), BUSINESS(1);
        public int value;
        ClientType(int value) {
            this.value = value;
        }

    }
    public static final String CLIENT_TYPE = "clientType";
}
