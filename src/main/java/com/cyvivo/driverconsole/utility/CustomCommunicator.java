/*
 * Holds one profile-update listener in a lazily created shared instance, and setProfileUpdated
 * calls that listener if one is set. A later setProfileUpdateListener replaces the earlier
 * listener, and the instance keeps its reference until then.
 */
package com.cyvivo.driverconsole.utility;

import android.util.Log;

public class CustomCommunicator {

    private OnProfileUpdateListener mListener;
    private static CustomCommunicator mInstance;

    public CustomCommunicator() {
    }

    public static CustomCommunicator getInstance() {

        if (mInstance == null)
            mInstance = new CustomCommunicator();

        return mInstance;
    }

    public void setProfileUpdateListener(OnProfileUpdateListener listener){
        mListener = listener;
    }

    public void setProfileUpdated(){
        Log.e("checking","hhhhhhhhhhhhhhhhhhhhhhhhhhhh");
        if(mListener != null) {
            Log.e("checking","khjkhkjhkjhkhj");
            mListener.onProfileUpdate();
        }
    }

    public interface OnProfileUpdateListener {
        void onProfileUpdate();
    }
}
