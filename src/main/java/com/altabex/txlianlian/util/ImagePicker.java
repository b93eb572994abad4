/*
 * The owning activity creates a picker, sets a Callback and optionally a CropOption, then calls
 * takePhoto or pickFromAlbum, each of which starts another app for a result under its own request
 * code. When the activity forwards its onActivityResult, a camera shot is written as a JPEG and an
 * album pick is copied, both into the cache folder image_picker, and the path goes to the
 * callback. cropImage is a separate call on such a path: it decodes a downsampled bitmap,
 * optionally cuts a centred square, scales the longest side down to 1024, saves the result and
 * reports it. Failures are logged or toasted and produce no callback.
 */
package com.altabex.txlianlian.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Gets a picture from the camera or the album into the app's cache folder and crops it there as
 * the crop option says; results come back through the Callback. The owning activity forwards its
 * onActivityResult here.
 */
public class ImagePicker {

    /**
     * onActivityResult tells the two results apart by these codes, so the activity must pass them
     * through unchanged.
     */
    public static final int REQUEST_TAKE_PHOTO = 0x6001;
    public static final int REQUEST_PICK_ALBUM = 0x6002;
    /** Longest side a cropped picture keeps. */
    private static final int MAX_SIDE = 1024;

    /**
     * Every path handed to these methods is an absolute path of a JPEG file in the cache folder
     * image_picker.
     */
    public interface Callback {
        /** Album pick: paths of the copied pictures. */
        void onImagesSelected(ArrayList<String> images);

        /** Camera shot: path of the saved picture. */
        void onImageSelected(String imagePath);

        /** Path of the cropped picture. */
        void onImageCropped(String imagePath);
    }

    /** How cropImage cuts the picture; SQUARE keeps the largest centred square. */
    public static class CropOption {
        public final CropImageView.CropMode cropMode;

        public CropOption(CropImageView.CropMode cropMode) {
            this.cropMode = cropMode;
        }
    }

    private final Activity activity;
    /**
     * May stay null: onActivityResult then ignores every result, and cropImage still saves a file
     * but reports nothing.
     */
    private Callback callback;
    private CropOption cropOption;

    public ImagePicker(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setCropOption(CropOption cropOption) {
        this.cropOption = cropOption;
    }

    public void takePhoto() {
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
    }

    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, REQUEST_PICK_ALBUM);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // A short toast replaces the ActivityNotFoundException when no installed app handles
            // the intent.
            ToastUtils.showShort("没有可用的应用");
        }
    }

    public void cropImage(String imagePath) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds this pass reads only the width and height; no pixels are loaded.
        BitmapFactory.decodeFile(imagePath, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles until the longest side divided by it is at most 2048: a
        // 4000-pixel side stops at 2 and decodes at about 2000 pixels.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > 2 * MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        // decodeFile gives null when the file is missing or is not a decodable image.
        if (bitmap == null) {
            ToastUtils.showShort("图片读取失败");
            return;
        }
        if (cropOption != null && cropOption.cropMode == CropImageView.CropMode.SQUARE) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The offsets centre the square: a 1200x800 bitmap gives side 800, starting at x 200
            // and y 0.
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            // Integer scaling keeps the aspect ratio: 2000x1500 becomes 1024x768.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / longest,
                    bitmap.getHeight() * MAX_SIDE / longest, true);
        }
        String path = save(bitmap, "crop");
        if (path != null && callback != null) {
            callback.onImageCropped(path);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a missing result intent or a missing callback ends here with nothing
        // saved.
        if (resultCode != Activity.RESULT_OK || data == null || callback == null) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // Without an output uri the camera returns the picture in the "data" extra.
            Bitmap photo = (Bitmap) data.getParcelableExtra("data");
            String path = photo == null ? null : save(photo, "photo");
            if (path != null) {
                callback.onImageSelected(path);
            }
        } else if (requestCode == REQUEST_PICK_ALBUM && data.getData() != null) {
            // The content uri is copied to a cache file, so the callback always receives a plain
            // file path.
            String path = copy(data.getData());
            if (path != null) {
                ArrayList<String> images = new ArrayList<>();
                images.add(path);
                callback.onImagesSelected(images);
            }
        }
    }

    private File newFile(String kind) {
        File dir = new File(activity.getCacheDir(), "image_picker");
        dir.mkdirs();
        // Names follow kind and current milliseconds, such as crop_ followed by the millisecond
        // count and .jpg.
        return new File(dir, kind + "_" + System.currentTimeMillis() + ".jpg");
    }

    private String save(Bitmap bitmap, String kind) {
        File file = newFile(kind);
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; any failure while opening or writing is logged and yields null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil2.log("ImagePicker", "save failed: " + e);
            return null;
        }
    }

    private String copy(Uri uri) {
        File file = newFile("album");
        // If openInputStream returns null, in.read throws a NullPointerException, which the catch
        // below reports as a copy failure.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            LogUtil2.log("ImagePicker", "copy failed: " + e);
            return null;
        }
    }
}
