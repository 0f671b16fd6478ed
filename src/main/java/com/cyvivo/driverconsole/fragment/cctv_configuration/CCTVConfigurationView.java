package com.cyvivo.driverconsole.fragment.cctv_configuration;

/** all actions which can perform on CCTV configuration screen */
public interface CCTVConfigurationView {
    void showProgress();
    void hideProgress();
    void setError(String error);
    /**
     * Called only on success, with the message returned by the API call.
     */
    void navigateToNextScreen(String message);
}
