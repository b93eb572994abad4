package com.altabex.txlianlian.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.message.MyMessageActivity;
import com.altabex.txlianlian.bean.UserInfo;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path: a signed-in user, from the launcher through Main › Mine › my messages. */
final class MessagePath {
    static final String PHONE = "13800000014";
    static IoTCloud.UserRec me;
    static String familyId;

    private MessagePath() {
    }

    /** Empties the stand-ins and signs in the user of PHONE (the cloud gives them the family "我的家"). */
    static void signIn() {
        World.reset();
        UserInfo info = World.signIn(PHONE);
        me = World.session(info.getIotToken());
        familyId = IoTCloud.familiesOf(me.userId).get(0).familyId;
    }

    /** Another registered user, known to the cloud. */
    static IoTCloud.UserRec other(String phone, String nickName) {
        backend.Accounts.INSTANCE.create(null, phone, World.PASSWORD, nickName);
        return World.session(backend.Accounts.INSTANCE.login(null, null, phone, World.PASSWORD, null).getIotToken());
    }

    /** Launcher → MainActivity, with the Mine tab shown. */
    static MainActivity mine() {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        MainActivity main = open(MainActivity.class);
        main.rbMine.setPressed(true); // a user's touch: the tabs switch only on one
        main.rbMine.performClick();
        Screen.idle(500);
        return main;
    }

    /** Launcher → Main › Mine › my messages (the alarm tab shows first). */
    static MyMessageActivity messages() {
        return tap(mine(), R.id.rl_my_message, MyMessageActivity.class);
    }

    /** Taps a view and opens the screen it starts. */
    static <T extends Activity> T tap(Activity from, int viewId, Class<T> expected) {
        Screen.idle(1000); // past the fast-click guard
        from.findViewById(viewId).performClick();
        return open(expected);
    }

    /** Waits until a screen of the class is started and opens it with the intent it was started with. */
    static <T extends Activity> T open(Class<T> expected) {
        Intent[] got = new Intent[1];
        World.await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && expected.getName().equals(i.getComponent().getClassName())) {
                got[0] = i;
            }
            return got[0] != null;
        });
        T screen = Robolectric.buildActivity(expected, got[0]).setup().get();
        Screen.idle(300);
        return screen;
    }

    /** Shows the tab of the message screen (0 alarm, 1 family, 2 notice) and gives its list. */
    static RecyclerView tab(MyMessageActivity screen, int index, int listId) {
        screen.vpMessage.setCurrentItem(index, false);
        Screen.idle(300);
        RecyclerView list = screen.findViewById(listId);
        assertNotNull(list);
        return list;
    }

    /** The titles of the rows a list shows. */
    static List<String> titles(RecyclerView list) {
        Screen.idle(100);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_message_title);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    /** Drags the list of a refresh layout down (refresh) or up (load more) by a finger, past the layout's threshold. */
    static void pull(RecyclerView list, boolean down) {
        View layout = (View) list.getParent();
        if (list.getAdapter().getItemCount() > 0) {
            list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
            Screen.idle(100);
        }
        float x = list.getWidth() / 2f;
        float y = down ? 5 : Math.max(5, list.getHeight() - 5);
        float step = down ? 1 : -1;
        long t = SystemClock.uptimeMillis();
        touch(layout, t, MotionEvent.ACTION_DOWN, x, y);
        touch(layout, t + 10, MotionEvent.ACTION_MOVE, x, y + step * 40);
        touch(layout, t + 20, MotionEvent.ACTION_MOVE, x, y + step * 440);
        touch(layout, t + 30, MotionEvent.ACTION_UP, x, y + step * 440);
        Screen.idle(300);
    }

    private static void touch(View view, long time, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Taps a view of the row at the position of a list. */
    static void tapRow(RecyclerView list, int position, int viewId) {
        Screen.idle(1000); // past the fast-click guard
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        Screen.idle(100);
    }

    static void click(Dialog dialog, int id) {
        Screen.idle(1000);
        dialog.findViewById(id).performClick();
        Screen.idle(100);
    }

}
