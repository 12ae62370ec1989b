/*
 * Implements Serializable, so a permission can be written by Java serialization along with its two
 * strings.
 */
package com.telritra.android.maker.data.bean.network;

import java.io.Serializable;

/**
 * One right the server grants the logged-in user; code is a PermissionCode name.
 */
public class Permission implements Serializable {

    public String code;
    public String name;
}
