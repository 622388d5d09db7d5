/*
 * Fills the chart's popup for a tapped entry with one line. The x value goes through the axis
 * formatter passed to the constructor, and the y value goes through a thousands-grouping pattern.
 */
package com.dalvofen.custom;

import android.content.Context;
import android.widget.TextView;

import com.dalvofen.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;

/**
 * Popup over the selected bar: its x through the chart's x formatter, then its value.
 */
public class XYMarkerView extends MarkerView {

    private TextView tvContent;
    private IAxisValueFormatter xAxisValueFormatter;
    /**
     * The ###,### pattern groups thousands and drops any fraction, so a y of 61503.0 shows as
     * 61,503 with the default locale's separator.
     */
    private DecimalFormat format = new DecimalFormat("###,###");

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The formatter gets null as its axis argument.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + ": " + format.format(e.getY()));
        // The library's MarkerView.refreshContent measures and lays out the view, so the text has
        // to be set before it runs or the old text's size is used.
        super.refreshContent(e, highlight);
    }
}
