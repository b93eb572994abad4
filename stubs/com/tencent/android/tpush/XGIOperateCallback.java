// Stand-in for Tencent push TPNS (com.tencent.android.tpush), not served: only what the app calls.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
