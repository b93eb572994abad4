/*
 * Lets a screen pick an image from the gallery and hands that image's file path to a ScanListener;
 * two static helpers read the text from the scan screen's result intent and decode a QR code from
 * a picture file. The calls go in order: setScanListener, then openAlbum starts the picker under
 * REQUEST_ALBUM, and the activity must pass its onActivityResult through here, which turns the
 * picked Uri into a path and reports selected, failed or canceled.
 */
package com.altabex.txlianlian.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.king.zxing.CameraScan;
import com.king.zxing.util.CodeUtils;

import java.util.ArrayList;

/**
 * Picks a picture of a QR code from the album and reads scan results. The screen forwards its
 * onActivityResult here; the picked picture's path goes to the listener.
 */
public class ScanHelper {

    /**
     * Ties the picker result back to this helper; onActivityResult ignores any other request code.
     */
    public static final int REQUEST_ALBUM = 0x2710;

    public interface ScanListener {
        void onPicturesSelected(ArrayList<String> paths);

        void onScanFailed(String message);

        void onScanCanceled(String message);
    }

    private final Activity activity;
    private ScanListener listener;

    public ScanHelper(Activity activity) {
        this.activity = activity;
    }

    public void setScanListener(ScanListener listener) {
        this.listener = listener;
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for another request, or one that arrives with no listener set, is dropped
        // without any callback.
        if (requestCode != REQUEST_ALBUM || listener == null) return;
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            listener.onScanCanceled("canceled");
            return;
        }
        String path = pathOf(data.getData());
        if (path == null) {
            listener.onScanFailed("no picture");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        listener.onPicturesSelected(paths);
    }

    private String pathOf(Uri uri) {
        // A file Uri already holds the path. Other Uris are looked up in MediaStore's DATA column,
        // falling back to the Uri's own path when the query gives no row, and giving null only
        // when the query throws.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            return null;
        }
        return uri.getPath();
    }

    /**
     * The text of the scan screen's result.
     */
    public static String getScanResult(Intent data) {
        return CameraScan.parseScanResult(data);
    }

    /**
     * The text of the QR code in the picture at the path, or null.
     */
    public static String decode(String picturePath) {
        return CodeUtils.parseQRCode(picturePath);
    }
}
