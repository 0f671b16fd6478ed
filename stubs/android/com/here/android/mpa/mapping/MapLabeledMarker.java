// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.GeoCoordinate;
import com.here.android.mpa.common.Image;

public class MapLabeledMarker extends MapObject {
    private final GeoCoordinate coordinate;
    private String labelText;

    public MapLabeledMarker(GeoCoordinate coordinate) {
        this.coordinate = coordinate;
    }

    public GeoCoordinate getCoordinate() {
        return coordinate;
    }

    public String getLabelText() {
        return labelText;
    }

    /**
     * The language is ignored; the SDK keeps one label per language.
     */
    public void setLabelText(String language, String text) {
        labelText = text;
    }

    public void setIcon(Image icon) {
    }

    public void setFontScalingFactor(float factor) {
    }
}
