/*
 * Gson reads a school file from the server reply and maps the JSON key file_path onto filePath.
 * Only setLocalPath changes localPath, so it stays null until the caller records where this device
 * saved the download.
 */
package com.telritra.android.maker.data.bean.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file of the school: type 1 is the school song, type 2 the opening video. localPath is where
 * this device keeps its download.
 */
public class SchoolFileBean implements Serializable {

    private String id;
    private int type;
    @SerializedName("file_path")
    private String filePath;
    private String localPath;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
