/*
 * Callbacks the chat presenter uses to show progress, errors, the loaded history and each
 * confirmed reply.
 */
package com.cyvivo.driverconsole.activities.message_send;

import com.cyvivo.driverconsole.model.ChatMessageListModel;

import java.util.ArrayList;

public interface MessageSendView {

    //Methods to update the UI from presenter
    public void showProgress();
    public void hideProgress();
    public void setError(String message);
    public void setMessageList(ArrayList<ChatMessageListModel> data);
    /**
     * Receives the locally built copy of a reply after the server accepts it.
     */
    public void onReplySuccess(ChatMessageListModel data);


}
