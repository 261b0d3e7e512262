package com.pelvadex.cinetech.model;

import c.a.b.v.a_2;
import c.a.b.v.c_2;

import java.util.List;

public class FilmDetail {
    @a_2
    @c_2("Name")
    public String name;
    @a_2
    @c_2("ImageUrl")
    public String imageUrl;
    @a_2
    @c_2("FilmTypes")
    public String filmTypes;
    @a_2
    @c_2("Description")
    public String description;
    @a_2
    @c_2("SmartMarkers")
    public List<SmartMarker> smartMarkers;
    @a_2
    @c_2("Actors")
    public List<Actor> actors;
    @a_2
    @c_2("Directors")
    public List<Director> directors;
    @a_2
    @c_2("Fragman")
    public String fragman;
    @a_2
    @c_2("Time")
    public String time;

    public List<Actor> getActors() {
        return actors;
    }

    public String getDescription() {
        return description;
    }

    public List<Director> getDirectors() {
        return directors;
    }

    public String getFilmTypes() {
        return filmTypes;
    }

    public String getFragman() {
        return fragman;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public List<SmartMarker> getSmartMarkers() {
        return smartMarkers;
    }

    public String getTime() {
        return time;
    }

}
