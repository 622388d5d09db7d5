/*
 * Activity that only inflates the bar chart layout; it binds no views and loads no data of its
 * own.
 */
package com.dalvofen.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvofen.R;

public class BarChartActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_chart);


    }
}
