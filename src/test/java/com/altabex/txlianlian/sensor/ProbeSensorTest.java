package com.altabex.txlianlian.sensor;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.fragment.DeviceListFragment;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(org.robolectric.ParameterizedRobolectricTestRunner.class)
public class ProbeSensorTest {
    @org.robolectric.ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static java.util.List<Object[]> params() {
        java.util.List<Object[]> l = new java.util.ArrayList<>();
        for (String p : System.getProperty("pids", "BG3XV8K6VD,PL4552TFIJ,MX614IV9CN,QA2YK67ZTS,QTAIKJTRQF,TWD7BFA7UH,TOTPRYLX98,GBBH88OPJ2,LU7UI6MFXP,M3XPKHX0QB,Q109GBC6NE,IT2N207B7V,66NJB3J6DH").split(",")) l.add(new Object[]{p});
        return l;
    }
    String pid;
    public ProbeSensorTest(String pid) { this.pid = pid; }


    static DeviceListFragment find(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            DeviceListFragment d = find(f);
            if (d != null) return d;
        }
        return null;
    }

    static DeviceListFragment find(Fragment f) {
        if (f instanceof DeviceListFragment && f.isVisible()) return (DeviceListFragment) f;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            DeviceListFragment d = find(c);
            if (d != null) return d;
        }
        return null;
    }

    static Activity open(String pid) throws Exception {
        World.reset();
        UserInfo info = World.signIn("13800000001");
        String userId = IoTCloud.session(info.getIotToken(), info.getExpireAt()).userId;
        String familyId = IoTCloud.familiesOf(userId).get(0).familyId;
        DeviceSimulator.powerOn(pid, "dev1");
        IoTCloud.bindDevice(userId, familyId, "", pid, "dev1");
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE next " + main);
        FragmentActivity m = (FragmentActivity) Robolectric.buildActivity(Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();
        World.await(() -> { DeviceListFragment d = find(m); return d != null && d.deviceAdapter != null && d.deviceAdapter.getItemCount() > 0; });
        DeviceListFragment d = find(m);
        RecyclerView rv = d.rvDeviceList;
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920);
        Screen.idle(500);
        java.lang.reflect.Field f = com.altabex.txlianlian.util.ClickUtils.class.getDeclaredField("lastClickTime"); f.setAccessible(true); f.setLong(null, 0L);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("PROBE card " + next);
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        Screen.idle(1500);
        System.out.println("PROBE texts " + pid + " " + Screen.texts(a));
        return a;
    }

    @Test public void p() throws Exception {
            try { open(pid); } catch (Throwable t) { System.out.println("PROBE FAIL " + pid); t.printStackTrace(System.out); }
    }
}
