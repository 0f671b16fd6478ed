/*
 * On each broadcast it receives, builds a SignalStarter from the incoming context and starts the
 * location signal service only when CommonInfo reports the vehicle as both configured and on duty.
 */
package com.cyvivo.driverconsole.boradcast_recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvivo.driverconsole.services.SignalStarter;
import com.cyvivo.driverconsole.utility.CommonInfo;

public class StartUpReceiver extends BroadcastReceiver {

    SignalStarter signalStarter;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The field must be set before startSignalService runs, since that method uses it.
        signalStarter = new SignalStarter(context);
    startSignalService(context);
    }



    public void startSignalService(Context context)
    {
        if(CommonInfo.isVehicleConfigured(context) && CommonInfo.isVehicleOnDuty(context))
            signalStarter.startLocationSignalService();
    }
}
