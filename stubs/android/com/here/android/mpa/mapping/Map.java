// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

import android.graphics.PointF;

import com.here.android.mpa.cluster.ClusterLayer;
import com.here.android.mpa.common.GeoCoordinate;

import java.util.ArrayList;
import java.util.List;

/** Keeps what it is given (centre, zoom, tilt, objects, clusters); draws nothing. */
public class Map {
    public enum Animation { NONE, LINEAR }

    public enum Projection { MERCATOR }

    public interface OnTransformListener {
        void onMapTransformStart();

        void onMapTransformEnd(MapState mapState);
    }

    public static class PixelResult {
        private final PointF result;

        PixelResult(PointF result) {
            this.result = result;
        }

        public PointF getResult() {
            return result;
        }
    }

    private final List<MapObject> mapObjects = new ArrayList<>();
    private final List<ClusterLayer> clusterLayers = new ArrayList<>();
    private final PointF transformCenter = new PointF();
    private GeoCoordinate center;
    private double zoomLevel;
    private float tilt;
    private float orientation;
    private boolean trafficInfoVisible;

    public GeoCoordinate getCenter() {
        return center;
    }

    /**
     * The animation argument is ignored and the centre changes at once, while the SDK can animate
     * the move.
     */
    public void setCenter(GeoCoordinate center, Animation animation) {
        this.center = center;
    }

    /** A negative orientation keeps the current one. */
    public void setCenter(GeoCoordinate center, Animation animation, double zoomLevel, float orientation, float tilt) {
        this.center = center;
        this.zoomLevel = zoomLevel;
        if (orientation >= 0) {
            this.orientation = orientation;
        }
        this.tilt = tilt;
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public float getTilt() {
        return tilt;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

    public float getOrientation() {
        return orientation;
    }

    public void setOrientation(float orientation) {
        this.orientation = orientation;
    }

    public PointF getTransformCenter() {
        return transformCenter;
    }

    public void setTransformCenter(PointF center) {
        transformCenter.set(center);
    }

    /** Without a projection, every coordinate maps to the transform centre. */
    public PixelResult projectToPixel(GeoCoordinate coordinate) {
        return new PixelResult(new PointF(transformCenter.x, transformCenter.y));
    }

    public boolean isTrafficInfoVisible() {
        return trafficInfoVisible;
    }

    public void setTrafficInfoVisible(boolean visible) {
        trafficInfoVisible = visible;
    }

    public boolean addMapObject(MapObject mapObject) {
        return mapObjects.add(mapObject);
    }

    public boolean removeMapObject(MapObject mapObject) {
        return mapObjects.remove(mapObject);
    }

    public List<MapObject> getMapObjects() {
        return mapObjects;
    }

    public void addClusterLayer(ClusterLayer layer) {
        clusterLayers.add(layer);
    }

    public List<ClusterLayer> getClusterLayers() {
        return clusterLayers;
    }

    /**
     * The listener is dropped, so transform callbacks never fire here, unlike on the SDK map when
     * it moves.
     */
    public void addTransformListener(OnTransformListener listener) {
    }

    public void setLandmarksVisible(boolean visible) {
    }

    public void setMapScheme(String scheme) {
    }

    public void setProjectionMode(Projection projection) {
    }

    public void setSafetySpotsVisible(boolean visible) {
    }
}
