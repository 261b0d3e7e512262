package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BranchFilmDate {

    @a_2
    @c_2("SeanceDate")
    public String seanceDate;

    @a_2
    @c_2("SeanceDate2")
    public String seanceDate2;

    public BranchFilmDate(String day, String date2, String date3) {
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
            SimpleDateFormat dateFormatterReceived = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date dateObject = null;
            try {
                dateObject = dateFormatterReceived.parse(getSeanceDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat dateFormatterDesired = new SimpleDateFormat("d MMMM yyyy EEEE", new Locale("tr", "TR"));
            return dateFormatterDesired.format(dateObject);
        }
    }
}
