/*
 * Resource kinds paired with a file-name prefix; VIDEO, with prefix video_, is the only kind
 * declared.
 */
package com.telritra.android.enums;

/** Resource kinds; getPreName() is the prefix of the file names of that kind. */
public enum EnumResType {
    VIDEO("video_");

    private final String preName;

    EnumResType(String preName) {
        this.preName = preName;
    }

    public String getPreName() {
        return preName;
    }
}
