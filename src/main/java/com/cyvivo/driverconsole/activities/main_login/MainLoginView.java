/*
 * Screen callbacks the login presenter uses to show progress, errors, a driver list or the next
 * screen.
 */
package com.cyvivo.driverconsole.activities.main_login;

public interface MainLoginView {

     public void mainLoginNavigateToNextScreen(Object data, String getType);
    public void getDriverListing(Object data,String getType);
    public void showProgress();
    public void hideProgress();
    public void setError(String message);
    /**
     * Used for card swipe errors, in place of setError.
     */
    public void setErrorVoice(String message);

}
