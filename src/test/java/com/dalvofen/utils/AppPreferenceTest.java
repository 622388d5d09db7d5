/*
 * Saves three rate lists with saveAllRates, a separate previous-gold list with
 * savePreviousGoldRates, and the fetched-today flag, all through one AppPreference singleton. It
 * then reads each back. Rows are compared by toString, so only the fields toString prints are
 * checked.
 */
package com.dalvofen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvofen.pojo.Rates;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rates cache. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferenceTest {

    @Test
    public void savedRatesAndFlagAreReadBack() {
        AppPreference preference = AppPreference.getInstance(RuntimeEnvironment.getApplication());
        Rates gold = new Rates("Karachi", "Rs. 61,500", "Rs. 71,730", "Rs. 56,375");
        gold.setDateInString("17 - 12 - 2026 10:30 AM");
        // A fixed millisecond value keeps the saved date the same on every run.
        gold.setDate(new Date(1797465600000L));
        Rates silver = new Rates("Lahore", "Rs. 1,020", "Rs. 1,190", "Rs. 935");
        Rates previous = new Rates("16 December 2026", "Rs. 61,250", "Rs. 71,440", "Rs. 56,145");

        // The lists are saved as gold, silver and an empty third list. They must come back in that
        // order.
        preference.saveAllRates(new ArrayList<>(Arrays.asList(
                new ArrayList<>(Arrays.asList(gold)), new ArrayList<>(Arrays.asList(silver)), new ArrayList<Rates>())));
        preference.savePreviousGoldRates(new ArrayList<>(Arrays.asList(previous)));
        preference.setIsDataFetchedToday(true);

        ArrayList<ArrayList<Rates>> all = preference.getAllRates();
        assertEquals(3, all.size());
        assertEquals(gold.toString(), all.get(0).get(0).toString());
        assertEquals(silver.toString(), all.get(1).get(0).toString());
        // The empty third list comes back empty rather than missing, which keeps the size at 3.
        assertTrue(all.get(2).isEmpty());
        assertEquals(previous.toString(), preference.getPreviousGoldRates().get(0).toString());
        assertTrue(preference.isDataFetchedToday());
        // The flag can be set back to false, and reading it afterwards shows false.
        preference.setIsDataFetchedToday(false);
        assertFalse(preference.isDataFetchedToday());
    }
}
