// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

public class Settings {
    static int s_findersSize = 5;
    static int s_mroutersSize = 5;
    static double s_samePlaceDistanceThreasholdM = 100;
    static double s_placeCoordinatesNoiseM = 10;
}
