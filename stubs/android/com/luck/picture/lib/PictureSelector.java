// Stand-in for PictureSelector 2.x's entry point. obtainMultipleResult turns the picker's answer
// (data Uri, ClipData, or the camera's "data" Bitmap) into LocalMedia: path = a copy in the cache
// folder "picture_selector"; with compress(true), compressPath = a smaller re-encoded JPEG. At most
// maxSelectNum items are returned.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    private static Context appContext;
    private static int maxSelectNum;
    private static boolean compress;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * mimeType is ignored here, so the gallery always asks for images, while the library uses it
     * to choose images, videos, audio or all.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, true);
    }

    /**
     * These settings are kept in static fields for obtainMultipleResult, unlike the library, whose
     * result travels in the Intent. A second forResult before the answer is read therefore
     * replaces them.
     */
    static void pending(Context context, int max, boolean compressIt) {
        appContext = context.getApplicationContext();
        maxSelectNum = max;
        compress = compressIt;
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Object> picks = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                picks.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picks.add(data.getData());
        } else if (data.getParcelableExtra("data") != null) {
            picks.add(data.getParcelableExtra("data"));
        }
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        for (int i = 0; i < picks.size() && result.size() < maxSelectNum; i++) {
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (picks.get(i) instanceof Bitmap) {
                    ((Bitmap) picks.get(i)).compress(Bitmap.CompressFormat.JPEG, 100, out);
                } else {
                    copy((Uri) picks.get(i), out);
                }
            } catch (Exception e) {
                Log.w("PictureSelector", "cannot read " + picks.get(i), e);
                continue;
            }
            result.add(new LocalMedia(file.getPath(), compress ? compress(file) : null));
        }
        return result;
    }

    private static void copy(Uri uri, OutputStream out) throws Exception {
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
    }

    private static String compress(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > 1280) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) {
            return null;
        }
        File out = new File(file.getParent(), "C_" + file.getName());
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            return out.getPath();
        } catch (Exception e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
