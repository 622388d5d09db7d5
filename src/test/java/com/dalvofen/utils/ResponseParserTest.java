/*
 * Feeds hand-written HTML to ResponseParser.parseGoldRates and checks the rules the loads depend
 * on. Each weekly-rates block gives one list. Each table's first row is skipped as a header. Cells
 * map in order to city and three prices. Each row carries its own block's h5 heading as text and
 * as a Date. These are plain JUnit tests with no Robolectric runner.
 */
package com.dalvofen.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvofen.pojo.Rates;

import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.junit.Test;

/** The page rules that the loads rest on. */
public class ResponseParserTest {

    @Test
    public void eachBlockGivesItsRowsAfterTheHeaderStampedWithThePageDate() {
        String html = "<div class='weekly-rates'><h5>17 - 12 - 2026 10:30 AM</h5><table>"
                + "<tr><th>City</th><th>24K 10g</th><th>24K Tola</th><th>22K 10g</th></tr>"
                + "<tr><td>Karachi</td><td>Rs. 61,500</td><td>Rs. 71,730</td><td>Rs. 56,375</td><td>more</td></tr>"
                + "<tr><td>Quetta</td><td>Rs. 61,600</td></tr></table></div>"
                + "<div class='weekly-rates'><table><tr><th>Silver</th></tr></table></div>";

        ArrayList<ArrayList<Rates>> lists = ResponseParser.getInstance().parseGoldRates(html, false);

        // The second block has only a header row and no h5. It still gives a list, which is empty.
        assertEquals(2, lists.size());
        assertTrue(lists.get(1).isEmpty());
        assertEquals(2, lists.get(0).size());
        Rates karachi = lists.get(0).get(0);
        // Karachi's fifth cell, "more", is ignored.
        assertEquals("Karachi | Rs. 61,500 | Rs. 71,730 | Rs. 56,375", karachi.getCityName() + " | " + karachi.get_24k_10g()
                + " | " + karachi.get_24k_per_Tola() + " | " + karachi.get_22k_10g());
        assertEquals("17 - 12 - 2026 10:30 AM", karachi.getDateInString());
        // The Date is midnight on the heading's day in the default time zone; month 11 is
        // December. The time of day is not kept in the Date.
        assertEquals(new GregorianCalendar(2026, 11, 17).getTime(), karachi.getDate());
        Rates quetta = lists.get(0).get(1);
        // Quetta's missing cells become empty strings, not null.
        assertEquals("Quetta | Rs. 61,600 |  | ", quetta.getCityName() + " | " + quetta.get_24k_10g()
                + " | " + quetta.get_24k_per_Tola() + " | " + quetta.get_22k_10g());
    }

    @Test
    public void eachBlocksRowsTakeTheDateOfItsOwnHeading() {
        String html = "<div class='weekly-rates'><h5>17 - 12 - 2026 10:30 AM</h5><table><tr><th>Gold</th></tr><tr><td>Karachi</td></tr></table></div>"
                + "<div class='weekly-rates'><h5>16 - 12 - 2026 09:00 AM</h5><table><tr><th>Silver</th></tr><tr><td>Karachi</td></tr></table></div>";

        ArrayList<ArrayList<Rates>> lists = ResponseParser.getInstance().parseGoldRates(html, false);

        // The second block's rows take 16 December from their own heading, not 17 December from
        // the first block.
        assertEquals("16 - 12 - 2026 09:00 AM", lists.get(1).get(0).getDateInString());
        assertEquals(new GregorianCalendar(2026, 11, 16).getTime(), lists.get(1).get(0).getDate());
    }

    @Test
    public void aPageWithoutRateBlocksGivesNoLists() {
        // A page with no rate blocks gives an empty outer list, not a list holding one empty list.
        assertTrue(ResponseParser.getInstance().parseGoldRates("<html><body>Not found</body></html>", true).isEmpty());
    }
}
