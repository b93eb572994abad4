package com.altabex.txlianlian.sensor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
@RunWith(RobolectricTestRunner.class)
public class AssetProbe {
    @Test public void p() throws Exception {
        try { android.content.res.AssetFileDescriptor fd = RuntimeEnvironment.getApplication().getAssets().openFd("urgentAlarmSound.mp3"); System.out.println("PROBE fd " + fd.getLength()); } catch (Throwable t) { System.out.println("PROBE fd fail " + t); }
        try { System.out.println("PROBE json " + RuntimeEnvironment.getApplication().getAssets().open("lottie_error.json").available()); } catch (Throwable t) { System.out.println("PROBE json fail " + t); }
    }
}
