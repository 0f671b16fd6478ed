/*
 * Shows the logged-in transporter's vehicle details as an editable form and submits the edits
 * through VehicleConfigurationPresenter. onCreateView inflates the layout and calls setUI. setUI
 * binds the views, builds both spinners and fills the form from the login response stored in the
 * session, and only then attaches listeners. The date fields open a picker. Submit validates the
 * form, builds a request and hands it to the presenter, which reports back through the
 * VehicleConfigurationView methods. vehical_type_pos and fuelType hold the current spinner choices
 * and are read when the request is built and after a successful save.
 */
package com.cyvivo.driverconsole.fragment.vehicle_configuration;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;

import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.adapter.CustomSpinnerItemAdapter;
import com.cyvivo.driverconsole.customviews.TransparentProgressDialog;
import com.cyvivo.driverconsole.model.TransporterLoginResponse;
import com.cyvivo.driverconsole.model.VehiclConfigurationRequest;
import com.cyvivo.driverconsole.model.VehicleModel;
import com.cyvivo.driverconsole.model.VehicleTypeModel;
import com.cyvivo.driverconsole.services.SignalStarter;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;
import com.cyvivo.driverconsole.utility.CustomDialogs;
import com.cyvivo.driverconsole.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VehicleConfigurationFragment extends Fragment implements AdapterView.OnItemSelectedListener, VehicleConfigurationView, View.OnClickListener {
    private View mView;
    private Context mContext;
    private TransparentProgressDialog mProgress;
    private EditText mEdtVehicleNo, mEdtVehicleModelNo, mEdtVehicleModelMake, mEdtVehicleSeatCapacity, mEdtVehicleSimCardNo, mEdtVehicleSimTelephoneNo, mEdtVehicleRegistrationNo, mEdtVehicleEngineNo, mEdtVehicleChassisNo, mEdtVehicleRouteID;
    private TextView mEdtVehicleTaxStartDate, mEdtVehicleTaxEndDate, mEdtVehicleInsuranceStartDate, mEdtVehicleInsuranceEndDate, mEdtVehiclePermitEndDate, mEdtVehiclePermitStartDate;
    private VehicleConfigurationPresenter mPresenter;
    private SignalStarter signalStarter;
    private Spinner mSpinnerFuelType, mSpinnerVehicleType;
    /**
     * vehical_type_pos is an index into vehicleTypes, not a type id. It is set from the stored
     * vehicle type on load and from the type spinner's callback afterwards.
     */
    private int pos, vehical_type_pos;
    private TransporterLoginResponse transporterLoginResponse;
    /**
     * The type spinner's adapter is built from this same list, so a spinner position and a list
     * index are the same number. getVehicleTypePos and getVehicleTypeId depend on that.
     */
    private ArrayList<VehicleTypeModel> vehicleTypes;
    /**
     * Holds the text of the selected fuel entry and is sent as-is in the request. It stays null
     * until the fuel spinner's selection callback has run.
     */
    private String fuelType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_vehicle_configuration, container, false);
        setUI();
        return mView;
    }

    //setUI
    private void setUI() {
        // The context is taken first because the progress dialog, the signal starter and the
        // presenter are all built with it.
        mContext = getActivity();
        mProgress = new TransparentProgressDialog(mContext);
        signalStarter = new SignalStarter(mContext);
        mPresenter = new VehicleConfigurationPresenter(new VehicleConfigurationInteractor(), this, mContext);

        mEdtVehicleNo = mView.findViewById(R.id.edt_vehicle_no);
        mEdtVehicleModelNo = mView.findViewById(R.id.edt_vehicle_model_no);
        mEdtVehicleModelMake = mView.findViewById(R.id.edt_vehicle_model_year);
        mEdtVehicleSeatCapacity = mView.findViewById(R.id.edt_vehicle_seat_capacity);
        mEdtVehicleTaxStartDate = mView.findViewById(R.id.edt_vehicle_tax_start_date);
        mEdtVehicleTaxEndDate = mView.findViewById(R.id.edt_vehicle_tax_end_date);
        mEdtVehicleInsuranceStartDate = mView.findViewById(R.id.edt_vehicle_insurance_start_date);
        mEdtVehicleInsuranceEndDate = mView.findViewById(R.id.edt_vehicle_insurance_end_date);
        mEdtVehiclePermitEndDate = mView.findViewById(R.id.edt_vehicle_permit_end_date);
        mEdtVehiclePermitStartDate = mView.findViewById(R.id.edt_vehicle_permit_start_date);
        mEdtVehicleSimCardNo = mView.findViewById(R.id.edt_vehicle_sim_card_no);
        mEdtVehicleSimTelephoneNo = mView.findViewById(R.id.edt_vehicle_telephone_no);
        mEdtVehicleRegistrationNo = mView.findViewById(R.id.edt_vehicle_reg_no);
        mEdtVehicleEngineNo = mView.findViewById(R.id.edt_vehicle_engine_no);
        mEdtVehicleChassisNo = mView.findViewById(R.id.edt_vehicle_chassis_no);

        mSpinnerVehicleType = mView.findViewById(R.id.spinner_vehicle_type);
        mSpinnerFuelType = mView.findViewById(R.id.spinner_fuel_type);

        // The result and its vehicle type list are used without a null check, and setVehicleData
        // does the same. The login response must therefore already be stored in the session when
        // this screen opens.
        transporterLoginResponse = TSBAppSession.getInstance().getTransporterDetails(mContext);
        vehicleTypes = transporterLoginResponse.getVehicle_type();

        CustomSpinnerItemAdapter adapter = new CustomSpinnerItemAdapter(mContext, vehicleTypes);
        mSpinnerVehicleType.setAdapter(adapter);

        String fuel_type[] = getResources().getStringArray(R.array.FUEL_TYPE);
        ArrayAdapter fuelAdapter = new ArrayAdapter(mContext, R.layout.single_item_array_adapter_spinner, fuel_type);
        mSpinnerFuelType.setAdapter(fuelAdapter);

        // Saved values and spinner selections are applied before any listener is attached. For
        // that reason vehical_type_pos is assigned directly in setVehicleData and not through the
        // selection callback.
        setVehicleData(transporterLoginResponse);
        setListeners();

    }

    //setListeners
    private void setListeners() {
        // Every clickable view shares the one onClick, which tells them apart by view id.
        mView.findViewById(R.id.btn_vehicle_config_submit).setOnClickListener(this::onClick);
        mView.findViewById(R.id.edt_vehicle_tax_start_date).setOnClickListener(this::onClick);
        mView.findViewById(R.id.edt_vehicle_tax_end_date).setOnClickListener(this::onClick);
        mView.findViewById(R.id.edt_vehicle_insurance_start_date).setOnClickListener(this::onClick);
        mView.findViewById(R.id.edt_vehicle_insurance_end_date).setOnClickListener(this::onClick);
        mView.findViewById(R.id.edt_vehicle_permit_end_date).setOnClickListener(this::onClick);
        mView.findViewById(R.id.edt_vehicle_permit_start_date).setOnClickListener(this::onClick);
        mSpinnerVehicleType.setOnItemSelectedListener(this);
        mSpinnerFuelType.setOnItemSelectedListener(this);
    }

    /**
     * Copies each stored vehicle field into its view, then restores both spinner selections and
     * the shared vehicle category.
     */
    private void setVehicleData(TransporterLoginResponse transporterLoginResponse) {
        VehicleModel vehicleModel = transporterLoginResponse.getVehicleModel();

        mEdtVehicleNo.setText(vehicleModel.getVehicle_number());
        mEdtVehicleChassisNo.setText(vehicleModel.getVehicle_chaise_no());
        mEdtVehicleModelNo.setText(vehicleModel.getVehicle_model_no());
        mEdtVehicleRegistrationNo.setText(vehicleModel.getVehicle_reg_no());
        mEdtVehicleEngineNo.setText(vehicleModel.getVehicle_engine_no());
        mEdtVehicleSimCardNo.setText(vehicleModel.getVehicle_simcard_no());
        mEdtVehicleSimTelephoneNo.setText(vehicleModel.getVehicle_sim_telephone_no());
        mEdtVehicleInsuranceStartDate.setText(vehicleModel.getVehicle_insurance_start_date());
        mEdtVehicleInsuranceEndDate.setText(vehicleModel.getVehicle_insurance_end_date());
        mEdtVehiclePermitStartDate.setText(vehicleModel.getVehicle_permit_start_date());
        mEdtVehiclePermitEndDate.setText(vehicleModel.getVehicle_permit_end_date());
        mEdtVehicleTaxStartDate.setText(vehicleModel.getVehicle_tax_start_date());
        mEdtVehicleTaxEndDate.setText(vehicleModel.getVehicle_tax_end_date());
        mEdtVehicleModelMake.setText(vehicleModel.getVehicle_model_make());
        mEdtVehicleSeatCapacity.setText(vehicleModel.getVehicle_seat_capacity());

        // The vehicle type is stored as a numeric id in string form, and a non-numeric value would
        // throw in parseInt. For example, a stored "3" makes getVehicleTypePos return the list
        // index whose id is 3. An empty value, or an id not in the list, selects position 0.
        if (!vehicleModel.getVehicle_type().isEmpty()) {
            int vehicleTypePos = getVehicleTypePos(Integer.parseInt(vehicleModel.getVehicle_type()));
            vehical_type_pos = vehicleTypePos;
        } else
            vehical_type_pos = 0;
        mSpinnerVehicleType.setSelection(vehical_type_pos);
        // This also pushes the restored type's category into CommonInfo, so the category is set as
        // soon as the screen loads, not only after a save.
        setVehicleType(vehical_type_pos);

        // Stored fuel text is matched case-insensitively against the FUEL_TYPE entries, so a
        // stored "diesel" selects an entry "Diesel". The loop does not stop at a match, so the
        // last matching entry wins. If nothing matches, the spinner keeps its default selection.
        int fuel_pos = 0;
        String fuel_type[] = getResources().getStringArray(R.array.FUEL_TYPE);
        List<String> list = Arrays.asList(fuel_type);

        if (!vehicleModel.getVehicle_fuel_type().isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if ((list.get(i)).equalsIgnoreCase(vehicleModel.getVehicle_fuel_type())) {
                    fuel_pos = i;
                    mSpinnerFuelType.setSelection(fuel_pos);
                }
            }
        } else {
            // An empty stored fuel type selects the first entry in the array.
            pos = 0;
            mSpinnerFuelType.setSelection(pos);
        }

    }

    //onItemSelected
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both spinners, and the parent's id decides which field to update.
        switch (parent.getId()) {
            case R.id.spinner_vehicle_type:
                vehical_type_pos = position;
                break;
            case R.id.spinner_fuel_type:
                // The item text is kept rather than the position, because the request carries the
                // fuel name.
                fuelType = parent.getItemAtPosition(position).toString();
                break;

        }
    }

    /**
     * When nothing is selected, the previous type position and fuel text stay as they were.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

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
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStartSignalService() {
        // This starts location signalling through SignalStarter. The presenter calls it only after
        // a successful save.
        if (signalStarter != null)
            signalStarter.startLocationSignalService();
    }

    @Override
    public void navigateToNextScreen(String message) {
        // Saves the entered vehicle number in the session under the key "VCEHICLE_NUMBER", spelled
        // as shown. The message argument is ignored, and a fixed success string is shown instead.
        TSBAppSession.getInstance().updateValue(mContext, "VCEHICLE_NUMBER", mEdtVehicleNo.getText().toString());
        // Re-derives the vehicle category from the type the user chose, since that choice may
        // differ from the one loaded at startup.
        setVehicleType(vehical_type_pos);

        Toast.makeText(mContext, getString(R.string.vehicle_config_updated_successfully), Toast.LENGTH_SHORT).show();
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onClick(View v) {
        // The date fields are TextViews, and each click opens a picker that writes into the view
        // that was clicked.
        switch (v.getId()) {

            case R.id.edt_vehicle_tax_start_date:
                CustomDialogs.getDatePickerDialog(mContext, mEdtVehicleTaxStartDate);
                break;

            case R.id.edt_vehicle_tax_end_date:
                CustomDialogs.getDatePickerDialog(mContext, mEdtVehicleTaxEndDate);
                break;

            case R.id.edt_vehicle_insurance_start_date:
                CustomDialogs.getDatePickerDialog(mContext, mEdtVehicleInsuranceStartDate);
                break;

            case R.id.edt_vehicle_insurance_end_date:
                CustomDialogs.getDatePickerDialog(mContext, mEdtVehicleInsuranceEndDate);
                break;

            case R.id.edt_vehicle_permit_start_date:
                CustomDialogs.getDatePickerDialog(mContext, mEdtVehiclePermitStartDate);
                break;

            case R.id.edt_vehicle_permit_end_date:
                CustomDialogs.getDatePickerDialog(mContext, mEdtVehiclePermitEndDate);
                break;

            case R.id.btn_vehicle_config_submit:
                // A request is built only when validation passes. The presenter then checks
                // connectivity before anything is sent.
                if (validation()) {
                    VehiclConfigurationRequest vehiclConfigurationRequest = getVehicleConfigRequest();
                    //request api
                    mPresenter.callVehicleConfigurationAPI(vehiclConfigurationRequest);
                }
                break;

        }
    }

    //validation
    private boolean validation() {

        // The vehicle number is required first, then the registration number. The first empty
        // field gets focus and an error, and the method returns false.
        if (mEdtVehicleNo.getText().toString().isEmpty()) {
            mEdtVehicleNo.requestFocus();
            mEdtVehicleNo.setError(getString(R.string.please_enter_vehicle_num));
            return false;
        } else if (mEdtVehicleRegistrationNo.getText().toString().isEmpty()) {
            mEdtVehicleRegistrationNo.requestFocus();
            mEdtVehicleRegistrationNo.setError(getString(R.string.please_enter_vehicle_reg_num));
            return false;
        }
        // A date pair is checked only when both fields are filled, so a pair with one or both
        // fields empty passes. When the helper returns false, the end-date field is flagged and
        // validation stops there.
        if (!mEdtVehicleTaxStartDate.getText().toString().isEmpty() && !mEdtVehicleTaxEndDate.getText().toString().isEmpty()) {
            if (!Utils.checkEndDateIsGreaterThanStartDate(mEdtVehicleTaxStartDate.getText().toString(), mEdtVehicleTaxEndDate.getText().toString())) {
                mEdtVehicleTaxEndDate.requestFocus();
                mEdtVehicleTaxEndDate.setError(getString(R.string.please_enter_vehicle_tax_end_date));
                return false;
            }
        }
        if (!mEdtVehicleInsuranceStartDate.getText().toString().isEmpty() && !mEdtVehicleInsuranceEndDate.getText().toString().isEmpty()) {
            if (!Utils.checkEndDateIsGreaterThanStartDate(mEdtVehicleInsuranceStartDate.getText().toString(), mEdtVehicleInsuranceEndDate.getText().toString())) {
                mEdtVehicleInsuranceEndDate.requestFocus();
                mEdtVehicleInsuranceEndDate.setError(getString(R.string.please_enter_vehicle_insurance_end_date));
                return false;
            }
        }
        if (!mEdtVehiclePermitStartDate.getText().toString().isEmpty() && !mEdtVehiclePermitEndDate.getText().toString().isEmpty()) {
            if (!Utils.checkEndDateIsGreaterThanStartDate(mEdtVehiclePermitStartDate.getText().toString(), mEdtVehiclePermitEndDate.getText().toString())) {
                mEdtVehiclePermitEndDate.requestFocus();
                mEdtVehiclePermitEndDate.setError(getString(R.string.please_enter_vehicle_permit_end_date));
                return false;
            }
        }
        return true;
    }

    //getVehicleConfigRequest
    private VehiclConfigurationRequest getVehicleConfigRequest() {
        // The customer id, API key and IMEI come from session values, not from the form. Every
        // other field is read from the views when this method is called.
        VehiclConfigurationRequest vehiclConfigurationRequest = new VehiclConfigurationRequest();
        vehiclConfigurationRequest.setCustomer_id(TSBAppSession.getInstance().getValue(mContext, "CUSTOMER_ID"));
        vehiclConfigurationRequest.setApi_key(TSBAppSession.getInstance().getValue(mContext, "API_KEY"));
        vehiclConfigurationRequest.setImei(TSBAppSession.getInstance().getValue(mContext, "VCEHICLE_IMEI"));

        // The spinner position is converted to the server-side type id. For example, position 2
        // sends the id of vehicleTypes.get(2).
        vehiclConfigurationRequest.setVehicle_type(getVehicleTypeId(vehical_type_pos));
        vehiclConfigurationRequest.setVehicle_number(mEdtVehicleNo.getText().toString());
        vehiclConfigurationRequest.setVehicle_reg_no(mEdtVehicleRegistrationNo.getText().toString());
        vehiclConfigurationRequest.setChaise_no(mEdtVehicleChassisNo.getText().toString());
        vehiclConfigurationRequest.setEngine_no(mEdtVehicleEngineNo.getText().toString());
        vehiclConfigurationRequest.setModel_no(mEdtVehicleModelNo.getText().toString());
        vehiclConfigurationRequest.setModel_make(mEdtVehicleModelMake.getText().toString());
        vehiclConfigurationRequest.setSeat_capacity(mEdtVehicleSeatCapacity.getText().toString());
        vehiclConfigurationRequest.setTax_start_date(mEdtVehicleTaxStartDate.getText().toString());

        // vehicle_mode and odometer are always sent as empty strings, and status is always
        // "active".
        vehiclConfigurationRequest.setVehicle_mode("");
        vehiclConfigurationRequest.setInsurance_start_date(mEdtVehicleInsuranceStartDate.getText().toString());
        // This may be null if the fuel spinner's callback has not yet fired.
        vehiclConfigurationRequest.setFuel_type(fuelType);
        vehiclConfigurationRequest.setInsurance_end_date(mEdtVehicleInsuranceEndDate.getText().toString());
        vehiclConfigurationRequest.setPermit_start_date(mEdtVehiclePermitStartDate.getText().toString());
        vehiclConfigurationRequest.setPermit_end_date(mEdtVehiclePermitEndDate.getText().toString());
        vehiclConfigurationRequest.setTax_end_date(mEdtVehicleTaxEndDate.getText().toString());
        vehiclConfigurationRequest.setStatus("active");

        vehiclConfigurationRequest.setSim_card_no(mEdtVehicleSimCardNo.getText().toString());
        vehiclConfigurationRequest.setSim_telephone_no(mEdtVehicleSimTelephoneNo.getText().toString());
        vehiclConfigurationRequest.setOdometer("");

        return vehiclConfigurationRequest;
    }
//    login response containes an array vehicle type

    private void setVehicleType(int vehicleTypePos) {

        // The type code is lower-cased and tested by substring in a fixed order: bike or scooter,
        // then car-like words, then van, bus and truck. Order matters. A code "carrier van"
        // contains "car", so it maps to CAR before VAN is checked, and "minibus" maps to BUS. A
        // code that matches none leaves the previous CommonInfo value unchanged. The position must
        // be a valid index, otherwise get throws.
        if (vehicleTypes != null && vehicleTypes.size() > 0) {
            VehicleTypeModel vehicleTypeModel = vehicleTypes.get(vehicleTypePos);
            if (vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("BIKE".toLowerCase()) || vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("SCOOTER".toLowerCase()))   //bike or scooter
                CommonInfo.setVehicleType(mContext, "BIKE");
            else if (vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("CAR".toLowerCase()) ||      //car, sedan, hatchback, suv
                    vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("CAR".toLowerCase()) ||
                    vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("SEDAN".toLowerCase()) ||
                    vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("HATCHBACK".toLowerCase()) ||
                    vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("SUV".toLowerCase()))
                CommonInfo.setVehicleType(mContext, "CAR");
            else if (vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("VAN".toLowerCase()))          //van
                CommonInfo.setVehicleType(mContext, "VAN");
            else if (vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("BUS".toLowerCase()))          //bus
                CommonInfo.setVehicleType(mContext, "BUS");
            else if (vehicleTypeModel.getVehicle_type_code().toLowerCase().contains("TRUCK".toLowerCase()))          //truck
                CommonInfo.setVehicleType(mContext, "TRUCK");
        }
    }

    /**
     * Does a linear search for the first entry with this id. It returns 0 when the list is null or
     * empty, or when no entry matches, which cannot be told apart from a real match at index 0.
     */
    public int getVehicleTypePos(int vehicletypeId) {
        int index = 0;
        if (vehicleTypes != null && vehicleTypes.size() > 0) {
            for (int i = 0; i < vehicleTypes.size(); i++) {
                if (vehicleTypes.get(i).getVehicle_type_id() == vehicletypeId) {
                    index = i;
                    return index;
                }
            }
        }
        return index;
    }

    /**
     * Returns "0" when the list is null or empty. Otherwise the position must be within the list,
     * or get throws.
     */
    public String getVehicleTypeId(int vehicleTypePos) {
        String vehicleTypeId = "0";
        if (vehicleTypes != null && vehicleTypes.size() > 0) {
            vehicleTypeId = String.valueOf(vehicleTypes.get(vehicleTypePos).getVehicle_type_id());
            return vehicleTypeId;
        }
        return vehicleTypeId;
    }
}
