/*
 * A Gson model kept Serializable so it can travel in an Intent or Bundle; only filePath is mapped
 * from a different JSON key.
 */
package com.telritra.android.maker.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An image of the server's library; type is its kind (1 to 3 decorate the home screen).
 */
public class Image implements Serializable {

    public String id;
    public int type;
    public String name;
    @SerializedName("file_path")
    public String filePath;
}
