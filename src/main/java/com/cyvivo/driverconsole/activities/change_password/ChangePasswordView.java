/*
 * Callbacks the presenter uses for progress, errors and success.
 */
package com.cyvivo.driverconsole.activities.change_password;

public interface ChangePasswordView {
    void showProgress();

    void hideProgress();

    void setError(String message);

    void onPasswordChangeSuccess(String message);
}
