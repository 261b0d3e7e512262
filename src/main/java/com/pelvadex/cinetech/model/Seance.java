/*
 * One screening from getSeances: its id, date text, branch, saloon and version name, with both an
 * id and a name for the branch and the saloon.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Seance {
    /**
     * Integer fields are null when their key is missing, and unboxing one into an int argument,
     * such as getSeats' seanceId, then throws.
     */
    @Expose
    @SerializedName("SeanceId")
    public Integer seanceId;
    /**
     * The date is kept as raw text, and nothing here parses it.
     */
    @Expose
    @SerializedName("SeanceDate")
    public String seanceDate;
    @Expose
    @SerializedName("CinemaBranchId")
    public Integer cinemaBranchId;
    @Expose
    @SerializedName("CinemaBranchName")
    public String cinemaBranchName;
    @Expose
    @SerializedName("SaloonId")
    public Integer saloonId;
    @Expose
    @SerializedName("SaloonName")
    public String saloonName;
    @Expose
    @SerializedName("FilmVersionName")
    public String filmVersionName;

    public Integer getCinemaBranchId() {
        return cinemaBranchId;
    }

    public String getCinemaBranchName() {
        return cinemaBranchName;
    }

    public String getFilmVersionName() {
        return filmVersionName;
    }

    public Integer getSaloonId() {
        return saloonId;
    }

    public String getSaloonName() {
        return saloonName;
    }

    public String getSeanceDate() {
        return seanceDate;
    }

    public Integer getSeanceId() {
        return seanceId;
    }
}
