/*
 * Shows gold, silver and previous gold rates in tabbed pages plus a chart page, reading them
 * either from AppPreference or from two chained HTTP requests. onCreate binds the views and calls
 * init, which builds the pager at once over whatever lists it has. When today's data is not
 * stored, networkCallTodayGoldRates parses today's page into ratesList and then starts
 * networkCallPreviousGoldRates. That second call appends the previous rates, saves everything,
 * marks the day as fetched and rebuilds the pager. ratesList is shared by both callbacks and the
 * pager adapter, and the callbacks touch views only through runOnUiThread.
 */
package com.dalvofen.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.dalvofen.R;
import com.dalvofen.adapters.RatesPagerAdapter;
import com.dalvofen.networkcalls.MyHttpClient;
import com.dalvofen.networkcalls.MyHttpClientCallback;
import com.dalvofen.pojo.Rates;
import com.dalvofen.utils.AppPreference;
import com.dalvofen.utils.ResponseParser;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MainActivity2 extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * The outer list holds one inner list per list page; the pager adds one chart page after them,
     * and the chart reads index 2.
     */
    ArrayList<ArrayList<Rates>> ratesList;
    RatesPagerAdapter ratesPagerAdapter;
    Toolbar toolbar;
    ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        progressBar = findViewById(R.id.progressBar);
        // init runs only after the views are found, since it uses the progress bar, pager, tab
        // layout and toolbar.
        init(savedInstanceState);

        // The banner ad is requested after the pager and toolbar are set up.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID_1").addTestDevice("YOUR_TEST_DEVICE_ID_2").build();
        mAdView.loadAd(adRequest);


    }

    private void init(Bundle bundle) {
        // Three empty lists give the pager three list pages plus the chart page before any data
        // arrives, and keep ratesList.get(2) valid for the chart.
        ratesList = new ArrayList<>();
        ratesList.add(new ArrayList<Rates>());
        ratesList.add(new ArrayList<Rates>());
        ratesList.add(new ArrayList<Rates>());

        // A stored same-day result skips the network and hides the spinner at once; otherwise the
        // spinner stays up until a request callback hides it.
        if (!AppPreference.getInstance(this).isDataFetchedToday()) {
            networkCallTodayGoldRates();

        } else {

            progressBar.setVisibility(View.GONE);
            // This replaces the three empty lists with the stored ones.
            ratesList = AppPreference.getInstance(this).getAllRates();
        }

        // The adapter is built at once, even while requests are running, so empty pages show until
        // the second reply makes a new adapter.
        ratesPagerAdapter = new RatesPagerAdapter(this, ratesList);
        viewPager.setAdapter(ratesPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        setToolBar(bundle);

    }

    private void setToolBar(Bundle bundle) {
        // An empty title plus disabled title display leave the toolbar with no title text.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Public because a swipe on any list page calls it through the pager adapter to reload. Each
     * call fetches today's rates and, on success, fetches the previous rates after them.
     */
    public void networkCallTodayGoldRates() {
        MyHttpClient.getInstance().processRequest(MyHttpClient.BASE_URL_FOR_GOLD_RATES, new MyHttpClientCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // On failure the spinner and a swipe's indicator end; whatever lists are on screen stay.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        endRefreshing();

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body at once; if reading fails, the IOException leaves
                // onResponse as declared.
                String html = response.body().string();
                System.out.println("--responseto" + html);
                System.out.println("--response" + response);


                if (html != null) {
                    // Assignment replaces ratesList outright, dropping the lists init made. The
                    // pager is not rebuilt here, and the previous-rates request starts only after
                    // this parse, so its list is appended to these parsed lists.
                    ratesList = ResponseParser.getInstance().parseGoldRates(html, false);
                    networkCallPreviousGoldRates();
                }

            }
        });
    }

    /**
     * Ends the refresh indicator of the page a swipe started from. A pager not laid out yet (an
     * answer that came before the first frame) has made no page, so there is no indicator to end.
     */
    private void endRefreshing() {
        if (ratesPagerAdapter.swipeRefreshContainer != null) {
            ratesPagerAdapter.swipeRefreshContainer.setRefreshing(false);
        }
    }

    /**
     * Second step of the chain. On success it completes ratesList, stores it and redraws the
     * pager; on failure it only ends the spinners, leaving the pager on its old adapter and
     * storing nothing.
     */
    public void networkCallPreviousGoldRates() {
        MyHttpClient.getInstance().processRequest(MyHttpClient.BASE_URL_FOR_PREVIOUS_GOLD_RATES, new MyHttpClientCallback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                        endRefreshing();

                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String html = response.body().string();
                if (html != null) {
                    // Passing true asks the parser for the previous-rates form; only the first
                    // list it returns is used.
                    ArrayList<ArrayList<Rates>> previousRatesList = ResponseParser.getInstance().parseGoldRates(html, true);

                    // An empty parse makes get(0) throw. The catch then skips saving and the
                    // fetched flag, so the next init fetches again, while the pager below is still
                    // rebuilt from today's lists.
                    try {
                        //todays rates are already in ratesList;

                        ratesList.add(previousRatesList.get(0));
                        AppPreference.getInstance(MainActivity2.this).saveAllRates(ratesList);
                        // Set only after saveAllRates returns, so a true flag means this run's
                        // lists were written first.
                        AppPreference.getInstance(MainActivity2.this).setIsDataFetchedToday(true);

                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // A new adapter over the current ratesList replaces the old one.
                            // endRefreshing then reads this new adapter's field, which stays null
                            // until it has made a list page.
                            ratesPagerAdapter = new RatesPagerAdapter(MainActivity2.this, ratesList);
                            viewPager.setAdapter(ratesPagerAdapter);
                            endRefreshing();
                            progressBar.setVisibility(View.GONE);

                        }
                    });
                }
            }
        });
    }


}
