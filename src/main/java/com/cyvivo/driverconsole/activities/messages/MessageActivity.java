/*
 * Shows the driver's message conversations and lets the driver start a new one. On creation the
 * activity builds a MessagePresenter over a MessageInteractor and asks it for two lists: the
 * conversations and the users who can be messaged. Results come back through the MessageView
 * methods, which install the list adapter or store the user list. Tapping "start new chat" opens a
 * dialog over the stored user list; picking a user records that person's details in fields, and
 * confirming sends the message to the recorded id, after which the conversation list is requested
 * again. Tapping a conversation opens MessageSendActivity with that conversation's details.
 */
package com.cyvivo.driverconsole.activities.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.activities.message_send.MessageSendActivity;
import com.cyvivo.driverconsole.adapter.MessageListAdapter;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.interfaces.DlgRecyclerViewOnItemClick;
import com.cyvivo.driverconsole.interfaces.OnItemClick;
import com.cyvivo.driverconsole.interfaces.OnOkButtonClick;
import com.cyvivo.driverconsole.model.AddMessageSpinnerItemModel;
import com.cyvivo.driverconsole.model.AddMessageSpinnerResponseModel;
import com.cyvivo.driverconsole.model.AddNewMessageResponseModel;
import com.cyvivo.driverconsole.model.MessagelistModel;
import com.cyvivo.driverconsole.model.MessagelistResponseModel;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;

public class MessageActivity extends BaseAppCompatActivity implements MessageView, View.OnClickListener {

