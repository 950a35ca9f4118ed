/*
 * Stand-in for PictureSelector 2.2.x's PictureSelector (not served by any registry here): only
 * the members this app calls. It hands picking to the device's own picker.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * {@code PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())...forResult(code)}
 * starts the device's image picker; {@link #obtainMultipleResult(Intent)} turns its result into
 * a local file.
 */
public final class PictureSelector {

    /** Longest side of a compressed image, in px. */
    private static final int COMPRESS_MAX_SIDE = 1280;

    /** Application context kept from {@link #create(Activity)}, for reading picked content. */
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * @param mimeType {@link com.luck.picture.lib.config.PictureMimeType#ofImage()}
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * The picked image of a picker result: a content Uri is first copied into the cache
     * directory, a file:// Uri is used in place; getCompressPath() is a JPEG of it scaled to at
     * most 1280 px (the file itself when it cannot be decoded). Empty when it could not be read.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data.getData();
        try {
            String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
            result.add(new LocalMedia(compress(path)));
        } catch (IOException e) {
            // An unreadable pick gives an empty result.
        }
        return result;
    }

    private static String copyToCache(Uri uri) throws IOException {
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis());
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }

    private static String compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > COMPRESS_MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File file = new File(appContext.getCacheDir(), new File(path).getName() + "_compressed.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
