/*
 * Two-choice callback whose implementer reacts to either a cancel choice or a turn-on choice.
 */
package com.cyvivo.driverconsole.interfaces;

public interface OnBagroundLocationButtonClick
{
    void onCancel();
    void onTurnOn();
}
