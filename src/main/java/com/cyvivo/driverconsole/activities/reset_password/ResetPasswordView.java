/*
 * Callbacks the presenter uses to drive the reset screen: progress, errors and success.
 */
package com.cyvivo.driverconsole.activities.reset_password;

public interface ResetPasswordView
{

    void showProgress();

    void hideProgress();

    void setError(String error);

    void navigateToNextScreen(String url);

}
