package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class BranchItem {
    @a_2
    @c_2("Text")
    public String text;
    @a_2
    @c_2("Id")
    public Integer id;

    public BranchItem(Integer id, String text) {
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
