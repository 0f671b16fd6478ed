/*
 * Callback pair that reports either a flat position or a group position with a child position.
 */
package com.cyvivo.driverconsole.interfaces;

public interface PositionInterface
{
    public void click(int position);
    public void clickPosition(int groupPosition, int childPositon);
}
