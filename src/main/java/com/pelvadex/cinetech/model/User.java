package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class User {
    @a_2
    @c_2("Name")
    public String name;
    @a_2
    @c_2("LastName")
    public String lastName;
    @a_2
    @c_2("Gsm")
    public String gsm;
    @a_2
    @c_2("Email")
    public String email;
    @a_2
    @c_2("Status")
    public Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
