/*
 * Callback that hands its implementer the integer position of a clicked item.
 */
package com.cyvivo.driverconsole.interfaces;

public interface OnItemClick {
    void onItemClick(int position);
}
