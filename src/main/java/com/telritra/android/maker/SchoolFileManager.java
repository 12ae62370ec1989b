/*
 * Holds the school's file list and day/night mode in memory. saveFile replaces the first kept file
 * of the same type or appends a new one. hasFile reports whether a file of the same type and path
 * is already held.
 */
package com.telritra.android.maker;

import com.telritra.android.maker.data.bean.network.SchoolFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in school's files (type 1 school song, type 2 opening video) and the day/night mode
 * that came with them.
 */
public class SchoolFileManager {

    public static final int TYPE_SONG = 1;
    public static final int TYPE_OPEN_VIDEO = 2;

    private List<SchoolFileBean> files;
    /**
     * 0 until setDayNightMode is called.
     */
    private int dayNightMode;

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public List<SchoolFileBean> getFiles() {
        // The kept list itself is returned, or null before any set or save.
        return files;
    }

    public void setFiles(List<SchoolFileBean> files) {
        // A copy is kept, so later changes to the caller's list do not reach it.
        this.files = files == null ? null : new ArrayList<>(files);
    }

    /** True when a file of the same id and path is kept already. */
    public boolean hasFile(SchoolFileBean file) {
        // The match is on type and file path, not on id: a file of the same type at a new path
        // counts as not held.
        return file != null && find(file) != null;
    }

    /** Keeps the file, in place of the one of the same type. */
    public void saveFile(SchoolFileBean file) {
        if (file == null) return;
        if (files == null) files = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            // Only the first file of the matching type is replaced.
            if (files.get(i).getType() == file.getType()) {
                files.set(i, file);
                return;
            }
        }
        files.add(file);
    }

    public SchoolFileBean getOpenVideoFile() {
        if (files == null) return null;
        for (SchoolFileBean file : files) {
            if (file.getType() == TYPE_OPEN_VIDEO) return file;
        }
        return null;
    }

    private SchoolFileBean find(SchoolFileBean file) {
        if (files == null) return null;
        for (SchoolFileBean kept : files) {
            if (kept.getType() == file.getType() && equal(kept.getFilePath(), file.getFilePath())) return kept;
        }
        return null;
    }

    private static boolean equal(String a, String b) {
        // Two null paths count as equal.
        return a == null ? b == null : a.equals(b);
    }
}
