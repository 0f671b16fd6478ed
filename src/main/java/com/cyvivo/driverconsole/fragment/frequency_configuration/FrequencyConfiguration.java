/*
 * Lets the user pick eight device reporting settings from spinners, restores earlier choices from
 * the session, and on submit saves them and stores two comma-separated commands for sending.
 * onItemSelected mirrors each spinner's chosen index in an int field. On submit those indices
 * become values from the same string arrays; both values and indices are stored as JSON in the
 * session. A GPRS command and a frequency command are then built and handed to SignalSenderUtils
 * on the disk executor, so the writes run off the main thread and may finish after the success
 * toast.
 */
package com.cyvivo.driverconsole.fragment.frequency_configuration;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.cyvivo.driverconsole.R;
import com.cyvivo.driverconsole.database_modules.db_configuration.AppExecutors;
import com.cyvivo.driverconsole.model.FrequencyConfigModel;
import com.cyvivo.driverconsole.model.GPRSConfigModel;
import com.cyvivo.driverconsole.services.SignalSenderUtils;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;
import com.cyvivo.driverconsole.utility.CommonInfo;

/** fragment for frequency configuration screen */
public class FrequencyConfiguration extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Created in setUI and used from the disk executor to store each command.
     */
    SignalSenderUtils signalSenderUtils;

    private View mView;
    private Context mContext;
    private Spinner mSpinSleepMode, mSpinLocUpdateNotMoving, mSpinLocUpdateMoving, mSpinDevDirection, mSpinDistanceTravelled;
    private Spinner mSpinHealth, mSpinPanicMode, mSpinPanicModeTimeOut;
    /**
     * Last index reported by each spinner; all start at 0 and setDataToSession reads them on
     * submit.
     */
    private int sleep_mode_pos, loc_update_not_moving_pos, loc_update_moving_pos, direction_pos, distance_travel_pos;
    private int health_pos, panic_mode_pos, panic_mode_time_out_pos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_frequency_configuration, container, false);
        setUI();
        return mView;
    }

    private void setUI() {
        mContext = getActivity();
        signalSenderUtils = new SignalSenderUtils(mContext);
        mSpinSleepMode = mView.findViewById(R.id.spinner_sleep_mode);
        mSpinLocUpdateNotMoving = mView.findViewById(R.id.spinner_loc_update_not_moving);
        mSpinLocUpdateMoving = mView.findViewById(R.id.spinner_loc_update_moving);
        mSpinDevDirection = mView.findViewById(R.id.spinner_loc_deviation);
        mSpinDistanceTravelled = mView.findViewById(R.id.spinner_moving_distance_travelled);
        mSpinHealth = mView.findViewById(R.id.spinner_health);
        mSpinPanicMode = mView.findViewById(R.id.spinner_panic_mode);
        mSpinPanicModeTimeOut = mView.findViewById(R.id.spinner_panic_mode_time_out);
        // Adapters must be set before setFrequencyData, since a spinner needs items before a
        // selection can apply; listeners are attached last.
        setAdapters();
        setFrequencyData();
        setListners();
    }

    private void setFrequencyData() {
        FrequencyConfigModel configModel = TSBAppSession.getInstance().getFrequencyConfigurations(mContext);
        // With no saved configuration the spinners keep the defaults from setAdapters.
        if(configModel != null) {
            mSpinSleepMode.setSelection(configModel.getSleep_mode_position());
            mSpinLocUpdateNotMoving.setSelection(configModel.getLoc_update_not_moving_position());
            mSpinLocUpdateMoving.setSelection(configModel.getLoc_update_moving_position());
            mSpinDevDirection.setSelection(configModel.getLoc_direction_position());
            mSpinDistanceTravelled.setSelection(configModel.getDistance_travelled_position());
            mSpinHealth.setSelection(configModel.getHealth_position());
            mSpinPanicMode.setSelection(configModel.getPanic_mode_position());
            mSpinPanicModeTimeOut.setSelection(configModel.getPanic_mode_time_out_position());
        }
    }

    private void setListners() {
        mSpinSleepMode.setOnItemSelectedListener(this);
        mSpinLocUpdateNotMoving.setOnItemSelectedListener(this);
        mSpinLocUpdateMoving.setOnItemSelectedListener(this);
        mSpinDevDirection.setOnItemSelectedListener(this);
        mSpinDistanceTravelled.setOnItemSelectedListener(this);
        mSpinHealth.setOnItemSelectedListener(this);
        mSpinPanicMode.setOnItemSelectedListener(this);
        mSpinPanicModeTimeOut.setOnItemSelectedListener(this);
        mView.findViewById(R.id.btn_frequency_submit).setOnClickListener(this);
    }

    private void setAdapters() {
        mSpinSleepMode.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.SLEEP_MODE)));
        mSpinLocUpdateNotMoving.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.LOC_UPDATE_NOT_MOVING_FREQ)));
        // Default index 3 for the not-moving update spinner; setFrequencyData overrides it when a
        // saved configuration exists.
        mSpinLocUpdateNotMoving.setSelection(3);
        mSpinLocUpdateMoving.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.LOC_UPDATE_MOVING_FREQ)));
        mSpinDevDirection.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.DIRECTION)));
        mSpinDistanceTravelled.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.DISTANCE_TRAVELLED)));
        mSpinHealth.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.HEALTH)));
        mSpinPanicMode.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.PANIC_MODE)));
        mSpinPanicModeTimeOut.setAdapter(setArrayAdapter(getResources().getStringArray(R.array.PANIC_MODE_TIME_OUT)));
    }

    private ArrayAdapter<String> setArrayAdapter(String[] arr) {
        // Each spinner gets its own adapter over the given array with the shared single-item
        // layout, so spinner positions line up with array indices.
        return new ArrayAdapter<>(mContext, R.layout.single_item_array_adapter_spinner, arr);
    }

    /** to handle value selection for each spinner */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Dispatches on the spinner's view id and stores the position i in the matching field;
        // only the position is kept.
        switch (adapterView.getId()) {
            case R.id.spinner_sleep_mode:
                sleep_mode_pos = i;
                break;
            case R.id.spinner_loc_update_not_moving:
                loc_update_not_moving_pos = i;
                break;
            case R.id.spinner_loc_update_moving:
                loc_update_moving_pos = i;
                break;
            case R.id.spinner_loc_deviation:
                direction_pos = i;
                break;
            case R.id.spinner_moving_distance_travelled:
                distance_travel_pos = i;
                break;
            case R.id.spinner_health:
                health_pos = i;
                break;
            case R.id.spinner_panic_mode:
                panic_mode_pos = i;
                break;
            case R.id.spinner_panic_mode_time_out:
                panic_mode_time_out_pos = i;
                break;
        }
    }

    /**
     * Leaves the stored position unchanged, so the last choice still applies on submit.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_frequency_submit) {
            // The session is written first because setFrequencyConfigSignal reads its values back
            // from the session, not from the spinners; the GPRS command is submitted before the
            // frequency one.
            setDataToSession();
            setGPRSConfigSignal();
            setFrequencyConfigSignal();
            // The toast appears as soon as both saves are submitted, before the background writes
            // finish.
            Toast.makeText(mContext, getString(R.string.freq_config_updated_successfully), Toast.LENGTH_SHORT).show();
        }
    }

    private void setGPRSConfigSignal() {
        GPRSConfigModel model = new GPRSConfigModel();
        // Twelve comma-separated fields: start marker, IMEI, APN, user name, password, IP, port,
        // the max SMS, Ph1 and Ph2 values, OS version and end marker. Only IMEI, IP, port and OS
        // version come from CommonInfo; the rest come from the getters of a newly created
        // GPRSConfigModel.
        String command = model.getStartGPRS() + "," + CommonInfo.getIMEI(mContext) + "," +
                model.getApn_GPRS_CFG() + "," + model.getUser_Name_GPRS_CFG() + "," + model.getPassword_GPRS_CFG() + "," +
                CommonInfo.getIpAddress(mContext) + "," + CommonInfo.getPortAddress(mContext) + "," + model.getMax_SMS_GPRS_CFG() + "," +
                model.getPh1_GPRS_CFG() + "," + model.getPh2_GPRS_CFG() + "," + CommonInfo.getDeviceOSVersion() + "," +
                model.getEndGPRS();

        saveSignal(command);
    }

    private void setFrequencyConfigSignal() {
        FrequencyConfigModel model = TSBAppSession.getInstance().getFrequencyConfigurations(mContext);
        // Also twelve fields: start marker, IMEI, the eight stored setting values in the order
        // sleep, not moving, moving, direction, distance, health, panic, panic time-out, then OS
        // version and end marker. For example, the sleep value lands third and the health value
        // eighth.
        String command = model.getStartFreq() + "," + CommonInfo.getIMEI(mContext) + "," + model.getSleep_mode_value() + "," +
                model.getLoc_update_not_moving_value() + "," + model.getLoc_update_moving_value() + "," + model.getLoc_direction_value() + "," +
                model.getDistance_travelled_value() + "," + model.getHealth_value() + "," + model.getPanic_mode_value() + "," +
                model.getPanic_mode_time_out_value() + "," + CommonInfo.getDeviceOSVersion() + "," + model.getEndFreq();

        saveSignal(command);
    }

    /**
     * Hands the command to SignalSenderUtils on the disk I/O executor so the write stays off the
     * main thread; the caller returns at once.
     */
    public void saveSignal(String info) {
        AppExecutors.getInstance().diskIO().execute(() -> {
            signalSenderUtils.saveSignal(info);
        });
    }

    private void setDataToSession() {
        FrequencyConfigModel model = new FrequencyConfigModel();
        // Each value is taken from the same string array that feeds its spinner, indexed by the
        // stored position, so value and position stay paired; for example, sleep_mode_pos 2 saves
        // SLEEP_MODE[2].
        model.setSleep_mode_value(getResources().getStringArray(R.array.SLEEP_MODE)[sleep_mode_pos]);
        model.setHealth_value(getResources().getStringArray(R.array.HEALTH)[health_pos]);
        model.setDistance_travelled_value(getResources().getStringArray(R.array.DISTANCE_TRAVELLED)[distance_travel_pos]);
        model.setLoc_direction_value(getResources().getStringArray(R.array.DIRECTION)[direction_pos]);
        model.setLoc_update_not_moving_value(getResources().getStringArray(R.array.LOC_UPDATE_NOT_MOVING_FREQ)[loc_update_not_moving_pos]);
        model.setLoc_update_moving_value(getResources().getStringArray(R.array.LOC_UPDATE_MOVING_FREQ)[loc_update_moving_pos]);
        model.setPanic_mode_time_out_value(getResources().getStringArray(R.array.PANIC_MODE_TIME_OUT)[panic_mode_time_out_pos]);
        model.setPanic_mode_value(getResources().getStringArray(R.array.PANIC_MODE)[panic_mode_pos]);

        // Positions are saved too, so setFrequencyData can restore the spinners the next time the
        // screen opens.
        model.setHealth_position(health_pos);
        model.setSleep_mode_position(sleep_mode_pos);
        model.setLoc_update_not_moving_position(loc_update_not_moving_pos);
        model.setLoc_update_moving_position(loc_update_moving_pos);
        model.setLoc_direction_position(direction_pos);
        model.setDistance_travelled_position(distance_travel_pos);
        model.setPanic_mode_position(panic_mode_pos);
        model.setPanic_mode_time_out_position(panic_mode_time_out_pos);

        //set model to session
        TSBAppSession.getInstance().updateValue(mContext, "FREQUENCY_CONFIG", new Gson().toJson(model));
    }


}
