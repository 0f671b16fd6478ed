/*
 * Declares the two callbacks SplashScreenActivity implements: one moves on to login, the other
 * offers an available update.
 */
package com.cyvivo.driverconsole.activities.splash_screen;

public interface SplashScreenView {

    void onNextScreenMainLogin();

    void onUpdateAvailable();
}
