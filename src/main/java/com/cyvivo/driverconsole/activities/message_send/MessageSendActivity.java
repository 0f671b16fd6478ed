/*
 * Chat screen for one message thread. It reads the thread ids, subject, name and picture from the
 * launching intent's extras, fills the title bar and asks MessageSendPresenter to load the
 * history. The presenter answers through setMessageList, which builds the adapter. After a
 * confirmed send it calls onReplySuccess, which appends the reply to the same list and scrolls to
 * it. The send icon validates the typed text before passing it to the presenter, and the back icon
 * closes the screen.
 */
package com.cyvivo.driverconsole.activities.message_send;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.BaseAppCompatActivity;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.adapter.ChatMessageAdapter;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.model.ChatMessageListModel;
import com.cyvivo.driverconsole.utility.Utils;
import com.cyvivo.driverconsole.validations.Validation;

import java.util.ArrayList;

public class MessageSendActivity extends BaseAppCompatActivity implements MessageSendView,View.OnClickListener {

    private Context mContext;
    private RecyclerView mRcyMessage;
    private MessageSendPresenter mPresenter;
    private EditText mEdtMessage;
    private ImageView mImgSendMsg,mImgBack,mImgProfilePic;
    private TextView mTxtSubject,mTxtName;
    private TransparentProgressDialog mProgress;
    private ChatMessageAdapter chatMessageAdapter;

    /**
     * messageId and messageToId come from the intent and are sent with every history load and
     * every reply.
     */
    private String message,messageId,messageToId,messageSubject,name,profilePic;
    /**
     * The same list instance is handed to the adapter, so replies appended here show after
     * notifyDataSetChanged.
     */
    private ArrayList<ChatMessageListModel> mChatMessageList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_send);
        setOrientation();
        setUI();
    }

    private void setUI() {

        mContext =this;

        mRcyMessage=findViewById(R.id.rcy_message);
        mRcyMessage.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mEdtMessage=findViewById(R.id.edt_entermsg);

        mImgSendMsg=findViewById(R.id.img_sendmsg);

        mImgBack=findViewById(R.id.img_back);
        mTxtSubject=findViewById(R.id.txt_subject);
        mTxtName=findViewById(R.id.txt_name);
        mImgProfilePic=findViewById(R.id.img_profilepic);

        // The intent must carry extras. Bundle.getString returns null for any key that is missing.
        Bundle bundle = getIntent().getExtras();
        messageId =bundle.getString("message_id");
        messageToId=bundle.getString("message_to_id");
        messageSubject=bundle.getString("message_subject");
        name=bundle.getString("name");
        profilePic=bundle.getString("profilepic");

        setTitleBar();

        // The dialog and the presenter are created before the history load, because that load
        // calls showProgress right away.
        mProgress = new TransparentProgressDialog(mContext);
        mPresenter = new MessageSendPresenter(new MessageSendInteractor(), this);

        mPresenter.getMessageListApi(mContext,messageId,messageToId);

        setListener();
    }

    private void setTitleBar() {

        mTxtName.setText(name);
        mTxtSubject.setText(messageSubject);
        Utils.setGlideImage(mContext,profilePic,mImgProfilePic,1);
    }

    private void setListener() {

        mImgSendMsg.setOnClickListener(this);
        mImgBack.setOnClickListener(this);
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
    public void setError(String message) {

        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setMessageList(ArrayList<ChatMessageListModel> chatMessageListModelList) {

        // The reference is kept so later replies append to the list the adapter is showing.
        mChatMessageList=chatMessageListModelList;
        setAdapter(chatMessageListModelList);

    }

    @Override
    public void onReplySuccess(ChatMessageListModel response) {

        if (mEdtMessage!=null)
            mEdtMessage.setText("");

        // The list is still null when the history was empty, since the presenter then skips
        // setMessageList. The first reply starts a new list.
        if (mChatMessageList !=null){
            mChatMessageList.add(response);
        }
        else
        {
            mChatMessageList =new ArrayList<>();
            mChatMessageList.add(response);
        }
        // If no adapter exists yet, this reply is the first entry and setAdapter builds one.
        // Otherwise the existing adapter is refreshed and scrolled to the last item, for example
        // position 4 when the list holds 5 messages.
        if (chatMessageAdapter!=null)
        {
            chatMessageAdapter.notifyDataSetChanged();
            mRcyMessage.scrollToPosition(mChatMessageList.size() - 1);

        }
        else
        {
            setAdapter(mChatMessageList);
        }
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {


            case R.id.img_back:

                finish();
                break;

            case R.id.img_sendmsg:
                // The text is trimmed before validation and sending, so leading and trailing
                // spaces are never sent.
                message=mEdtMessage.getText().toString().trim();

                // When the validator reports the text empty, the field shows an error and nothing
                // is sent.
                if (Validation.checkEmpty(message)){

                    mEdtMessage.requestFocus();
                    mEdtMessage.setError(getString(R.string.enter_message_to_send));
                }
                else
                {
                    // The input is cleared only in onReplySuccess, so on failure the typed text
                    // stays for another try.
                    mPresenter.sendMesageApi(message,messageId,messageToId);
                }

                break;
        }
    }

    /**
     * Creates a new adapter each time and keeps it in chatMessageAdapter so onReplySuccess can
     * refresh it.
     */
    private void setAdapter(ArrayList<ChatMessageListModel> mChatMessageList) {


        if (mRcyMessage!=null){
            chatMessageAdapter =new ChatMessageAdapter(mContext,mChatMessageList);
            mRcyMessage.setAdapter(chatMessageAdapter);
        }
    }
}
