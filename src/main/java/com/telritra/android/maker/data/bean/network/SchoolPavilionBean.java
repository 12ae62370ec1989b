/*
 * Gson fills a pavilion from the school reply under the snake_case keys named by @SerializedName.
 * getFilePath then picks one of its files by a FILE_TYPE_* constant, so callers ask for a picture,
 * audio, close-audio or background path instead of scanning files themselves.
 */
package com.telritra.android.maker.data.bean.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A pavilion (hall of topics) of the school. Its files are told apart by type (FILE_TYPE_*);
 * a closed pavilion (is_open 0) shows its closed prompt and plays its close audio.
 */
public class SchoolPavilionBean implements Serializable {

    /**
     * These are compared with SchoolFileBean.getType inside getFilePath, so they must match the
     * type numbers the server sends for pavilion files.
     */
    public static final int FILE_TYPE_PICTURE = 1;
    public static final int FILE_TYPE_AUDIO = 2;
    public static final int FILE_TYPE_CLOSE_AUDIO = 3;
    public static final int FILE_TYPE_THEME_BACKGROUND_PICTURE = 4;

    @SerializedName("pavilion_id")
    private int pavilionId;
    @SerializedName("pavilion_name")
    private String pavilionName;
    @SerializedName("is_open")
    private int isOpen;
    @SerializedName("closed_prompt")
    private String closedPrompt;
    private List<SchoolFileBean> files;

    public int getPavilionId() {
        return pavilionId;
    }

    public String getPavilionName() {
        return pavilionName;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public String getClosedPrompt() {
        return closedPrompt;
    }

    /** The path of this pavilion's file of the type, or null when it has none. */
    public String getFilePath(int fileType) {
        // A reply without a files list leaves files null, and that reads as no file of any type.
        if (files == null) return null;
        for (SchoolFileBean file : files) {
            // The first file of the asked type wins, and a later file of the same type is never
            // returned. For example, with files of types 2, 1, 1, asking for type 1 gives the path
            // of the second entry.
            if (file.getType() == fileType) return file.getFilePath();
        }
        return null;
    }

    /** A topic type of a pavilion. */
    public static class TopicTypeBean implements Serializable {
        private int type;
        @SerializedName("pavilion_id")
        private int pavilionId;
        @SerializedName("type_name")
        private String typeName;

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getPavilionId() {
            return pavilionId;
        }
    }
}
