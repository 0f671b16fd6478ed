/*
 * Wraps a copy of an Android Location and, when metric units are switched off, reports distance,
 * accuracy and altitude in feet and speed in miles per hour instead of meters and meters per
 * second. The unit flag is read on every getter call, so changing it takes effect right away.
 */
package com.cyvivo.driverconsole.utility;

import android.content.Context;
import android.location.Location;

public class CLocation extends Location {
	/**
	 * The false initializer never shows, because both constructors assign the flag.
	 */
	private boolean bUseMetricUnits = false; 
	Context context;
	
	
	
	public CLocation(Location location, boolean bUseMetricUnits) {
		super(location); 
		this.bUseMetricUnits = bUseMetricUnits; 
	}
	/**
	 * Defaults to metric, so every getter returns the platform values unchanged.
	 */
	public CLocation(Location location) {
     this(location, true); 
	}

	public boolean getUseMetricUnits()
	{	
		return this.bUseMetricUnits; 
	}
	
	public void setUseMetricUnits(boolean bUseMetric)
	{
	    this.bUseMetricUnits = bUseMetric;
	}
	
    @Override
    public float distanceTo(Location dest) {
    	// The platform result is in meters; for example, 100 m becomes 328.084 when imperial units
    	// are selected.
    	float nDistance = super.distanceTo(dest);
    	// If not using metric units the convert meters to feet (since 1 meter = 3.28084 feet)
    	if (!getUseMetricUnits())
    	{	nDistance = nDistance * 3.28084f; }
        return nDistance;
    }
    
    @Override
     public float getAccuracy() {     
    	float nAccuracy = super.getAccuracy();
    	 if (!getUseMetricUnits())
     	{
     		// With imperial units, an accuracy radius of 5 m becomes about 16.4.
     		nAccuracy = nAccuracy * 3.28084f; // meters to feet
     	}

         return nAccuracy;
     }
  
    @Override
    public double getAltitude() {
     	double nAltitude = super.getAltitude();
      	if (!getUseMetricUnits())
     	{
     		nAltitude = nAltitude * 3.28083989501312; // meters to feet
     	}
    	return nAltitude;
    }
 
    @Override
    public float getSpeed() {
     	float nSpeed = super.getSpeed();
     	if (!getUseMetricUnits())
     	{
     		// For example, 10 m/s becomes about 22.37 mph.
     		nSpeed = nSpeed * 2.2369363f; // meters/second to mph
     	}
    	 return nSpeed;
    }
	
}
