/*
 * Round-trips a fully filled Rates through a Parcel and checks that every field comes back except
 * the Date, which returns null.
 */
package com.dalvofen.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rates through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class RatesTest {

    @Test
    public void parcelKeepsEveryWrittenFieldAndDropsTheDate() {
        Rates rates = new Rates(2, 61500.5);
        rates.setUnitPerString("per Tola");
        rates.setCityName("Karachi");
        rates.set_24k_10g("Rs. 61,500");
        rates.set_24k_per_Tola("Rs. 71,730");
        rates.set_22k_10g("Rs. 56,375");
        rates.setDateInString("17 - 12 - 2026 10:30 AM");
        rates.setDate(new Date());

        Parcel parcel = Parcel.obtain();
        rates.writeToParcel(parcel, 0);
        // The position is rewound to 0 so that reading starts where writing began.
        parcel.setDataPosition(0);
        Rates copy = Rates.CREATOR.createFromParcel(parcel);

        assertNull(copy.getDate());
        // The original's date is cleared so both toString results can match. The comparison covers
        // only the fields that toString prints.
        rates.setDate(null);
        assertEquals(rates.toString(), copy.toString());
    }
}
