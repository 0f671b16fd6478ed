/*
 * Callbacks the login presenter uses to drive its screen, implemented by TransporterLoginActivity.
 */
package com.cyvivo.driverconsole.activities.transporter_login;

interface TransporterLoginView {

    void showProgress();

    void hideProgress();

    void setError(String message);

    void onStartSignalService();

    void navigateToNextScreen(String content);
}
