package com.cyvivo.driverconsole.model;

import java.io.Serializable;
import java.util.List;

/**
 * Signals and driver logins of one day, uploaded as JSON by the offline sync.
 */
public class SyncSignalDataModel implements Serializable {

    private String signal_date;
    private List<String> signals;
    private List<String> driver_registor;

    public void setSignal_date(String signal_date) {
        this.signal_date = signal_date;
    }

    public void setSignals(List<String> signals) {
        this.signals = signals;
    }

    public void setDriver_registor(List<String> driver_registor) {
        this.driver_registor = driver_registor;
    }
}
