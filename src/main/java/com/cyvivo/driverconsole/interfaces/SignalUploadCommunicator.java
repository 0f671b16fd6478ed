/*
 * Callbacks that show, hide or set a selection-count text, set a month text, and hide or refresh a
 * signal given by name.
 */
package com.cyvivo.driverconsole.interfaces;

public interface SignalUploadCommunicator
{
    void onHideSelectionCount();
    void onShowSelectionCount();
    void onSelectionCount(String text);
    void onMonthChange(String text);
    void onHideSelectedSignal(String signalName);
    void onRefreshSelectedSignal(String signalName);
}
