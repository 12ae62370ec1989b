/*
 * Describes a file a story uses by its path, file name and element kind, and copies it into a
 * directory on request. setSrcPath keeps fileName in step with the path, and setFileName can later
 * override the name the copy gets. save() reads srcPath and fileName and, on success, rewrites
 * srcPath to the copy. A second save into the same directory then finds the target equal to the
 * source and returns early.
 */
package com.telritra.android.bean;

import com.telritra.android.enums.ElementType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A file a story uses (background, audio, picture). save(dir) copies it into the story's own
 * directory and points srcPath at the copy, so the story keeps it when the source goes away.
 */
public class Resource {

    protected String srcPath;
    protected String fileName;
    protected ElementType elementType;

    public String getSrcPath() {
        return srcPath;
    }

    /** The file name follows the path: "/a/b/c.png" gives "c.png". */
    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
        // A null path clears the name rather than letting new File(null) throw.
        this.fileName = srcPath == null ? null : new File(srcPath).getName();
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Called after setSrcPath, this changes the name save() copies under without touching the
     * path.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public ElementType getElementType() {
        return elementType;
    }

    public void setElementType(ElementType elementType) {
        this.elementType = elementType;
    }

    /**
     * Copies the file at srcPath into dirPath under its file name. A path that names no file (a
     * text, a remote key) and a file already in dirPath are left as they are.
     */
    public void save(String dirPath) {
        if (srcPath == null || dirPath == null) {
            return;
        }
        File src = new File(srcPath);
        // Missing paths and directories stop here too, since isFile() is false for both.
        if (!src.isFile()) {
            return;
        }
        File dir = new File(dirPath);
        // Uses the source's own name when fileName is null: source /tmp/a.png into /d gives
        // /d/a.png.
        File target = new File(dir, fileName != null ? fileName : src.getName());
        // Opening a FileOutputStream truncates its file, so copying a file onto itself would empty
        // it; a target equal to the source is skipped.
        if (target.getAbsolutePath().equals(src.getAbsolutePath())) {
            return;
        }
        // The result of mkdirs() is not checked; if the directory still does not exist, opening
        // the output fails with an IOException, which is caught below.
        dir.mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // Reached only after every byte is written, so srcPath moves only after a full copy;
            // fileName stays as it was.
            srcPath = target.getPath();
        } catch (IOException e) {
            // The story keeps pointing at the source file.
        }
    }
}
