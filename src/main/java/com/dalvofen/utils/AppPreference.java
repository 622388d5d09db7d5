/*
 * Stores the app's rate lists and a fetched-today flag in a private SharedPreferences file. Rate
 * lists are serialized to JSON with Gson and kept as strings, and the read methods parse them back
 * into the nested list types. Callers reach the store through the single object that getInstance
 * returns.
 */
package com.dalvofen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvofen.pojo.Rates;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AppPreference {

    private static AppPreference instance;
    private SharedPreferences sharedPreferences;
    private static final String STORAGE_NAME = "goldrates_prefs";

    private static final String PREVIOUS_GOLD_RATES = "previous_gold_rates";
    private static final String ALL_RATES = "all_rates";
    private static final String IS_DATA_FETCHED_TODAY = "is_data_fetched_today";

    public AppPreference(Context context)
    {
        sharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the first context it receives, and later calls with other contexts return the same
     * object.
     */
    public static AppPreference getInstance(Context context)
    {
        if( instance == null )
            instance = new AppPreference(context);

        return instance;
    }

    public ArrayList<Rates> getPreviousGoldRates()
    {
        ArrayList<Rates> rates;
        String ratesString = getString(PREVIOUS_GOLD_RATES, "");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<Rates>, so Gson builds
        // Rates objects rather than maps.
        rates = gson.fromJson(ratesString, new TypeToken<ArrayList<Rates>>(){}.getType());

        return rates;
    }

    public void savePreviousGoldRates(ArrayList<Rates> rates)
    {
        Gson gson = new Gson();
        saveString(PREVIOUS_GOLD_RATES, gson.toJson(rates));
    }

    /**
     * Holds one inner list per rates table, in the shape that ResponseParser.parseGoldRates
     * produces.
     */
    public ArrayList<ArrayList<Rates>> getAllRates()
    {
        ArrayList<ArrayList<Rates>> rates;
        String ratesString = getString(ALL_RATES, "");
        Gson gson = new Gson();
        rates = gson.fromJson(ratesString, new TypeToken<ArrayList<ArrayList<Rates>>>(){}.getType());

        return rates;
    }

    public void saveAllRates(ArrayList<ArrayList<Rates>> rates)
    {
        Gson gson = new Gson();
        saveString(ALL_RATES, gson.toJson(rates));
    }

    /**
     * Returns false when the flag has never been saved.
     */
    public boolean isDataFetchedToday()
    {
        return getBoolean(IS_DATA_FETCHED_TODAY, false);
    }

    public void setIsDataFetchedToday(boolean isDataFetchedToday)
    {
        saveBoolean(IS_DATA_FETCHED_TODAY, isDataFetchedToday);
    }

    public void saveBoolean(String key, Boolean value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes to disk synchronously on the calling thread before it returns.
        editor.commit();
    }

    public void saveString(String key, String value)
    {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String _default)
    {
        return sharedPreferences.getString(key, _default);
    }


    public Boolean getBoolean (String key, boolean _default)
    {
        return sharedPreferences.getBoolean(key, _default);
    }
}
