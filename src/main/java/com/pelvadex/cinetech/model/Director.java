package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class Director {
    @a_2
    @c_2("FirstName")
    public String firstName;
    @a_2
    @c_2("LastName")
    public String lastName;
    @a_2
    @c_2("ImageUrl")
    public String imageUrl;

    public String getFirstName() {
        return firstName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
