/*
 * Checks and requests Android runtime permissions for location, phone state, camera, storage,
 * microphone and phone calls. The check-and-request methods test one permission with
 * ContextCompat. When it is missing, they ask for it through ActivityCompat and return false. The
 * answer arrives later in the calling Activity's onRequestPermissionsResult, under the request
 * code passed here. The pure check methods only report state and are paired with separate request
 * methods. Every method that requests casts its Context to Activity, and most methods treat SDK
 * levels below 23 as granted, since runtime prompts start at that level.
 */
package com.cyvivo.driverconsole.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvivo.driverconsole.constants.Constants;

public class Permissions {
    /**
     * Request code for the microphone prompt. Because it is private, a result handler in another
     * class cannot name it and has to compare against the same number itself.
     */
    private static final int PERMISSIONS_MICROPHONE = 94;

    /**
     * Returns true when fine location is already held or the device runs below API 23. Otherwise
     * it starts a prompt under MY_PERMISSIONS_REQUEST_LOCATION and returns false, so false means a
     * prompt is pending, not that the user denied it.
     */
    @TargetApi(23)
    public static boolean checkLocationPermission(Context mycontext){
        // Below API 23 permissions are granted at install time, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if(ContextCompat.checkSelfPermission(mycontext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // The cast throws ClassCastException if a non-Activity Context, such as the
            // application context, is passed.
            ActivityCompat.requestPermissions((Activity) mycontext,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    Constants.MY_PERMISSIONS_REQUEST_LOCATION);
            return false;
        }
        return true;
    }

    /**
     * Same flow as checkLocationPermission for READ_PHONE_STATE, with the answer under
     * MY_PERMISSIONS_REQUEST_PHONE_STATE.
     */
    public static boolean checkPhoneStatePermission(Context mycontext){
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if(ContextCompat.checkSelfPermission(mycontext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mycontext,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    Constants.MY_PERMISSIONS_REQUEST_PHONE_STATE);
            return false;
        }
        return true;
    }


    /**
     * Location check without the API 23 guard; on a missing grant it asks for fine location and
     * returns false.
     */
    public static boolean CheckAppLocationPermission(Context mycontext) {

        if(ContextCompat.checkSelfPermission(mycontext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mycontext,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The rationale query only picks a branch: both branches send the same request, so
                // no explanation is shown before the prompt.
                ActivityCompat.requestPermissions((Activity) mycontext,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        Constants.MY_PERMISSIONS_REQUEST_LOCATION);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((Activity) mycontext,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        Constants.MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            // Permission has already been granted
            return true;
        }
    }
    /**
     * Checks for camera permission. If permission is not granted prompts for permission. The result is returned via a
     * call to onRequestPermissionsResult().
     *
     * @param mycontext
     * @return true if permission is already granted, false if permission must be requested.*/
    public static boolean checkCameraPermission(Context mycontext) {
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (ContextCompat.checkSelfPermission(mycontext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 11111 identifies the camera answer in the result callback.
            ActivityCompat.requestPermissions((Activity) mycontext, new String[] { Manifest.permission.CAMERA }, 11111);
            return false;
        }
        return true;
    }


    /**
     * Gallery access needs only READ_EXTERNAL_STORAGE; same check-then-prompt flow as the camera
     * method, returning false while the prompt is pending.
     */
    public static boolean checkGalleryPermission(Context mycontext) {
        if (Build.VERSION.SDK_INT< 23)
            return true;

        if (ContextCompat.checkSelfPermission(mycontext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 22222 identifies the storage-read answer.
            ActivityCompat.requestPermissions((Activity) mycontext, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },22222);
            return false;
        }
        return true;
    }

    /**
     * Microphone check without an API 23 guard; either rationale branch requests RECORD_AUDIO
     * under PERMISSIONS_MICROPHONE and returns false.
     */
    public static boolean CheckMicrophonePermission(Context mycontext){
        if (ContextCompat.checkSelfPermission(mycontext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) mycontext,
                    Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions((Activity) mycontext,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        PERMISSIONS_MICROPHONE);
            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions((Activity) mycontext,
                        new String[]{Manifest.permission.RECORD_AUDIO},
                        PERMISSIONS_MICROPHONE);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Prompts for CALL_PHONE under MY_PERMISSIONS_REQUEST_PHONE_CALL when missing; true means a
     * call can be placed right away.
     */
    public static boolean checkPhoneCallPermission(Context mycontext) {
        if (Build.VERSION.SDK_INT < 23)
            return true;

        if (ContextCompat.checkSelfPermission(mycontext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mycontext,new String[] {Manifest.permission.CALL_PHONE}, Constants.MY_PERMISSIONS_REQUEST_PHONE_CALL);
            return false;
        }
        return true;
    }

    //checking either Write External Storage or Read External Storage permission
    public static boolean checkStoragePermission(Context mycontext){
        if (Build.VERSION.SDK_INT < 23)
            return true;

        // Returns false only when write and read are both denied. For example, write denied but
        // read granted gives true. No prompt is shown; requestStoragePermission is the matching
        // request.
        if(ContextCompat.checkSelfPermission(mycontext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED

                && ContextCompat.checkSelfPermission(mycontext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)

            return false;
        else
            return true;
    }

    /**
     * Asks only for WRITE_EXTERNAL_STORAGE under REQUEST_PERMISSIONS_STORAGE, with no SDK guard or
     * prior check of its own.
     */
    public static void requestStoragePermission(Context mycontext){
        ActivityCompat.requestPermissions((Activity) mycontext,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                Constants.REQUEST_PERMISSIONS_STORAGE);
    }


    /**
     * True only when camera, write storage and read storage are all granted, or below API 23; it
     * raises no prompt.
     */
    public static boolean checkPermissionCameraStorage(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Asks for camera and write storage under the single code REQUEST_PERMISSIONS_CAMERA_STORAGE;
     * the callback's grant results follow this array's order.
     */
    public static void requestCameraPermissionStorage(Context context) {

        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                Constants.REQUEST_PERMISSIONS_CAMERA_STORAGE);
    }


    /**
     * Pure check: below API 23 the || short-circuits to true without calling checkSelfPermission,
     * and no prompt is raised.
     */
    public static boolean checkLocPermission(Context mycontext) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mycontext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * On API 23 and above, all four of fine location, phone state, write and read storage must be
     * granted; any single denial returns false. Background location is not checked.
     */
    public static boolean checkPermission(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Asks for the app's core set under REQUEST_PERMISSIONS_CODE. Above API 29 (Q), for example on
     * 30, the array has four entries without ACCESS_BACKGROUND_LOCATION. On 29 or lower it has
     * five.
     */
    public static void requestPermission(Context context) {

        ActivityCompat.requestPermissions((Activity) context,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                        ? new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}
                        : new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE},
                Constants.REQUEST_PERMISSIONS_CODE);
    }
}
