/*
 * Callback delivering a province, a latitude and a longitude, all as strings.
 */
package com.cyvivo.driverconsole.interfaces;

public interface OnOkButtonClick
{
    void onButtonclick(String province,String latitude, String longitude);
}
