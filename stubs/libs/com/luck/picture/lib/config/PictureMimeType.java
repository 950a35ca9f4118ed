/*
 * Stand-in for PictureSelector 2.2.x's PictureMimeType (not served by any registry here): only
 * the member this app calls.
 */
package com.luck.picture.lib.config;

/**
 * Media kinds for {@link com.luck.picture.lib.PictureSelector#openGallery(int)}.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * Images only.
     */
    public static int ofImage() {
        return 1;
    }
}
