/*
 * Lets code test a granted right against a constant rather than a raw string.
 */
package com.telritra.android.maker.data.bean.local;

/**
 * The permission codes the server grants (Permission.code), compared by name.
 */
public enum PermissionCode {
    CREATE_TOPIC, COLLECT_FACE_INFO, RESET_FACE_INFO, TOPIC_FINISH
}
