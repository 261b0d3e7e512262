package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class Seance {
    @a_2
    @c_2("SeanceId")
    public Integer seanceId;
    @a_2
    @c_2("SeanceDate")
    public String seanceDate;
    @a_2
    @c_2("CinemaBranchId")
    public Integer cinemaBranchId;
    @a_2
    @c_2("CinemaBranchName")
    public String cinemaBranchName;
    @a_2
    @c_2("SaloonId")
    public Integer saloonId;
    @a_2
    @c_2("SaloonName")
    public String saloonName;
    @a_2
    @c_2("FilmVersionName")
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
