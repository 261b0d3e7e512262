/*
 * Show date from getFilmDates for a film in a city. It mirrors BranchFilmDate: toString renders
 * the timestamp as a long Turkish date and leaves the placeholder entry untouched. Gson creates
 * server entries without the constructor, which serves entries made in code.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CityFilmDate {

    @Expose
    @SerializedName("SeanceDate")
    public String seanceDate;

    @Expose
    @SerializedName("SeanceDate2")
    public String seanceDate2;

    public CityFilmDate(String day, String date2, String date3) {
        seanceDate = day;
        seanceDate2 = date2;
    }

    public String getSeanceDate() {
        return seanceDate;
    }

    public String getSeanceDate2() {
        return seanceDate2;
    }

    @Override
    public String toString() {
        // The placeholder entry is shown as it is
        if (getSeanceDate().equals("--- Tarih Seçiniz ---")) {
            return getSeanceDate();
        } else {
            // Reads seanceDate in the yyyy-MM-ddTHH:mm:ss layout. The time part is parsed but does
            // not appear in the output.
            SimpleDateFormat dateFormatterReceived = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date dateObject = null;
            try {
                dateObject = dateFormatterReceived.parse(getSeanceDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The fixed Turkish locale gives Turkish month and weekday names whatever the device
            // language is.
            SimpleDateFormat dateFormatterDesired = new SimpleDateFormat("d MMMM yyyy EEEE", new Locale("tr", "TR"));
            return dateFormatterDesired.format(dateObject);
        }
    }
}
