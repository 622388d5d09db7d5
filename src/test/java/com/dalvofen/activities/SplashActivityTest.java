/*
 * Launches the splash screen and waits up to idleUntil's limit for it to finish. It then checks
 * that the application is MyApplication, that both the loader bar's maximum and the activity's
 * progress are 100, and that MainActivity2 was the activity started next.
 */
package com.dalvofen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ProgressBar;

import com.dalvofen.MyApplication;
import com.dalvofen.R;
import com.dalvofen.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch and splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashFillsItsBarThenOpensMainActivity2AndFinishes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(TestHost.idleUntil(splash::isFinishing));
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.pb_mainLoader)).getMax());
        assertEquals(100, splash.progress);
        // The check reads the intent the splash started, from Robolectric's record, without
        // running MainActivity2.
        assertEquals(MainActivity2.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
