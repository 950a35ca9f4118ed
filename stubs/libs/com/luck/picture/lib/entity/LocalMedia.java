/*
 * Stand-in for PictureSelector 2.2.x's LocalMedia (not served by any registry here): only the
 * members this app calls.
 */
package com.luck.picture.lib.entity;

/**
 * One picked file: its local copy and its compressed version, both absolute file paths.
 */
public class LocalMedia {
    private String path;
    private String compressPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
