/*
 * Callback that hands its implementer the integer position of a tapped item.
 */
package com.cyvivo.driverconsole.interfaces;

public interface DlgRecyclerViewOnItemClick
{
    public void onItemClick(int pos);
}
