/*
 * Stand-in for PictureSelector 2.2.x's LocalMedia (not served by any registry here): only the
 * member this app calls.
 */
package com.luck.picture.lib.entity;

/**
 * One picked image.
 */
public class LocalMedia {
    private final String compressPath;

    public LocalMedia(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * Absolute path of the compressed copy.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
