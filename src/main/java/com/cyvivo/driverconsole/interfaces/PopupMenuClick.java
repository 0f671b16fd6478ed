/*
 * Callback that hands its implementer a single integer click count.
 */
package com.cyvivo.driverconsole.interfaces;

public interface PopupMenuClick
{
    void popupMenuClick(int clickCount);
}
