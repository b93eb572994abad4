// Stand-in for Tencent push TPNS (com.tencent.android.tpush), not served: only what the app calls.
package com.tencent.android.tpush;

public enum NotificationAction {
    clicked(0), delete(2);

    private final int type;

    NotificationAction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
