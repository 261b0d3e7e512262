package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class LoginResponse {
    @a_2
    @c_2("Status")
    public Boolean status;
    @a_2
    @c_2("UserId")
    public Integer userId;
    @a_2
    @c_2("NameLastName")
    public String nameLastName;

    public String getNameLastName() {
        return nameLastName;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getUserId() {
        return userId;
    }
}
