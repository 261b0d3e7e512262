/*
 * Id-and-name view of the branch list from getCinemaBranches, shown by its name through toString.
 * The int constructor lets code add entries of its own; Gson fills server entries without it.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CinemaBranchOption {

    @Expose
    @SerializedName("CinemaBranchId")
    public Integer cinemaBranchId;
    @Expose
    @SerializedName("CinemaBranchName")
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
