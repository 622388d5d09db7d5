/*
 * Opens a platform date picker dialog set to today and passes the date the user confirms on to the
 * listener stored by setMyDatePickerDialog. That listener must be set before a date is confirmed.
 */
package com.dalvofen.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog opened on today's date. The picked date goes to the MyDatePickerDialog given
 * with setMyDatePickerDialog.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public interface MyDatePickerDialog {
        void onDateSet(DatePicker datePicker, int year, int month, int day);
    }

    MyDatePickerDialog myDatePickerDialog;

    public void setMyDatePickerDialog(MyDatePickerDialog myDatePickerDialog) {
        this.myDatePickerDialog = myDatePickerDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, and so is DatePickerDialog's month, so the two need no
        // conversion. March is 2.
        return new DatePickerDialog(getActivity(), this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month arrives zero-based, as DatePicker gives it, so a listener showing it to people
        // adds 1. There is no null check, so a missing listener fails here.
        myDatePickerDialog.onDateSet(datePicker, year, month, day);
    }
}