    private RecyclerView mRcyMessageList;
    private TextView mTxtStartNewChat;
    private TransparentProgressDialog mProgress;
    private Context mContext;
    private TextView toolbarTitle_tv;
    private ImageView toolbarNav_iv;
    private MessagePresenter mPresenter;
    /**
     * Holds the last conversation list received; the row click handler indexes into it, so it must
     * stay the same list that was given to the adapter.
     */
    private ArrayList<MessagelistModel> mMessagersList = new ArrayList<MessagelistModel>();
    /**
     * Replaced, not filled, when the user-list response arrives, and empty until then, so a dialog
     * opened before that response is handed an empty list.
     */
    private ArrayList<AddMessageSpinnerItemModel> mSpinnerItemList = new ArrayList<AddMessageSpinnerItemModel>();
    /**
     * Details of the user last picked in the new-message dialog; they start empty, keep the
     * previous pick until another item is chosen, and only the id is sent with a new message.
     */
    private String addedPersonName = "";
    private String addedPersonId = "";
    private String addedPersonRole = "";
    private String addedPersonImage = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_list);
        setOrientation();
        setUI();
    }

    private void setUI() {
        mContext = this;
        toolbarTitle_tv = findViewById(R.id.toolbar_title_tv);
        toolbarNav_iv = findViewById(R.id.toolbar_navicon_iv);
        setToolBar();
        mRcyMessageList = findViewById(R.id.rcy_message);
        mTxtStartNewChat = findViewById(R.id.txt_start_new_chat);
        Utils.setRecyclerView(mRcyMessageList, mContext);
        mProgress = new TransparentProgressDialog(mContext);
        mPresenter = new MessagePresenter(new MessageInteractor(), this);
        // Both requests start at once; each one calls showProgress, and the presenter hides the
        // progress dialog again when each response or failure arrives.
        mPresenter.getMessagerslistApi(mContext);
        mPresenter.getSpinnerUserslistApi(mContext);
        setListener();
    }

    private void setListener() {
        mTxtStartNewChat.setOnClickListener(this);
    }


    @Override
    public void showProgress() {
        mProgress.show();
    }

    @Override
    public void hideProgress() {
        mProgress.dismiss();
    }

    @Override
    public void setError(String error) {
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMessagesListAdapter(Object object, String apiTag) {
        // The presenter calls this for the conversation tag whether the server result is true or
        // false, so the model is read the same way in both cases.
        MessagelistResponseModel showTripOfUserResponseModel = (MessagelistResponseModel) object;
        mMessagersList = showTripOfUserResponseModel.getMessagelist();
        // With an empty list the adapter is removed, so no earlier rows stay on screen.
        if (mMessagersList.size() > 0) {
            mRcyMessageList.setAdapter(new MessageListAdapter(mMessagersList, mContext, dlgRecyclerViewOnItemClick));
        } else {
            mRcyMessageList.setAdapter(null);
        }
    }

    @Override
    public void setMessagesUserListAdapter(Object object, String apiTag) {
        AddMessageSpinnerResponseModel addMessageSpinnerResponseModel = (AddMessageSpinnerResponseModel) object;
        // Only stored here; the list is read when the new-chat dialog opens and again when an item
        // in it is picked.
        mSpinnerItemList = addMessageSpinnerResponseModel.getList();
    }

    @Override
    public void navigateToNextScreenAddNewMsg(Object object, String apiTag) {
        // Despite the name, no screen is opened: after a message is added, the conversation list
        // is requested again so the screen refreshes.
        AddNewMessageResponseModel addNewMessageResponseModel = (AddNewMessageResponseModel) object;
        mPresenter.getMessagerslistApi(mContext);
    }

    OnOkButtonClick onOkButtonClick = new OnOkButtonClick() {
        @Override
        public void onButtonclick(String categoryName, String categoryId, String extraForEvent) {
            mPresenter.addNweMessageApi(mContext, categoryName, categoryId, addedPersonId);
        }
    };

    OnItemClick onItemClick = new OnItemClick() {
        @Override
        public void onItemClick(int position) {
            addedPersonName = mSpinnerItemList.get(position).getName();
            addedPersonId = mSpinnerItemList.get(position).getUser_id();
            addedPersonRole = mSpinnerItemList.get(position).getUser_role();
            addedPersonImage = mSpinnerItemList.get(position).getProfile_image();
        }
    };


    public void setToolBar() {
        toolbarTitle_tv.setText(getString(R.string.messages));
        // The navigation icon closes this screen, returning to whatever is below it in the back
        // stack.
        toolbarNav_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_start_new_chat) {
            // The dialog gets the current user list. Its item callback records the pick by
            // position in that list, and its OK callback passes the two entered strings as content
            // and subject together with the recorded id. If OK comes before any pick, the id sent
            // is the empty string.
            CustomDialogs.openAddNewMessageDlg(mContext, mSpinnerItemList, new OnOkButtonClick() {
                @Override
                public void onButtonclick(String categoryName, String categoryId, String extraForEvent) {
                    mPresenter.addNweMessageApi(mContext, categoryName, categoryId, addedPersonId);
                }
            }, new OnItemClick() {
                @Override
                public void onItemClick(int position) {
                    addedPersonName = mSpinnerItemList.get(position).getName();
                    addedPersonId = mSpinnerItemList.get(position).getUser_id();
                    addedPersonRole = mSpinnerItemList.get(position).getUser_role();
                    addedPersonImage = mSpinnerItemList.get(position).getProfile_image();
                }
            });
        }
    }

    /**
     * Positions come from the adapter built over mMessagersList, so each index selects the tapped
     * conversation; its id, subject, recipient id, name and picture go to MessageSendActivity as
     * string extras.
     */
    DlgRecyclerViewOnItemClick dlgRecyclerViewOnItemClick = new DlgRecyclerViewOnItemClick() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(MessageActivity.this, MessageSendActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("message_id", mMessagersList.get(position).getMessage_id());
            bundle.putString("message_subject", mMessagersList.get(position).getMessage_subject());
            bundle.putString("message_to_id", mMessagersList.get(position).getMessage_to_id());
            bundle.putString("name", mMessagersList.get(position).getReceiver_name());
            bundle.putString("profilepic", mMessagersList.get(position).getReceiver_profile_pic());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

}
