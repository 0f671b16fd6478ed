/*
 * Screen callbacks the presenter drives: progress, errors, and each API response delivered untyped
 * with its tag.
 */
package com.cyvivo.driverconsole.activities.messages;

public interface MessageView {
    void showProgress();

    void hideProgress();

    void setError(String error);

    void setMessagesListAdapter(Object object, String apiTag);

    void setMessagesUserListAdapter(Object object, String apiTag);

    void navigateToNextScreenAddNewMsg(Object object, String apiTag);
}
