/*
 * Stand-in for PictureSelector 2.2.x's PictureSelector (not served by any registry here): only
 * the members this app calls. It hands picking to the device's own picker.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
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
 * local files.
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
     * The picked images of a picker result, each copied into the cache directory: getPath() is the
     * copy and getCompressPath() a JPEG scaled to at most 1280 px (the copy itself when it cannot
     * be decoded). A file:// Uri is used in place. Empty when nothing could be read.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                if (clipData.getItemAt(i).getUri() != null) {
                    uris.add(clipData.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            try {
                String path = ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : copyToCache(uri);
                if (path == null) {
                    continue;
                }
                LocalMedia media = new LocalMedia();
                media.setPath(path);
                media.setCompressPath(compress(path));
                result.add(media);
            } catch (IOException e) {
                // An unreadable pick is left out of the result.
            }
        }
        return result;
    }

    private static String copyToCache(Uri uri) throws IOException {
        if (appContext == null) {
            return null;
        }
        InputStream in = appContext.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        File file = new File(appContext.getCacheDir(), "picture_" + System.currentTimeMillis() + "_" + uri.hashCode());
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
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
        File source = new File(path);
        File dir = appContext != null ? appContext.getCacheDir() : source.getParentFile();
        File file = new File(dir, source.getName() + "_compressed.jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
