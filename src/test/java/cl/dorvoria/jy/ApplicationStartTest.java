/*
 * Checks three things: the Robolectric application is the app's own class, the launcher opens the
 * splash screen, and IM SDK configuration exists once the splash has started.
 */
package cl.dorvoria.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import cl.dorvoria.jy.activity.SplashActivity;
import cl.dorvoria.jy.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void appStartsAtTheSplashWithItsSdkSetUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric builds the application named in the manifest, and the static accessor must
        // return that same object.
        assertTrue(context instanceof MyApplication);
        assertEquals(context, MyApplication.getApplication());

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Runs the tasks the splash posted during setup before the SDK state is checked.
        ShadowLooper.idleMainLooper();

        // MyApplicationLike runs initSDK once the application is set up.
        assertNotNull(TUIKit.getConfigs().getSdkConfig());
    }
}
