/*
 * Reports one API call's parsed result or failure, tagged with its name.
 */
package com.cyvivo.driverconsole.retrofit;

public interface IApisCallbacks<T> {
    void onSuccess(T response, String apiName);
    void onFailure(String apiName);
}
