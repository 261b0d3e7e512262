package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class CinemaBranchOption {

    @a_2
    @c_2("CinemaBranchId")
    public Integer cinemaBranchId;
    @a_2
    @c_2("CinemaBranchName")
    public String cinemaBranchName;

    public CinemaBranchOption(int id, String name) {
        cinemaBranchId = id;
        cinemaBranchName = name;
    }

    public Integer getCinemaBranchId() {
        return cinemaBranchId;
    }

    public String getCinemaBranchName() {
        return cinemaBranchName;
    }

    @Override
    public String toString() {
        return getCinemaBranchName();
    }
}
