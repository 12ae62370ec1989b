/*
 * Carries one attached file between components as a Parcelable. The Parcel constructor reads the
 * four fields in exactly the order writeToParcel writes them (id, type, file_path, target), so a
 * field that is added or moved must change in both places together.
 */
package com.telritra.android.maker.data.bean.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file attached to a theme or an advert: type "1" gif, "2" image, "3" audio, "4"/"5" video;
 * target says which clients it is for (1 all).
 */
public class AttachFiles implements Parcelable {

    public String id;
    public String type;
    public String file_path;
    public int target;

    public AttachFiles() {
    }

    protected AttachFiles(Parcel in) {
        id = in.readString();
        type = in.readString();
        file_path = in.readString();
        target = in.readInt();
    }

    public String getType() {
        return type;
    }

    public String getFile_path() {
        return file_path;
    }

    public int getTarget() {
        return target;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(file_path);
        dest.writeInt(target);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild objects from a Parcel; newArray only sizes
     * the array used when a list is unparcelled.
     */
    public static final Creator<AttachFiles> CREATOR = new Creator<AttachFiles>() {
        @Override
        public AttachFiles createFromParcel(Parcel in) {
            return new AttachFiles(in);
        }

        @Override
        public AttachFiles[] newArray(int size) {
            return new AttachFiles[size];
        }
    };
}
