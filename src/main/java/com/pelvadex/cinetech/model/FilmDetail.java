/*
 * Gson target for getFilmDetail: the film's name, poster, genres text, description, running time
 * and trailer value. It also holds lists of SmartMarker, Actor and Director objects, each mapped
 * from its own JSON array.
 */
package com.pelvadex.cinetech.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FilmDetail {
    @Expose
    @SerializedName("Name")
    public String name;
    @Expose
    @SerializedName("ImageUrl")
    public String imageUrl;
    /**
     * Genres come as a single string, not a list.
     */
    @Expose
    @SerializedName("FilmTypes")
    public String filmTypes;
    @Expose
    @SerializedName("Description")
    public String description;
    /**
     * Each list stays null when its key is missing from the response, so check before iterating.
     * An empty JSON array gives an empty list.
     */
    @Expose
    @SerializedName("SmartMarkers")
    public List<SmartMarker> smartMarkers;
    @Expose
    @SerializedName("Actors")
    public List<Actor> actors;
    @Expose
    @SerializedName("Directors")
    public List<Director> directors;
    @Expose
    @SerializedName("Fragman")
    public String fragman;
    @Expose
    @SerializedName("Time")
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
