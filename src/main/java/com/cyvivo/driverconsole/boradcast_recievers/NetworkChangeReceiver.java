/*
 * Broadcast receiver that, on each broadcast it gets, checks connectivity with Utils.isConnected
 * and passes "connect" or "disconnect" to the callback supplied at construction.
 */
package com.cyvivo.driverconsole.boradcast_recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyvivo.driverconsole.utility.Utils;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private OnReceive onReceive;
    public NetworkChangeReceiver(OnReceive onReceive)
    {
        this.onReceive = onReceive;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        try
        {
            // Both outcomes are logged at error level; a NullPointerException raised during the
            // check or the callback is printed instead of propagating out of onReceive.
            if(Utils.isConnected(context)){
            Log.e("Net connection","Online Connect Intenet ");
                onReceive.isConnected("connect");
        } else{
            Log.e("Net connection","Conectivity Failure !!! ");
                onReceive.isConnected("disconnect");
        }
        } catch (NullPointerException e)
        {
            e.printStackTrace();
        }

    }

    public interface OnReceive {
        public void  isConnected(String msg);
    }
}
