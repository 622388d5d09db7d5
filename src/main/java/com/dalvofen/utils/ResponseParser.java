/*
 * Turns an HTML page of gold rates into lists of Rates using jsoup. Each div with class
 * weekly-rates becomes one inner list. Each table row after the first becomes one Rates holding
 * the city and three price texts, tagged with the date text found in its block. An index error
 * stops the parse and returns the lists finished so far.
 */
package com.dalvofen.utils;

import com.dalvofen.pojo.Rates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ResponseParser {

    private static ResponseParser instance;

    public static ResponseParser getInstance()
    {
        if( instance == null )
            instance = new ResponseParser();

        return instance;
    }

    public ArrayList<ArrayList<Rates>> parseGoldRates(String html, boolean isYesterday)
    {
        String date="";

        ArrayList<ArrayList<Rates>> rates = new ArrayList<ArrayList<Rates>>();

        Document doc = Jsoup.parse(html);
        System.out.println("-- this is responce: "+html);
        try{
            Elements tables = doc.select("div.weekly-rates");
            Elements dateElements = doc.select("div.weekly-rates") ;
            System.out.println("-- tables size : "+tables.size());
            System.out.println("-- dateElements size: "+dateElements.size());
            // Joins the text of every h5 under any weekly-rates block into one string, and renames
            // those h5 to span. Each table's rows get the text of its own block's renamed h5 below, or
            // that joined string when the block has none.
            Elements dateHeadings= dateElements.select("h5").tagName("span");
            date=dateHeadings.text();
            System.out.println("--date"+date);
            for ( Element table : tables) {
                ArrayList<Rates> currentRates = new ArrayList<Rates>();
                // Collects every span under this block, then retainAll drops the ones that are not
                // renamed headings, so spans already in the page's markup are not used as dates.
                Elements tableDate = table.getElementsByTag("span");
                tableDate.retainAll(dateHeadings);
                date = tableDate.isEmpty() ? dateHeadings.text() : tableDate.text();
                   Elements  rows = table.select("tr");
                int rowCount = 0;
                for ( Element row : rows ) {
                    // Only the first tr of the whole block is skipped, even when the block holds
                    // more than one table.
                    if( rowCount == 0 ){
                        // Table heading row
                        rowCount++;
                        continue;
                    }

                    Elements columns = row.select("td");
                    System.out.println("--columnsize"+columns.size());
                    String _24_10g = "";
                    String _24kTola = "" ;
                    String _22k10g = "";
                    String _cityName = "";
                    // Cells 0 to 3 fill the city, 24k per 10 g, 24k per tola and 22k per 10 g. A
                    // row with fewer cells leaves the rest as empty strings, and extra cells are
                    // ignored.
                    for ( int colNum = 0; colNum < columns.size(); colNum++ ) {
                        if( colNum == 0 ){

                            Element _city = columns.get(colNum);
                            // getElementsByTag includes the cell itself, so text() gives the
                            // cell's full text.
                            Elements temp = _city.getElementsByTag("td");
                            _cityName = temp.text();
                        }
                        if(colNum==1){

                            Element tempCols = columns.get(colNum);
                            Elements colValues = tempCols.getElementsByTag("td");
                            _24_10g = colValues.text();
                        }
                        if( colNum == 2 ){
                            Element tempCols = columns.get(colNum);
                            Elements colValues = tempCols.getElementsByTag("td");
                            _24kTola = colValues.text();
                        }
                        if(colNum==3){
                            Element tempCols = columns.get(colNum);
                            Elements colValues = tempCols.getElementsByTag("td");
                            _22k10g = colValues.text();
                        }
                    }

                    Rates object = new Rates(_cityName,_24_10g, _24kTola,_22k10g );
                    // The pattern expects text such as 05 - 03 - 2020 with spaced hyphens. parse
                    // reads from the start and stops after the year, so when the joined headings
                    // hold several dates only the first is used.
                    SimpleDateFormat sdf = new SimpleDateFormat("dd - MM - yyyy");
                    try {
                        Date todaysDate = sdf.parse(date);
                        object.setDate(todaysDate);
                    } catch (ParseException e) {

                    }
                    object.setDateInString(""+date);
                    System.out.println("--rates"+object);
                    currentRates.add(object);
                    rowCount++;
                }
                rates.add(currentRates);
            }
        }catch (IndexOutOfBoundsException ie){
        }
        return rates;
    }
}
