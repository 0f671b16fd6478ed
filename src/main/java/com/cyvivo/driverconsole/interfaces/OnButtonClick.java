/*
 * Callback that passes the clicked button's name, as a string, to its implementer.
 */
package com.cyvivo.driverconsole.interfaces;

public interface OnButtonClick
{
    void onButtonclick(String buttonName);
}
