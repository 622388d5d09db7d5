/*
 * Lets the user pick a from date and a to date, each through its own DatePickerFragment, and
 * writes the chosen day, month and year as text into the matching TextView. onClick routes taps by
 * view id to the two handlers. Each handler builds its picker and callback on the first tap, then
 * shows that same picker again on every later tap. Day and month are written without zero padding.
 */
package com.dalvofen.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvofen.R;
import com.dalvofen.fragments.DatePickerFragment;
import com.dalvofen.pojo.Rates;

import java.util.List;

public class SearchDateActivity extends AppCompatActivity {
    ListView ratesListView;
    LinearLayout dateContainer;
    TextView toTextView;
    TextView fromTextView;
    RelativeLayout activitySearchDate;
    List<Rates> ratesArrayList;
    DatePickerFragment fromDatePicker;
    DatePickerFragment toDatePicker;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_date);

        dateContainer = findViewById(R.id.dateContainer);
        ratesListView = findViewById(R.id.ratesList);
        toTextView = findViewById(R.id.toTextView);
        fromTextView = findViewById(R.id.fromTextView);
        activitySearchDate = findViewById(R.id.activity_search_date);
        init();

    }




    /**
     * Takes the tapped View; ids other than the two date texts fall through the switch and do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fromTextView:
                fromButtonClicked();
                break;
            case R.id.toTextView:
                toButtonClicked();
                break;
        }
    }

    private void toButtonClicked() {
// The fragment and its callback are made on the first tap only. Later taps show the same instance,
// so the callback set here stays in force.
if(toDatePicker==null) {
    toDatePicker = new DatePickerFragment();
    toDatePicker.setMyDatePickerDialog(new DatePickerFragment.MyDatePickerDialog() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            // the picker's month is zero-based
            toTextView.setText(day + "-" + (month + 1) + "-" + year);
        }
    });

}
// Each tap shows the dialog under this tag in the support fragment manager.
toDatePicker.show(getSupportFragmentManager(), "To Date Picker");}

    /**
     * Mirrors toButtonClicked for the from date: one picker built lazily and reused on later taps,
     * writing into fromTextView.
     */
    private void fromButtonClicked() {


        if(fromDatePicker==null) {
            fromDatePicker = new DatePickerFragment();
            fromDatePicker.setMyDatePickerDialog(new DatePickerFragment.MyDatePickerDialog() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // the picker's month is zero-based
                    fromTextView.setText(day + "-" + (month + 1) + "-" + year);
                }
            });

        }
        fromDatePicker.show(getSupportFragmentManager(), "From Date Picker");
    }

    private void init() {

    }


}
