/*
 * Gson model of a film choice, read from the JSON fields "Id" and "Text". toString returns the
 * text, so a spinner's ArrayAdapter shows the film's name.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchMovie {
    @Expose
    @SerializedName("Text")
    public String text;
    @Expose
    @SerializedName("Id")
    public Integer id;

    public BranchMovie(Integer id, String text) {
        this.id = id;
        this.text = text;
    }

    public Integer getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return getText();
    }
}
