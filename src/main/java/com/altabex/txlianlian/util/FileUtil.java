package com.altabex.txlianlian.util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.altabex.txlianlian.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files the camera screens write: recorded videos and captured pictures, kept in the app's own
 * external folders (the internal files folder when there is no external storage).
 */
public class FileUtil {

    /**
     * A new path for a video recording, e.g. .../Movies/record/20240101_120000_000.mp4; the folder is
     * created, the file is not.
     */
    public static String getRecordFilePath() {
        File dir = new File(getBaseDir(Environment.DIRECTORY_MOVIES), "record");
        dir.mkdirs();
        return new File(dir, timestamp() + ".mp4").getAbsolutePath();
    }

    /**
     * Writes the bitmap as a JPEG into the pictures folder dirName and returns the file's path, or
     * null when there is no bitmap or the write fails.
     */
    public static String saveBitmap(Bitmap bitmap, String dirName) {
        if (bitmap == null) return null;
        File dir = new File(getBaseDir(Environment.DIRECTORY_PICTURES), dirName);
        dir.mkdirs();
        File file = new File(dir, timestamp() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil2.log("saveBitmap failed: " + e);
            return null;
        }
    }

    private static File getBaseDir(String type) {
        File dir = App.getInstance().getExternalFilesDir(type);
        return dir != null ? dir : new File(App.getInstance().getFilesDir(), type);
    }

    private static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }
}
