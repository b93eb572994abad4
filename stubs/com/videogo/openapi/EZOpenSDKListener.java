// Stand-in for the EZVIZ open SDK (com.videogo), not served: only what the app calls.
package com.videogo.openapi;

public class EZOpenSDKListener {
    /** Why a local recording could not be saved (stand-in values). */
    public enum EZStreamDownloadError {
        WRITE_FILE_FAILED,
        STREAM_INTERRUPTED
    }

    public interface EZStreamDownloadCallback {
        void onSuccess(String filePath);

        void onError(EZStreamDownloadError error);
    }
}
