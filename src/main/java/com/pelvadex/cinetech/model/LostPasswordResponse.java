package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

public class LostPasswordResponse {
    @a_2
    @c_2("Status")
    public Boolean status;

    public Boolean getStatus() {
        return status;
    }
}
