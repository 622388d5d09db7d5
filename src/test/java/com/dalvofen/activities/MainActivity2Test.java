/*
 * Tests the main rates screen under Robolectric against a RatesSite served from a temporary
 * folder. Before each test the index page holds one gold block and one silver block, the
 * previous-days page holds one block, and the fetched-today flag is cleared, so launching fetches.
 * Tests either let the fetch run or pre-fill AppPreference with cache, which sets the flag so that
 * saved lists are shown instead. Helpers build the pages' HTML, launch the activity and wait for
 * its progress bar to hide. The site is stopped after every test.
 */
package com.dalvofen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvofen.R;
import com.dalvofen.TestHost;
import com.dalvofen.pojo.Rates;
import com.dalvofen.utils.AppPreference;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import ratesite.RatesSite;

/** The main screen's loads, refresh and Analysis page, against the site stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so pages written in one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private RatesSite site;
    private AppPreference preference;

    @Before
    public void setUp() throws IOException {
        writeSite("Karachi", "Rs. 61,500");
        site = TestHost.serve(folder.getRoot());
        preference = AppPreference.getInstance(RuntimeEnvironment.getApplication());
        // Clearing the flag makes a launch fetch unless the test calls cache.
        preference.setIsDataFetchedToday(false);
    }

    @After
    public void tearDown() {
        site.stop();
    }

    private void writeSite(String city, String price) throws IOException {
        // The gold block comes before the silver block. The saved lists keep that order: list 0 is
        // gold and list 1 is "Silver Karachi".
        write("index.html", block(city, price) + block("Silver " + city, "Rs. 1,020"));
        // On the previous-days page the first cell is a date, and the parser stores it as the
        // row's city name (list 2 reads "17 December 2026").
        write("goldrates-in-previous-days.php", block("17 December 2026", price));
    }

    private void write(String name, String html) throws IOException {
        Files.write(new File(folder.getRoot(), name).toPath(), html.getBytes(StandardCharsets.UTF_8));
    }

    private static String block(String firstCell, String price) {
        // The h5 heading carries the page date in "dd - MM - yyyy hh:mm a" form. The first table
        // row is a header, which the parser skips. The one data row holds firstCell and three
        // copies of price.
        return "<div class='weekly-rates'><h5>17 - 12 - 2026 03:45 PM</h5><table><tr><th>City</th></tr><tr><td>"
                + firstCell + "</td><td>" + price + "</td><td>" + price + "</td><td>" + price + "</td></tr></table></div>";
    }

    private MainActivity2 launch() {
        // setup() runs create, start, resume and visible in order, so the pager is laid out.
        return Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    private MainActivity2 loaded() throws InterruptedException {
        MainActivity2 activity = launch();
        // The load, whether it ends in success or failure, must hide the spinner within
        // idleUntil's limit, or the test fails here.
        assertTrue(TestHost.idleUntil(() -> activity.progressBar.getVisibility() == View.GONE));
        return activity;
    }

    /**
     * The constructor's order is city, 24k 10g, 24k per Tola, 22k 10g, the same order in which
     * TestHost.row prints a row.
     */
    private static Rates rates(String first, String _24k10g, String _24kPerTola, String _22k10g, String date) {
        Rates rates = new Rates(first, _24k10g, _24kPerTola, _22k10g);
        rates.setDateInString(date);
        return rates;
    }

    private void cache(ArrayList<Rates> gold, ArrayList<Rates> previous) {
        // Lists go in the order gold, silver, previous, with silver left empty. Setting the flag
        // makes the next launch read this cache instead of the site.
        preference.saveAllRates(new ArrayList<>(Arrays.asList(gold, new ArrayList<Rates>(), previous)));
        preference.setIsDataFetchedToday(true);
    }

    @Test
    public void firstLoadShowsFourTabsAndTheFetchedRowsAndCachesThem() throws Exception {
        MainActivity2 activity = loaded();

        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabLayout);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"Gold", "Silver", "Previous Gold Rates", "Analysis"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        View gold = TestHost.currentPage(activity.viewPager);
        assertEquals("Karachi | Rs. 61,500 | Rs. 61,500 | Rs. 61,500", TestHost.row(gold, 0));
        // The shown date is built from "17 - 12 - 2026 03:45 PM": weekday, day, short month and
        // year give "Thu 17 Dec 2026". The time view gets the "03:45 PM" part.
        assertEquals("Thu 17 Dec 2026", TestHost.text(gold, R.id.dateTextView));
        assertEquals("03:45 PM", TestHost.text(gold, R.id.timeTextView));
        // The empty view hides once there are rows.
        assertEquals(View.GONE, gold.findViewById(R.id.empty).getVisibility());
        // A non-null request means the banner was asked to load an ad.
        assertNotNull(((com.google.android.gms.ads.AdView) activity.findViewById(R.id.adView)).getAdRequest());

        assertTrue(preference.isDataFetchedToday());
        ArrayList<ArrayList<Rates>> saved = preference.getAllRates();
        // The fetch saved three lists: gold, silver, then previous days.
        assertEquals(3, saved.size());
        assertEquals("Karachi", saved.get(0).get(0).getCityName());
        assertEquals("Silver Karachi", saved.get(1).get(0).getCityName());
        assertEquals("17 December 2026", saved.get(2).get(0).getCityName());
    }

    @Test
    public void answersThatComeBeforeTheFirstFrameShowOnceLaidOut() throws Exception {
        // Only create runs, so the fetch can answer before the activity is started or laid out.
        ActivityController<MainActivity2> controller = Robolectric.buildActivity(MainActivity2.class).create();
        MainActivity2 activity = controller.get();
        assertTrue(TestHost.idleUntil(() -> activity.progressBar.getVisibility() == View.GONE));
        // The pages are laid out only now, after the answer arrived. The row below must still
        // show.
        controller.start().resume().visible();

        assertEquals("Karachi | Rs. 61,500 | Rs. 61,500 | Rs. 61,500", TestHost.row(TestHost.currentPage(activity.viewPager), 0));
    }

    @Test
    public void cachedLoadShowsTheSavedListsWithoutARequest() throws Exception {
        cache(new ArrayList<>(Arrays.asList(rates("Multan", "Rs. 1", "Rs. 2", "Rs. 3", "17 - 12 - 2026 09:00 AM"))),
                new ArrayList<Rates>());
        MainActivity2 activity = launch();
        // The pause gives any request the activity might send time to reach the site, so a request
        // count of 0 proves the cache was used.
        Thread.sleep(300);

        // A cached load never shows the spinner, or hides it at once.
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals("Multan | Rs. 1 | Rs. 2 | Rs. 3", TestHost.row(TestHost.currentPage(activity.viewPager), 0));
        assertEquals(0, site.getRequestCount());
    }

    @Test
    public void listsSetOnTheAdapterReplaceThePagesShown() throws Exception {
        cache(new ArrayList<>(Arrays.asList(rates("Multan", "Rs. 1", "Rs. 2", "Rs. 3", ""))), new ArrayList<Rates>());
        MainActivity2 activity = launch();
        // Waiting for a laid-out page first means the new lists replace pages that are already on
        // screen.
        TestHost.currentPage(activity.viewPager);
        activity.ratesPagerAdapter.setRatesList(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(rates("Sukkur", "Rs. 4", "Rs. 5", "Rs. 6", ""))), new ArrayList<Rates>(), new ArrayList<Rates>())));

        assertEquals("Sukkur | Rs. 4 | Rs. 5 | Rs. 6", TestHost.row(TestHost.currentPage(activity.viewPager), 0));
    }

    @Test
    public void aDateNotInThePageFormatIsShownAsItIsWithoutTime() throws Exception {
        // "yesterday" does not match the page's date format.
        cache(new ArrayList<>(Arrays.asList(rates("Multan", "", "", "", "yesterday"))), new ArrayList<Rates>());
        View page = TestHost.currentPage(launch().viewPager);

        assertEquals("yesterday", TestHost.text(page, R.id.dateTextView));
        assertEquals(View.GONE, page.findViewById(R.id.timeTextView).getVisibility());
    }

    @Test
    public void failedFetchHidesTheSpinnerAndLeavesTheEmptyPages() throws Exception {
        // Port 0 binds a free port. Closing it at once leaves a port where nothing listens, so the
        // app's requests through the proxy are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            TestHost.pointProxyAt(closed.getLocalPort());
        }
        MainActivity2 activity = loaded();

        View page = TestHost.currentPage(activity.viewPager);
        // When the fetch fails, the gold page shows its empty view.
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void swipeFetchesBothPagesAgainAndStopsTheIndicator() throws Exception {
        MainActivity2 activity = loaded();
        // The site's files change before the swipe, so the refresh fetches Lahore rather than
        // Karachi.
        writeSite("Lahore", "Rs. 62,000");
        // The adapter's identity is kept so the test can tell when the refresh has installed a new
        // one.
        Object before = activity.ratesPagerAdapter;

        SwipeRefreshLayout swipe = activity.ratesPagerAdapter.swipeRefreshContainer;
        swipe.setRefreshing(true);
        // The listener is taken from SwipeRefreshLayout's private mListener field and called
        // directly, as a pull-down gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        assertTrue(TestHost.idleUntil(() -> activity.ratesPagerAdapter != before));

        // Each load asks for two pages, the index and the previous days, so the first load plus
        // the refresh make 2 + 2 = 4 requests.
        assertEquals(4, site.getRequestCount());
        assertEquals("Lahore | Rs. 62,000 | Rs. 62,000 | Rs. 62,000", TestHost.row(TestHost.currentPage(activity.viewPager), 0));
        // No page may still be showing the refresh indicator.
        for (int i = 0; i < activity.viewPager.getChildCount(); i++) {
            View page = activity.viewPager.getChildAt(i);
            assertFalse(page instanceof SwipeRefreshLayout && ((SwipeRefreshLayout) page).isRefreshing());
        }
    }

    @Test
    public void analysisPageChartsThePreviousDaysAndShowsATappedBar() throws Exception {
        ArrayList<Rates> previous = new ArrayList<>();
        for (int k = 1; k <= 3; k++) {
            // For k = 1, 2, 3 the dates are 17, 16 and 15 December. Each price ends in k, so k = 1
            // gives Rs. 61,501, Rs. 71,731 and Rs. 56,371.
            previous.add(rates((18 - k) + " December 2026", "Rs. 61,50" + k, "Rs. 71,73" + k, "Rs. 56,37" + k, ""));
        }
        cache(new ArrayList<Rates>(), previous);
        ViewPager pager = launch().viewPager;
        pager.setCurrentItem(3, false);
        BarChart chart = (BarChart) TestHost.currentPage(pager).findViewById(R.id.chart1);

        assertEquals(3, chart.getData().getDataSetCount());
        assertEquals(27f, chart.getXAxis().getAxisMaximum(), 0.001f);
        // Series 0 holds the 22k 10g values, series 1 the 24k 10g values, and series 2 the 24k per
        // Tola values. In each series, entry i comes from k = i + 1, so the list order is kept.
        float[][] expected = {{56371, 56372, 56373}, {61501, 61502, 61503}, {71731, 71732, 71733}};
        for (int s = 0; s < 3; s++) {
            BarDataSet set = chart.getData().getDataSetByIndex(s);
            assertEquals(3, set.getEntryCount());
            float first = set.getEntryForIndex(0).getX();
            assertTrue(first > 17 && first < 18);
            for (int i = 0; i < 3; i++) {
                assertEquals(expected[s][i], set.getEntryForIndex(i).getY(), 0f);
                // After grouping, consecutive entries of one series sit exactly 1 apart on x, and
                // each series' first bar lies between 17 and 18.
                assertEquals(i, set.getEntryForIndex(i).getX() - first, 0.001f);
            }
        }

        // Series 1, entry 2 is the 24k 10g value for k = 3, which is 15 December at 61,503.
        BarEntry bar = chart.getData().getDataSetByIndex(1).getEntryForIndex(2);
        RectF bounds = new RectF();
        chart.getBarBounds(bar, bounds);
        tap(chart, bounds.centerX(), bounds.centerY());

        // The marker shows the x formatter's label for that bar, then its value grouped by
        // XYMarkerView's ###,### pattern.
        assertEquals("15 December: 61,503", ((TextView) chart.getMarker().findViewById(R.id.tvContent)).getText().toString());
        // The activity logs the selected bar's bounds under the tag "bounds". The first log entry
        // must match the bounds the test computed.
        assertEquals(bounds.toString(), ShadowLog.getLogsForTag("bounds").get(0).msg);
    }

    private static void tap(View view, float x, float y) {
        // The DOWN and UP events land on the same point at the same time. The chart selects a bar
        // on ACTION_UP.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
