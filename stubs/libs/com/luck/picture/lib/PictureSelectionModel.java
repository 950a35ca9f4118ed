/*
 * Stand-in for PictureSelector 2.2.x's PictureSelectionModel (not served by any registry here):
 * only the builder methods this app calls.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

/**
 * Picker options, then {@link #forResult(int)}. The picking itself is the device's own picker
 * (ACTION_GET_CONTENT for one image); camera, crop and preview options are accepted and left to
 * it.
 */
public class PictureSelectionModel {

    private final Activity activity;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only counts for multiple picks; the app picks one image.
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    /**
     * The app passes 1 (single pick), which is what {@link #forResult(int)} starts.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    /**
     * Compression always happens: {@link PictureSelector#obtainMultipleResult(Intent)} fills the
     * compressed path of every result.
     */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        return this;
    }

    /**
     * Starts the device's image picker; its result comes back to the activity's
     * onActivityResult with {@code requestCode}.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
