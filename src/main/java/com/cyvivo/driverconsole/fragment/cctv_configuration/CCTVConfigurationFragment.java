/*
 * Shows the CCTV settings form, fills its four fields from the stored transporter details, and on
 * submit validates the input and passes a request to the presenter. The presenter calls back
 * through the CCTVConfigurationView methods here to show and hide the progress dialog and to toast
 * the outcome. Control runs from fragment to presenter to interactor, and results come back the
 * same way in reverse.
 */
package com.cyvivo.driverconsole.fragment.cctv_configuration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.model.CCTVConfigRequest;
import com.cyvivo.driverconsole.model.CCTVModel;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.validations.Validation;

public class CCTVConfigurationFragment extends Fragment implements View.OnClickListener, CCTVConfigurationView {

    private View mView;
    private Context mContext;
    private EditText mEdtHostIP, mEdtUserName, mEdtPort, mEdtPassword;
    private TransparentProgressDialog mProgress;
    private CCTVConfigurationPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_cctv_configuration, container, false);
        // setUI runs only after mView is assigned, because every view lookup in it goes through
        // mView.
        setUI();
        return mView;
    }

    private void setUI() {
        // The host activity is the context for the dialog, the toasts, the session reads and the
        // presenter.
        mContext = getActivity();
        mEdtHostIP = mView.findViewById(R.id.edt_cctv_host_ip);
        mEdtUserName = mView.findViewById(R.id.edt_cctv_username);
        mEdtPort = mView.findViewById(R.id.edt_cctv_port);
        mEdtPassword = mView.findViewById(R.id.edt_cctv_password);
        mProgress = new TransparentProgressDialog(mContext);
        // The fragment passes itself as the view, so presenter callbacks land in the overrides
        // below.
        mPresenter = new CCTVConfigurationPresenter(new CCTVConfigurationInteractor(), this, mContext);
        setCCTVData();
        setListners();
    }

    private void setListners() {
        mView.findViewById(R.id.btn_cctv_config_submit).setOnClickListener(this);
    }

    /** displaying already filled CCTV Data */
    private void setCCTVData() {
        CCTVModel cctvModel = TSBAppSession.getInstance().getTransporterDetails(mContext).getCctvModel();
        mEdtHostIP.setText(cctvModel.getSettings_cctv_ip());
        mEdtPort.setText(cctvModel.getSettings_cctv_port());
        mEdtUserName.setText(cctvModel.getSettings_cctv_username());
        mEdtPassword.setText(cctvModel.getSettings_cctv_password());
    }

    private CCTVConfigRequest getCCTVConfigRequest() {
        // The request combines three values read from the session with the four typed fields,
        // which are sent as raw text without trimming.
        CCTVConfigRequest configRequest = new CCTVConfigRequest();
        configRequest.setCustomer_id(TSBAppSession.getInstance().getValue(mContext, "CUSTOMER_ID"));
        configRequest.setApi_key(TSBAppSession.getInstance().getValue(mContext, "API_KEY"));
        configRequest.setImei(TSBAppSession.getInstance().getValue(mContext, "VCEHICLE_IMEI"));
        configRequest.setIp(mEdtHostIP.getText().toString());
        configRequest.setPort(mEdtPort.getText().toString());
        configRequest.setUsername(mEdtUserName.getText().toString());
        configRequest.setPassword(mEdtPassword.getText().toString());
        // The SDK name is the same fixed string for every request.
        configRequest.setSdk("HIKVISION");
        return configRequest;
    }

    /** Checking input validations before submitting details to server */
    private boolean checkValidation() {
        // Checks run in the order IP, port, user name, password and stop at the first failure, so
        // only one field gets an error and focus at a time; for example, a valid IP with an empty
        // port and an empty password flags only the port.
        boolean  b = true;
        // The IP text must fully match the Validation.IP_ADDRESS pattern, while the other three
        // fields are only checked for being non-empty.
        if(!Validation.IP_ADDRESS.matcher(mEdtHostIP.getText().toString()).matches()){
            b = false;
            mEdtHostIP.setError(getString(R.string.enter_valid_ip));
            mEdtHostIP.requestFocus();
        } else if (mEdtPort.getText().toString().isEmpty()){
            b = false;
            mEdtPort.setError(getString(R.string.please_enter_port));
            mEdtPort.requestFocus();
        } else if (mEdtUserName.getText().toString().isEmpty()){
            b = false;
            mEdtUserName.setError(getString(R.string.please_enter_user_name));
            mEdtUserName.requestFocus();
        } else if (mEdtPassword.getText().toString().isEmpty()){
            b = false;
            mEdtPassword.setError(getString(R.string.please_enter_pass));
            mEdtPassword.requestFocus();
        }
        return b;
    }

    /** to handle single click listner for all views */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.btn_cctv_config_submit){
            // The request is built and sent only when every field passes validation.
            if(checkValidation()) {
                mPresenter.callCCTVConfigApi(getCCTVConfigRequest());
            }
        }
    }

    /** callbacks methods of CCTVConfigurationView */
    @Override
    public void showProgress() {
        // The presenter calls this just before the request starts and pairs it with hideProgress
        // on either outcome.
        mProgress.show();
    }

    @Override
    public void hideProgress() {
        mProgress.dismiss();
    }

    @Override
    public void setError(String error) {
        // Errors from the presenter, such as no connection or a failed call, appear as a short
        // toast rather than on a field.
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /** navigeate to nextScreen */
    @Override
    public void navigateToNextScreen(String message) {
        // Shows a fixed confirmation text and leaves the screen open.
        Toast.makeText(mContext, "CCTV details added successfully", Toast.LENGTH_SHORT).show();

    }
}
