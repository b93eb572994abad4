package com.altabex.txlianlian.family;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.family.FamilyManagementActivity;
import com.altabex.txlianlian.activity.family.FamilySettingActivity;
import com.altabex.txlianlian.activity.family.RoomManagementActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.util.ClickUtils;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The path to the family screens: a signed-in user, from the launcher through Mine › family management. */
final class FamilyPath {
    static final String PHONE = "13800000001";
    /** A phone's screen, tall enough for the settings page and its member list. */
    static final String PHONE_SCREEN = "w411dp-h891dp";
    /** The signed-in user and their first family ("我的家", which they own). */
    static IoTCloud.UserRec me;
    static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();
    static String familyId;

    private FamilyPath() {
    }

    /** Empties the stand-ins and signs in the user of PHONE, whose cloud account starts with the family "我的家". */
    static void signIn() {
        World.reset();
        UserInfo info = World.signIn(PHONE);
        try {
            me = IoTCloud.session(info.getIotToken(), info.getExpireAt());
        } catch (TCLinkException e) {
            throw new IllegalStateException(e);
        }
        familyId = IoTCloud.familiesOf(me.userId).get(0).familyId;
    }

    /** Another registered user, known to the cloud, with phone and email. */
    static IoTCloud.UserRec other(String phone, String email, String nickName) {
        backend.Accounts.Account a = backend.Accounts.INSTANCE.create(email, phone, World.PASSWORD, nickName);
        backend.Accounts.Session s = backend.Accounts.INSTANCE.login(null, null, phone, World.PASSWORD, null);
        try {
            return IoTCloud.session(s.getIotToken(), 0);
        } catch (TCLinkException e) {
            throw new IllegalStateException(e + " " + a);
        }
    }

    /** A family of owner that the signed-in user has joined through the cloud's invitation; returns its id. */
    static String joined(IoTCloud.UserRec owner, String name) {
        String id = IoTCloud.createFamily(owner.userId, name, "");
        join(owner, id, me);
        return id;
    }

    /** The owner invites who into the family and who accepts, through the cloud. */
    static void join(IoTCloud.UserRec owner, String familyId, IoTCloud.UserRec who) {
        try {
            IoTCloud.sendFamilyInvite(owner, familyId, who.userId);
            IoTCloud.joinFamily(who, lastInvitation(who));
        } catch (TCLinkException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The share token of the newest family invitation in the signed-in user's messages. */
    static String lastInvitation(IoTCloud.UserRec to) {
        return to.messages.get(to.messages.size() - 1).getJSONObject("Attachments").getString("ShareToken");
    }

    /** Launcher → MainActivity (Home loads the families and picks the first as current). */
    static MainActivity home() {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Screen.idle(1500);
        return home;
    }

    /** Launcher → Mine › family management. */
    static FamilyManagementActivity management() {
        MainActivity home = home();
        home.rbMine.setPressed(true);
        home.rbMine.performClick();
        Screen.idle(500);
        click(home.findViewById(R.id.rl_family_management));
        return next(FamilyManagementActivity.class);
    }

    /** Launcher → Mine › family management › the family in row position: its settings. */
    static FamilySettingActivity settings(int position) {
        FamilyManagementActivity management = management();
        clickRow(management.rvFamily, position, R.id.rlFamilyManagement);
        return next(FamilySettingActivity.class);
    }

    /** Launcher → Mine › family management › the family in row position › room management. */
    static RoomManagementActivity rooms(int position) {
        FamilySettingActivity settings = settings(position);
        click(settings.findViewById(R.id.rl_room_management));
        return next(RoomManagementActivity.class);
    }

    /** The dialog on top, showing. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog shows", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Builds the screen the app just started (asserting which), runs it through onResume and lets its calls answer. */
    static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        Screen.idle(500);
        return controller.get();
    }

    /** The user comes back to a screen from the one above it (onPause, onResume). */
    static void back(Activity screen) {
        CONTROLLERS.get(screen).pause().resume();
        Screen.idle(500);
    }

    /** A screen started for a result answers: the caller gets it as Android would hand it over. */
    static void answer(Activity caller, Activity callee) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        assertTrue("the screen closed", callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Screen.idle(500);
    }

    /** A tap, then time for the debounced listeners and the stand-in's answers. */
    static void click(View view) {
        assertNotNull(view);
        Screen.idle(600); // past ClickUtils' fast-click guard
        view.performClick();
        Screen.idle(700);
    }

    /** Taps the view of id in row position of a list. */
    static void clickRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", row);
        click(row.itemView.findViewById(id));
    }
}
