/*
 * Runs the app end to end under Robolectric against a rates site served from a folder. It launches
 * whatever activity the manifest names as launcher, waits for that activity to start another one,
 * then builds the second one and waits for its progress bar to go. It then prints every tab title
 * and, for each tab except the last, the page's date, time and list rows, or the empty text when
 * there are none. The site is stopped in finally, even if a step throws.
 */
package com.dalvofen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ratesite.RatesSite;

/**
 * The start: does the host's part and prints what the main screen shows. Run with
 * mvn -B test -Dtest=StartApp [-Dsite=folder of pages]; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The system property "site" picks the folder of pages, with stubs/site as the default.
        RatesSite site = TestHost.serve(new File(System.getProperty("site", "stubs/site")));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class comes from the launch intent, so the launcher is not hard-coded.
            // asSubclass throws ClassCastException if that class is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            Intent[] next = new Intent[1];
            // The one-element array lets the lambda record the intent, since a local captured by a
            // lambda must be effectively final.
            TestHost.idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
            Class<? extends Activity> mainClass = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity main = Robolectric.buildActivity(mainClass, next[0]).setup().get();
            View spinner = main.findViewById(R.id.progressBar);
            // A hidden spinner marks the end of the first load.
            TestHost.idleUntil(() -> spinner.getVisibility() == View.GONE);

            TabLayout tabs = (TabLayout) main.findViewById(R.id.tabLayout);
            ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println("Tab " + i + ": " + tabs.getTabAt(i).getText());
            }
            // The last tab is skipped because it holds the chart rather than a list, as
            // MainActivity2Test's Analysis page shows.
            for (int i = 0; i < tabs.getTabCount() - 1; i++) {
                // Passing false means no smooth scroll, so the page is already at the scroll
                // position that currentPage looks for.
                pager.setCurrentItem(i, false);
                View page = TestHost.currentPage(pager);
                System.out.println("== " + tabs.getTabAt(i).getText() + ": " + TestHost.text(page, R.id.dateTextView)
                        + " " + TestHost.text(page, R.id.timeTextView));
                ListView list = (ListView) page.findViewById(R.id.list);
                // With no rows, the page's empty text is printed instead.
                if (list.getAdapter().getCount() == 0) {
                    System.out.println(TestHost.text(page, R.id.empty));
                }
                for (int row = 0; row < list.getAdapter().getCount(); row++) {
                    System.out.println(TestHost.row(page, row));
                }
            }
        } finally {
            site.stop();
        }
    }
}
