/*
 * Pager adapter that turns ratesList into pages: one list page per inner list, plus one bar chart
 * page after them. For positions below three, instantiateItem inflates a list page with a
 * RatesBaseAdapter, a date and time header, and a swipe-to-refresh that calls back into
 * MainActivity2. Any later position gets a chart page, built by initBarChart and setData from the
 * rows of ratesList.get(2). The views of the newest inflated page are kept in fields, and
 * MainActivity2 reads swipeRefreshContainer from them. The four titles and the fixed index 2 mean
 * ratesList is expected to hold exactly three lists.
 */
package com.dalvofen.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.dalvofen.R;
import com.dalvofen.activities.MainActivity2;
import com.dalvofen.custom.XYMarkerView;
import com.dalvofen.pojo.Rates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RatesPagerAdapter extends PagerAdapter implements OnChartValueSelectedListener {
    /**
     * Held by reference, not copied, so setRatesList changes the list the caller passed to the
     * constructor.
     */
    ArrayList<ArrayList<Rates>> ratesList;
    Context context;
    LayoutInflater inflater;
    ListView listView;
    RatesBaseAdapter ratesBaseAdapter;
    public SwipeRefreshLayout swipeRefreshContainer;
    TextView dateTextView;
    TextView timeTextView;
    LinearLayout layDateTime;
    BarChart mChart;
    /**
     * The x position of the first bar group, taken from the first row's day number in setData; it
     * keeps its last value, 0 at first, if that row's day does not parse.
     */
    int startDate;
    int endDate;
    // Day and month of each charted row, by bar group, for the x labels and the marker.
    ArrayList<String> chartDays = new ArrayList<>();
    /**
     * Reused on every selection as the buffer getBarBounds writes into, so a tap allocates no new
     * rectangle.
     */
    protected RectF mOnValueSelectedRectF = new RectF();


    /**
     * One title per page: three list pages and the chart. Its length minus one is the split
     * between list positions and the chart position.
     */
    String[] mTitle = new String[]{
            "Gold",
            "Silver",
            "Previous Gold Rates",
            "Analysis"

    };


    public RatesPagerAdapter(Context context, ArrayList<ArrayList<Rates>> ratesList) {
        this.ratesList = ratesList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // One extra page past the lists holds the chart.
        return ratesList.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so an identity check is enough.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView;
        // mTitle.length - 1 is 3, so positions 0, 1 and 2 are list pages and position 3 is the
        // chart page.
        if (position < mTitle.length - 1) {
            itemView = inflater.inflate(R.layout.fragment_rates, container, false);
            listView = itemView.findViewById(R.id.list);
            // These fields are overwritten on every list-page inflation, so they point to the most
            // recently created page, not to a fixed position. A swipe points swipeRefreshContainer
            // at its own page, so the reload can end that page's indicator.
            swipeRefreshContainer = itemView.findViewById(R.id.swipeRefreshContainer);
            dateTextView = itemView.findViewById(R.id.dateTextView);
            layDateTime = itemView.findViewById(R.id.layDateTime);
            timeTextView = itemView.findViewById(R.id.timeTextView);

            // Both typefaces are read from assets again for every list page that is made.
            Typeface boldTypeface = Typeface.createFromAsset(context.getAssets(), "Aleo-Bold.otf");
            Typeface lightTypeface = Typeface.createFromAsset(context.getAssets(), "Aleo-Light.otf");


            dateTextView.setTypeface(lightTypeface);
            timeTextView.setTypeface(boldTypeface);

            // Each page gets its own RatesBaseAdapter over its own inner list; getCount and
            // getView read that list live.
            ratesBaseAdapter = new RatesBaseAdapter(context, ratesList.get(position));
            System.out.println("--size : " + ratesList.get(position).size());
            listView.setAdapter(ratesBaseAdapter);
            swipeRefreshContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    swipeRefreshContainer = itemView.findViewById(R.id.swipeRefreshContainer);
                    // Only a MainActivity2 host can reload; with any other context the swipe makes
                    // no request.
                    if (context instanceof MainActivity2) {
                        ((MainActivity2) context).networkCallTodayGoldRates();
                    }
                }
            });

            // An empty list keeps the empty view and leaves the header as inflated; the first
            // row's date labels the whole page.
            if (ratesList.get(position).size() > 0) {
                TextView emptyView = itemView.findViewById(R.id.empty);
                emptyView.setVisibility(View.GONE);
                System.out.println("-- date: " + ratesList.get(position).get(0).getDateInString());
                try {
                    // Index 0 gives the time and index 1 the weekday date, both from the same
                    // string. A parse failure hides the time and shows the raw string as the date.
                    timeTextView.setText(parseDate(ratesList.get(position).get(0).getDateInString(), 0));
                    dateTextView.setText(parseDate(ratesList.get(position).get(0).getDateInString(), 1));
                } catch (Exception e) {
                    e.printStackTrace();
                    timeTextView.setVisibility(View.GONE);
                    dateTextView.setText(ratesList.get(position).get(0).getDateInString() + "");
                }


                // A null date first fails in parseDate, so the header is set to the word null, and
                // then this check hides the whole date and time row; an empty string is hidden the
                // same way.
                if (ratesList.get(position).get(0).getDateInString() == null || ratesList.get(position).get(0).getDateInString().equals("")) {
                    layDateTime.setVisibility(View.GONE);
                }
            }

            // The view is added to the pager before it is returned as its key.
            container.addView(itemView);


        } else {
            // The chart page gets a new BarChart each time, and mChart is pointed at it.
            itemView = inflater.inflate(R.layout.fragment_graph, container, false);
            mChart = itemView.findViewById(R.id.chart1);
            initBarChart();

            container.addView(itemView);
        }


        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page View that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    public ArrayList<ArrayList<Rates>> getRatesList() {
        // Returns the held list itself, not a copy.
        return ratesList;
    }

    /**
     * clear runs before addAll, so passing the held list itself, as getRatesList returns it,
     * leaves it empty. The list that was given to the constructor is changed too.
     */
    public void setRatesList(ArrayList<ArrayList<Rates>> ratesList) {
        this.ratesList.clear();
        this.ratesList.addAll(ratesList);
        notifyDataSetChanged();
    }

    /** Every page is made again from the lists after notifyDataSetChanged. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes mTitle directly, so positions must stay below four.
        return mTitle[position];
    }

    private void initBarChart() {
        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        // The legend is drawn inside the chart at the top right, with one series per row.
        Legend l = mChart.getLegend();

        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);
        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);


        XAxis xAxis = mChart.getXAxis();
        // Granularity 1 with centred labels puts one label per group, at the middle of each group.
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);


        // Example: with startDate 5, a label value of 6.5 gives group (int) 1.5 = 1, which is the
        // second row's text. Values before startDate or past the last row get an empty label.
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Group i stands from startDate + i to startDate + i + 1.
                int group = (int) (value - startDate);
                return group >= 0 && group < chartDays.size() ? chartDays.get(group) : "";
            }
        };

        xAxis.setValueFormatter(xAxisFormatter);

        YAxis leftAxis = mChart.getAxisLeft();
        // The left axis starts at 0, uses compact large-number labels and keeps 35 percent extra
        // space at the top; the right axis is hidden.
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

        mChart.getAxisRight().setEnabled(false);


        // The marker is given the same x formatter the axis uses.
        XYMarkerView mv = new XYMarkerView(context, xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        // Taps on bars reach onValueSelected below.
        mChart.setOnChartValueSelectedListener(this);

        // setData runs last because it sets the x range and groups the bars on this configured
        // chart.
        setData();

    }

    private void setData() {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        ArrayList<BarEntry> yVals3 = new ArrayList<>();
        // Cleared so a repeated call does not append labels after the old ones, which keeps the
        // label index equal to the group index.
        chartDays.clear();


        for (int i = 0; i < ratesList.get(2).size(); i++) {     //ratesList.get(2) is previous gold rates
            // For these rows the date text is read from the city field; its first word is the day
            // number.
            String rowDate = ratesList.get(2).get(i).getCityName();
            // Any parse failure silently skips that row in all three series.
            try {
                String[] words = rowDate.split(" ");
                String day = words[0];
                if (i == 0) {
                    // Only a row 0 whose day parses sets startDate; for example, a first row
                    // beginning with 3 gives startDate 3.
                    startDate = Integer.parseInt(day);
                }
                if (i == ratesList.get(2).size() - 1) {
                    endDate = Integer.parseInt(day);
                }
                System.out.println("start date " + startDate + " end date    " + endDate);
                String price22k = parsePrice(ratesList.get(2).get(i).get_22k_10g());
                String price24k = parsePrice(ratesList.get(2).get(i).get_24k_10g());
                String priceT = parsePrice(ratesList.get(2).get(i).get_24k_per_Tola());

                Log.d("ContentValues", "setData: loop iteration" + i);
                // A price that is not a plain number, such as one still holding commas, throws
                // here and drops the row.
                float y22k = Float.parseFloat(price22k);
                float y24k = Float.parseFloat(price24k);
                float yT = Float.parseFloat(priceT);
                yVals1.add(new BarEntry(Float.parseFloat(day), y22k, "22k 10g"));
                yVals2.add(new BarEntry(Float.parseFloat(day), y24k, "24 10g"));
                yVals3.add(new BarEntry(Float.parseFloat(day), yT, "24k per Tola"));
                // Added only after all three prices parse, so chartDays stays aligned with the bar
                // groups. The label is the first two words of the date text, or just the day when
                // there is only one word.
                chartDays.add(words.length > 1 ? day + " " + words[1] : day);
            } catch (Exception e) {

            }


        }

        BarDataSet set1, set2, set3;

        // A chart that already holds data has its three sets refilled in place. A freshly inflated
        // chart has none, so the else branch builds and colours new sets.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set2 = (BarDataSet) mChart.getData().getDataSetByIndex(1);
            set3 = (BarDataSet) mChart.getData().getDataSetByIndex(2);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            set3.setValues(yVals3);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // create 3 datasets
            set1 = new BarDataSet(yVals1, "22k 10g");
            set1.setColors(new int[]{Color.rgb(247, 157, 92)});

            set2 = new BarDataSet(yVals2, "24k 10g");
            set2.setColors(new int[]{Color.rgb(201, 127, 74)});

            set3 = new BarDataSet(yVals3, "24k per Tola");
            set3.setColors(new int[]{Color.rgb(249, 237, 204)});


            BarData data = new BarData(set1, set2, set3);
            // Bar value labels use the same compact large-number format as the left axis.
            data.setValueFormatter(new LargeValueFormatter());

            mChart.setData(data);
        }
        // With three sets each group spans 3 × (0.2 + 0.03) + 0.31 = 1 x unit, one label step.
        float groupSpace = 0.31f;
        float barSpace = 0.03f;
        float barWidth = 0.2f;

        // specify the width each bar should have
        mChart.getBarData().setBarWidth(barWidth);

        // restrict the x-axis range
        mChart.getXAxis().setAxisMinimum(startDate);


         // Ten group widths past startDate: with startDate 1, 1 + 1 × 10 = 11.
         float maximumAxis = startDate + mChart.getBarData().getGroupWidth(groupSpace, barSpace) * 10;


        System.out.println("maximumAxis " + maximumAxis);

        mChart.getXAxis().setAxisMaximum(maximumAxis);
        // groupBars overwrites each entry's x, placing the first group at startDate and each
        // following one 1 later, regardless of the parsed day numbers; chartDays names them.
        mChart.groupBars(startDate, groupSpace, barSpace);
        // Redraws the chart with the new data and ranges.
        mChart.invalidate();
    }


    @Override
    @SuppressLint("NewApi")
    public void onValueSelected(Entry e, Highlight h) {
        // A null entry means nothing to measure. The rest only logs the bar's bounds, its
        // on-screen point and the visible x range.
        if (e == null)
            return;
        final RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        Log.i("x-index",
                "low: " + mChart.getLowestVisibleX() + ", high: "
                        + mChart.getHighestVisibleX());

        // The point came from the library's pool and is returned to it after logging.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {
    }

    /**
     * Cuts off the text up to a character followed by a space and drops commas. split takes a
     * regular expression, so ". " matches any character followed by a space. For example, "Rs.
     * 30,000" splits into "Rs" and "30,000" and yields "30000". Text with no dot, or with nothing
     * after the split, comes back unchanged, and a null input throws inside the try and is
     * returned as null.
     */
    private String parsePrice(String priceToEextract) {
        String rate = priceToEextract;
        try {
            if (priceToEextract.contains(".")) {
                String array[] = priceToEextract.split(". ");
                if (array.length > 1) {
                    rate = array[1].replace(",", "");
                }
            }
        } catch (Exception e) {

        }
        return rate;


    }
    public String parseDate(String parsedDate, int indexInArray) throws ParseException {
        // Input must match "dd - MM - yyyy hh:mm a", with spaces around the dashes. Index 0
        // returns the time ("hh:mm a"), any other index the weekday date ("E dd MMM yyyy"). The
        // site's AM/PM is read in English; the results use the device's default locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd - MM - yyyy hh:mm a", Locale.ENGLISH);
        // parse throws ParseException on text that does not match, and instantiateItem catches it.
        Date d1 = simpleDateFormat.parse(parsedDate);
        if (indexInArray == 0) {
            simpleDateFormat = new SimpleDateFormat("hh:mm a");
            return simpleDateFormat.format(d1);
        } else {
            simpleDateFormat = new SimpleDateFormat("E dd MMM yyyy");
            return simpleDateFormat.format(d1);
        }

    }


}
