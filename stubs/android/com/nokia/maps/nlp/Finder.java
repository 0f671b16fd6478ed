// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

import com.here.android.mpa.nlp.Intention;
import com.here.android.mpa.search.PlaceLink;
import com.nokia.maps.Logger;

import java.util.ArrayList;
import java.util.List;

public class Finder {
    private final int id;
    private final String subject;
    private final List<Place> places = new ArrayList<>();
    private final List<PlaceLink> placeLinks = new ArrayList<>();
    Intention.Field field;
    boolean active = true;

    Finder(int id, String subject) {
        this.id = id;
        this.subject = subject;
    }

    int getId() {
        return id;
    }

    String getSubject() {
        return subject;
    }

    int getSize() {
        return places.size();
    }

    boolean isActive() {
        return active;
    }

    Intention.Field getField() {
        return field;
    }

    boolean matchesField(Intention.Field field) {
        return this.field == field;
    }

    List<Place> getPlaces() {
        return places;
    }

    List<PlaceLink> getPlaceLinks() {
        return placeLinks;
    }

    Place findPlace(String name) {
        for (Place place : places) {
            if (place.matchesName(name)) {
                return place;
            }
        }
        return null;
    }

    void removePlace(Place place) {
        places.remove(place);
    }

    void printDetails() {
        Logger.d("here_nlp", "Finder " + id + ":" + subject + " places:" + places.size());
    }
}
