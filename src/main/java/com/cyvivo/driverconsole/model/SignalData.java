/*
 * Pairs a formatted signal string with a list of signal ids.
 */
package com.cyvivo.driverconsole.model;

import java.util.List;

public class SignalData {
    String formatedSignal;
    /**
     * Raw List type: the setter takes List<String>, but the getter returns an unparameterised
     * List.
     */
    List signalIdList;

    public String getFormatedSignal() {
        return formatedSignal;
    }

    public void setFormatedSignal(String formatedSignal) {
        this.formatedSignal = formatedSignal;
    }

    public List getSignalIdList() {
        return signalIdList;
    }

    public void setSignalIdList(List<String> signalIdList) {
        this.signalIdList = signalIdList;
    }
}
