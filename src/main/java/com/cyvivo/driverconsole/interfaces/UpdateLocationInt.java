/*
 * Callback delivering a latitude and a longitude, both as strings, to its implementer.
 */
package com.cyvivo.driverconsole.interfaces;

public interface UpdateLocationInt
{
    void onButtonclick(String latitude, String longitude);
}
