/*
 * Wraps each backend endpoint of the driver console in an asynchronous Retrofit call and sends
 * every outcome to one shared IApisCallbacks listener. A caller gets the single instance and
 * registers its listener with setApisCallbacks. It then invokes a call method, which logs the
 * request through CommonMethods.showInput, passes the matching ApiConstant endpoint and the
 * request model to IAppAPIs, and enqueues the call. When the reply arrives, an HTTP 200 body goes
 * to onSuccess tagged with the endpoint constant; any other status, or a transport failure, goes
 * to onFailure as a plain message string. Only the MP3 download keeps its Call, so it alone can be
 * cancelled.
 */
package com.cyvivo.driverconsole.retrofit;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cyvivo.driverconsole.model.AddMessageSpinnerResponseModel;
import com.cyvivo.driverconsole.model.AddNewMessageRequestModel;
import com.cyvivo.driverconsole.model.AddNewMessageResponseModel;
import com.cyvivo.driverconsole.model.AnnouncementRequest;
import com.cyvivo.driverconsole.model.AnnouncementResponse;
import com.cyvivo.driverconsole.model.CCTVConfigRequest;
import com.cyvivo.driverconsole.model.ChangeAndResetPasswordModel;
import com.cyvivo.driverconsole.model.ChatMessageRequestModel;
import com.cyvivo.driverconsole.model.ChatMessageResponseModel;
import com.cyvivo.driverconsole.model.CommonRequestModel;
import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.model.DeleteNotificationRequest;
import com.cyvivo.driverconsole.model.DriverCardLoginRequest;
import com.cyvivo.driverconsole.model.DriverEmailVerificationRequest;
import com.cyvivo.driverconsole.model.DriverListRequest;
import com.cyvivo.driverconsole.model.DriverLoginRequest;
import com.cyvivo.driverconsole.model.DriverLoginResponse;
import com.cyvivo.driverconsole.model.DriverProfileRequest;
import com.cyvivo.driverconsole.model.DriverProfileResponse;
import com.cyvivo.driverconsole.model.DriverTokenVerificationRequest;
import com.cyvivo.driverconsole.model.DriversListResponse;
import com.cyvivo.driverconsole.model.EndTripRequest;
import com.cyvivo.driverconsole.model.ForgotPassModelRequest;
import com.cyvivo.driverconsole.model.FuelExpenseRequest;
import com.cyvivo.driverconsole.model.GetDriverProfileRequest;
import com.cyvivo.driverconsole.model.GetDriverProfileResponse;
import com.cyvivo.driverconsole.model.InstantRouteRequest;
import com.cyvivo.driverconsole.model.InstantRouteResponse;
import com.cyvivo.driverconsole.model.MessagelistResponseModel;
import com.cyvivo.driverconsole.model.NotificationRequestModel;
import com.cyvivo.driverconsole.model.NotificationResponseModel;
import com.cyvivo.driverconsole.model.OfflineSignalSyncResponse;
import com.cyvivo.driverconsole.model.PredefinedRouteRequest;
import com.cyvivo.driverconsole.model.PredefinedRouteResponse;
import com.cyvivo.driverconsole.model.SendChatMessageResponseModel;
import com.cyvivo.driverconsole.model.StartTripRequest;
import com.cyvivo.driverconsole.model.StartTripResponse;
import com.cyvivo.driverconsole.model.TransporterLoginRequest;
import com.cyvivo.driverconsole.model.TransporterLoginResponse;
import com.cyvivo.driverconsole.model.VehiclConfigurationRequest;
import com.cyvivo.driverconsole.model.VehicleConfigResponse;
import com.cyvivo.driverconsole.utility.CommonMethods;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A process-wide singleton with a single listener field, so whichever caller registered last
 * receives the responses of every endpoint, including requests that another caller started.
 */
public class ApiAuthService {

    /**
     * Read when each response arrives, not when the request is sent. If the listener is swapped
     * while a call is in flight, that call's result goes to the new listener. It is null until
     * setApisCallbacks runs, and every callback below dereferences it without a check.
     */
    private IApisCallbacks apisCallbacks;
    /**
     * Retrofit proxy built once in the constructor from the authenticated client. Every endpoint
     * method below sends its request through this one object.
     */
    private IAppAPIs iAppAPIs;
    /**
     * Created lazily by getInstance and never reset, so it lives for the rest of the process along
     * with the client it holds.
     */
    private static ApiAuthService ourInstance;
    /**
     * Raw-typed handle to the most recent MP3 download only. Starting a second download replaces
     * the reference, and after that the first download can no longer be cancelled through this
     * class. It is null until the first download starts.
     */
    private Call mp3DownloadCall;

    /**
     * Synchronized so that two threads racing on the very first call still produce one instance.
     * Only the Context passed on that first call is used to build the client; Contexts passed on
     * later calls are ignored.
     */
    public static synchronized ApiAuthService getInstance(Context mContext) {
        if (ourInstance == null) {
            ourInstance = new ApiAuthService(mContext);
        }
        return ourInstance;
    }

    /**
     * Private, so the only way to get an instance is getInstance. The proxy comes from
     * RetrofitClient.getRetrofitWithAuth, so every endpoint in this class shares whatever
     * authentication that client applies.
     */
    private ApiAuthService(Context mContext) {
        iAppAPIs = RetrofitClient.getRetrofitWithAuth(mContext).create(IAppAPIs.class);
    }

    /**
     * Must run before the first response of any call arrives, otherwise the callback throws a
     * NullPointerException. Replacing the listener also redirects calls that are still pending,
     * because each callback reads this field at delivery time.
     */
    public void setApisCallbacks(IApisCallbacks apisCallbacks) {
        this.apisCallbacks = apisCallbacks;
    }

    // After successful callback on this common method Implementer class will decide what to do based on `tag`

    public void callTMLoginApi(TransporterLoginRequest transporterLoginRequest) {
        // Logs the request, then sends it to the transporter login endpoint. The same constant is
        // both the endpoint argument and the success tag, so the listener recognises this reply by
        // comparing the tag with ApiConstant.TRANSPORTER_LOGIN. Calling the method twice sends two
        // requests and fires onSuccess twice with the same tag; nothing here removes duplicates.
        CommonMethods.showInput(ApiConstant.TRANSPORTER_LOGIN,transporterLoginRequest);
        // enqueue returns at once and the method returns with it. The result arrives later through
        // the anonymous Callback, so the caller learns the outcome only through the listener.
        iAppAPIs.transporterLoginApi(ApiConstant.TRANSPORTER_LOGIN, transporterLoginRequest).enqueue(new Callback<TransporterLoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<TransporterLoginResponse> call, @NonNull Response<TransporterLoginResponse> response) {
                // Only exactly 200 counts as success. A 201 or 204 falls into the else branch.
                // Retrofit supplies no error body for a successful status, so the
                // NullPointerException is caught below and the listener receives the reason
                // phrase, for example "Created", as a failure.
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    // body() can be null for a 200 with an empty body. It is forwarded as is, so
                    // the listener must cope with a null payload under any tag.
                    apisCallbacks.onSuccess(response.body(), ApiConstant.TRANSPORTER_LOGIN);
                } else {
                    try {
                        // Expects the error body to be a JSON object with a string field named
                        // detail. For a 401 whose body is {"detail":"Invalid credentials"}, the
                        // listener gets "Invalid credentials". The error body can be read only
                        // once, so it is consumed in this single expression.
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The reason phrase comes from the HTTP status line. Under HTTP/2 there is
                        // no status text, so the listener may receive an empty string here.
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TransporterLoginResponse> call, @NonNull Throwable t) {
                // Unlike the other endpoints, this one logs the transport error message before
                // discarding the Throwable.
                Log.e("checking","hi : "+t.getMessage());
                // Network errors, timeouts, cancellation and body conversion failures all end here
                // and become the same fixed message. Failures carry no tag, so the listener cannot
                // tell which request failed or why.
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Sends the forgot-password request. A 200 yields a CommonResponse tagged FORGOT_PASS; errors
     * follow the same rule as the login call: use detail if present, otherwise the reason phrase.
     */
    public void callForgotPassApi(ForgotPassModelRequest forgotPasswordMailRequest) {
        CommonMethods.showInput(ApiConstant.FORGOT_PASS,forgotPasswordMailRequest);
        iAppAPIs.forgotPassApi(ApiConstant.FORGOT_PASS, forgotPasswordMailRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.FORGOT_PASS);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Credential login for a driver. Both this method and the card login below decode into
     * DriverLoginResponse, so the listener must rely on the tag, DRIVER_LOGIN here, to know which
     * login finished.
     */
    public void callDriverLoginApi(DriverLoginRequest driverLoginRequest){
        CommonMethods.showInput(ApiConstant.DRIVER_LOGIN,driverLoginRequest);
        iAppAPIs.driverLoginApi(ApiConstant.DRIVER_LOGIN, driverLoginRequest).enqueue(new Callback<DriverLoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<DriverLoginResponse> call, @NonNull Response<DriverLoginResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.DRIVER_LOGIN);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DriverLoginResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Card-based login that shares the DriverLoginResponse type with callDriverLoginApi. The tag
     * DRIVER_CARD_LOGIN is the only thing that distinguishes the two replies.
     */
    public void callDriverCardLoginApi(DriverCardLoginRequest driverCardLoginRequest){
        CommonMethods.showInput(ApiConstant.DRIVER_CARD_LOGIN,driverCardLoginRequest);
        iAppAPIs.driverCardLoginApi(ApiConstant.DRIVER_CARD_LOGIN, driverCardLoginRequest).enqueue(new Callback<DriverLoginResponse>() {
            @Override
            public void onResponse(@NonNull Call<DriverLoginResponse> call, @NonNull Response<DriverLoginResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.DRIVER_CARD_LOGIN);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DriverLoginResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Fetches the driver list. The decoded DriversListResponse reaches the listener tagged
     * DRIVER_LIST, or the listener gets a failure string; it never receives both for one request.
     */
    public void callDriverListApi(DriverListRequest driverListRequest) {
        CommonMethods.showInput(ApiConstant.DRIVER_LIST,driverListRequest);
        iAppAPIs.driverListApi(ApiConstant.DRIVER_LIST, driverListRequest).enqueue(new Callback<DriversListResponse>() {
            @Override
            public void onResponse(@NonNull Call<DriversListResponse> call, @NonNull Response<DriversListResponse> response) {
                if (response.code() == 200) {
                    // showOutput receives the body, which may be null, before the listener sees
                    // it, so the response is logged on every 200 whatever the listener then does.
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.DRIVER_LIST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DriversListResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Posts a fuel expense record and reports a CommonResponse tagged FUEL_EXPENSE_UPDATE. Nothing
     * is retried after a failure, so the caller has to send the request again itself.
     */
    public void callFuelExpenseApi(FuelExpenseRequest fuelExpenseRequest) {
        CommonMethods.showInput(ApiConstant.FUEL_EXPENSE_UPDATE,fuelExpenseRequest);
        iAppAPIs.fuelExpenseApi(ApiConstant.FUEL_EXPENSE_UPDATE, fuelExpenseRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.FUEL_EXPENSE_UPDATE);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Uploads the vehicle configuration through updateVehicleConfig. Unlike the CCTV update below,
     * the reply is decoded into the dedicated VehicleConfigResponse type.
     */
    public void submitVehicleConfiguration(VehiclConfigurationRequest vehiclConfigurationRequest) {
        CommonMethods.showInput(ApiConstant.VEHICLE_CONFIG_UPDATE,vehiclConfigurationRequest);
        iAppAPIs.updateVehicleConfig(ApiConstant.VEHICLE_CONFIG_UPDATE, vehiclConfigurationRequest).enqueue(new Callback<VehicleConfigResponse>() {
            @Override
            public void onResponse(@NonNull Call<VehicleConfigResponse> call, @NonNull Response<VehicleConfigResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.VEHICLE_CONFIG_UPDATE);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<VehicleConfigResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * CCTV configuration update. The reply is the generic CommonResponse tagged
     * CCTV_CONFIG_UPDATE, so a listener casting by tag must not expect VehicleConfigResponse here.
     */
    public void submitCCTVConfiguration(CCTVConfigRequest cctvConfigRequest) {
        CommonMethods.showInput(ApiConstant.CCTV_CONFIG_UPDATE,cctvConfigRequest);
        iAppAPIs.updateCCTVConfig(ApiConstant.CCTV_CONFIG_UPDATE, cctvConfigRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.CCTV_CONFIG_UPDATE);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Requests predefined route data through the studentManifestList method of IAppAPIs. The
     * PredefinedRouteResponse is tagged PREDEFINED_ROUTE, not with the name of the interface
     * method.
     */
    public void callPredefinedRoute(PredefinedRouteRequest predefinedRouteRequest) {
        CommonMethods.showInput(ApiConstant.PREDEFINED_ROUTE,predefinedRouteRequest);
        iAppAPIs.studentManifestList(ApiConstant.PREDEFINED_ROUTE, predefinedRouteRequest).enqueue(new Callback<PredefinedRouteResponse>() {
            @Override
            public void onResponse(@NonNull Call<PredefinedRouteResponse> call, @NonNull Response<PredefinedRouteResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.PREDEFINED_ROUTE);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PredefinedRouteResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Sends an instant-route request and reports the InstantRouteResponse tagged
     * INSTANT_ROUTE_TRIP.
     */
    public void callInstantRouteApi(InstantRouteRequest instantRouteRequest) {
        CommonMethods.showInput(ApiConstant.INSTANT_ROUTE_TRIP,instantRouteRequest);
        iAppAPIs.callInstantRouteApi(ApiConstant.INSTANT_ROUTE_TRIP, instantRouteRequest).enqueue(new Callback<InstantRouteResponse>() {
            @Override
            public void onResponse(@NonNull Call<InstantRouteResponse> call, @NonNull Response<InstantRouteResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.INSTANT_ROUTE_TRIP);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InstantRouteResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Pushes profile edits. The reply type DriverProfileResponse differs from the
     * GetDriverProfileResponse returned by callProfileDataApi, and so do the tags:
     * DRIVER_PROFILE_UPDATE here and DRIVER_PROFILE_INFO there.
     */
    public void updateDriverProfile(DriverProfileRequest driverProfileRequest) {
        CommonMethods.showInput(ApiConstant.DRIVER_PROFILE_UPDATE,driverProfileRequest);
        iAppAPIs.updateDriverProfile(ApiConstant.DRIVER_PROFILE_UPDATE, driverProfileRequest).enqueue(new Callback<DriverProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<DriverProfileResponse> call, @NonNull Response<DriverProfileResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.DRIVER_PROFILE_UPDATE);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<DriverProfileResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Reads profile data through userProfileDataApi and reports a GetDriverProfileResponse tagged
     * DRIVER_PROFILE_INFO.
     */
    public void callProfileDataApi(GetDriverProfileRequest getDriverProfileRequest) {
        CommonMethods.showInput(ApiConstant.DRIVER_PROFILE_INFO,getDriverProfileRequest);
        iAppAPIs.userProfileDataApi(ApiConstant.DRIVER_PROFILE_INFO, getDriverProfileRequest).enqueue(new Callback<GetDriverProfileResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetDriverProfileResponse> call, @NonNull Response<GetDriverProfileResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.DRIVER_PROFILE_INFO);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetDriverProfileResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Sends the email verification request. A 200 means the server accepted it and is reported as
     * a CommonResponse tagged SEND_EMAIL_VERIFICATION_REQUEST.
     */
    public void driverEmailVerificationApi(DriverEmailVerificationRequest driverEmailVerificationRequest) {
        CommonMethods.showInput(ApiConstant.SEND_EMAIL_VERIFICATION_REQUEST,driverEmailVerificationRequest);
        iAppAPIs.driverEmailVerificationApi(ApiConstant.SEND_EMAIL_VERIFICATION_REQUEST, driverEmailVerificationRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.SEND_EMAIL_VERIFICATION_REQUEST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Submits a token verification request. Both this call and the email call decode to
     * CommonResponse, so the tag SEND_TOKEN_VERIFICATION_REQUEST is the only way the listener can
     * tell them apart.
     */
    public void tokenVerificationApi(DriverTokenVerificationRequest driverTokenVerificationRequest) {
        CommonMethods.showInput(ApiConstant.SEND_TOKEN_VERIFICATION_REQUEST,driverTokenVerificationRequest);
        iAppAPIs.tokenVerificationApi(ApiConstant.SEND_TOKEN_VERIFICATION_REQUEST, driverTokenVerificationRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.SEND_TOKEN_VERIFICATION_REQUEST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Fetches notifications through NotificationlistApi and reports a NotificationResponseModel
     * tagged NOTIFICATION_LIST.
     */
    public void callNotificationList(NotificationRequestModel notificationRequestModel) {
        CommonMethods.showInput(ApiConstant.NOTIFICATION_LIST,notificationRequestModel);
        iAppAPIs.NotificationlistApi(ApiConstant.NOTIFICATION_LIST, notificationRequestModel).enqueue(new Callback<NotificationResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<NotificationResponseModel> call, @NonNull Response<NotificationResponseModel> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.NOTIFICATION_LIST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationResponseModel> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Sends a DeleteNotificationRequest and reports a CommonResponse tagged DELETE_NOTIFICATION.
     * Despite its name, the parameter holds the delete request, not a NotificationRequestModel.
     */
    public void callDeleteNotifications(DeleteNotificationRequest notificationRequestModel) {
        CommonMethods.showInput(ApiConstant.DELETE_NOTIFICATION,notificationRequestModel);
        iAppAPIs.DeleteNotifications(ApiConstant.DELETE_NOTIFICATION, notificationRequestModel).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.DELETE_NOTIFICATION);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    public void callgetMessagelistApi(CommonRequestModel commonRequestModel) {
        CommonMethods.showInput(ApiConstant.MESSAGERS_LIST,commonRequestModel);
        iAppAPIs.getMessageListApi(ApiConstant.MESSAGERS_LIST, commonRequestModel).enqueue(new Callback<MessagelistResponseModel>() {
            @Override
            public void onResponse(Call<MessagelistResponseModel> call, Response<MessagelistResponseModel> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.MESSAGERS_LIST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<MessagelistResponseModel> call, Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Posts a new message. AddNewMessageRequestModel is also the input of callAddMessageApi, but
     * the two methods use different endpoints, ADD_NEW_MESSAGE and MESSAGE_REPLY_REQUEST, and
     * different reply types.
     */
    public void callAddNewMessageApi(AddNewMessageRequestModel addnewMessageRequestModel) {
        CommonMethods.showInput(ApiConstant.ADD_NEW_MESSAGE,addnewMessageRequestModel);
        iAppAPIs.addNewMessageApi(ApiConstant.ADD_NEW_MESSAGE, addnewMessageRequestModel).enqueue(new Callback<AddNewMessageResponseModel>() {
            @Override
            public void onResponse(Call<AddNewMessageResponseModel> call, Response<AddNewMessageResponseModel> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.ADD_NEW_MESSAGE);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddNewMessageResponseModel> call, Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Fetches spinner items through getSpinnerItemList, tagged MESSAGE_USER_LIST. It takes the
     * same CommonRequestModel as the message list call.
     */
    public void callgetSpinnerlistApi(CommonRequestModel commonRequestModel) {
        CommonMethods.showInput(ApiConstant.MESSAGE_USER_LIST,commonRequestModel);
        iAppAPIs.getSpinnerItemList(ApiConstant.MESSAGE_USER_LIST, commonRequestModel).enqueue(new Callback<AddMessageSpinnerResponseModel>() {
            @Override
            public void onResponse(Call<AddMessageSpinnerResponseModel> call, Response<AddMessageSpinnerResponseModel> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.MESSAGE_USER_LIST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<AddMessageSpinnerResponseModel> call, Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Change-password request. The reply is a CommonResponse tagged CHANGE_PASSWORD_URL.
     */
    public void changePasswordApi(ChangeAndResetPasswordModel changeAndResetPasswordModel) {
        CommonMethods.showInput(ApiConstant.CHANGE_PASSWORD_URL, changeAndResetPasswordModel);
        iAppAPIs.changePasswordApi(ApiConstant.CHANGE_PASSWORD_URL, changeAndResetPasswordModel).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.CHANGE_PASSWORD_URL);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Reset-password request built from the same model as the change-password call. The reply is
     * decoded back into ChangeAndResetPasswordModel rather than CommonResponse, so a listener that
     * casts by tag must use that type for RESET_PASSWORD_URL.
     */
    public void ResetPasswordApi(ChangeAndResetPasswordModel changeAndResetPasswordModel) {
        CommonMethods.showInput(ApiConstant.RESET_PASSWORD_URL, changeAndResetPasswordModel);
        iAppAPIs.ResetPasswordApi(ApiConstant.RESET_PASSWORD_URL, changeAndResetPasswordModel).enqueue(new Callback<ChangeAndResetPasswordModel>() {
            @Override
            public void onResponse(Call<ChangeAndResetPasswordModel> call, Response<ChangeAndResetPasswordModel> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.RESET_PASSWORD_URL);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChangeAndResetPasswordModel> call, Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Loads chat messages for the request and reports a ChatMessageResponseModel tagged
     * CHAT_MESSAGES_REQUEST.
     */
    public void callgetChatMessagesListApi(ChatMessageRequestModel chatMessageRequestModel) {
        CommonMethods.showInput(ApiConstant.CHAT_MESSAGES_REQUEST,chatMessageRequestModel);
        iAppAPIs.getChatMessageListApi(ApiConstant.CHAT_MESSAGES_REQUEST, chatMessageRequestModel).enqueue(new Callback<ChatMessageResponseModel>() {
            @Override
            public void onResponse(Call<ChatMessageResponseModel> call, Response<ChatMessageResponseModel> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.CHAT_MESSAGES_REQUEST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChatMessageResponseModel> call, Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Sends a chat reply through callAddChatMessageApi. A 200 yields a
     * SendChatMessageResponseModel tagged MESSAGE_REPLY_REQUEST.
     */
    public void callAddMessageApi(AddNewMessageRequestModel addNewMessageRequestModel) {
        CommonMethods.showInput(ApiConstant.MESSAGE_REPLY_REQUEST,addNewMessageRequestModel);
        iAppAPIs.callAddChatMessageApi(ApiConstant.MESSAGE_REPLY_REQUEST, addNewMessageRequestModel).enqueue(new Callback<SendChatMessageResponseModel>() {
            @Override
            public void onResponse(Call<SendChatMessageResponseModel> call, Response<SendChatMessageResponseModel> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.MESSAGE_REPLY_REQUEST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<SendChatMessageResponseModel> call, Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Start-trip request. A 200 reports a StartTripResponse tagged START_TRIP.
     */
    public void callStartTripApi(StartTripRequest startTripRequest) {
        CommonMethods.showInput(ApiConstant.START_TRIP, startTripRequest);
        iAppAPIs.startTripApi(ApiConstant.START_TRIP, startTripRequest).enqueue(new Callback<StartTripResponse>() {
            @Override
            public void onResponse(@NonNull Call<StartTripResponse> call, @NonNull Response<StartTripResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.START_TRIP);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<StartTripResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * End-trip request, reported as a CommonResponse tagged END_TRIP. No trip state is kept in
     * this class, so pairing start and end calls is up to the caller.
     */
    public void callEndTripApi(EndTripRequest endTripRequest) {
        CommonMethods.showInput(ApiConstant.END_TRIP, endTripRequest);
        iAppAPIs.endTripApi(ApiConstant.END_TRIP, endTripRequest).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(@NonNull Call<CommonResponse> call, @NonNull Response<CommonResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.END_TRIP);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CommonResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Fetches the announcement MP3 list and reports an AnnouncementResponse tagged
     * ANNOUNCEMENT_MP3_LIST.
     */
    public void callAnnouncementMP3ListApi(AnnouncementRequest announcementRequest) {
        CommonMethods.showInput(ApiConstant.ANNOUNCEMENT_MP3_LIST, announcementRequest);
        iAppAPIs.callAnnouncementMP3List(ApiConstant.ANNOUNCEMENT_MP3_LIST, announcementRequest).enqueue(new Callback<AnnouncementResponse>() {
            @Override
            public void onResponse(@NonNull Call<AnnouncementResponse> call, @NonNull Response<AnnouncementResponse> response) {
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.ANNOUNCEMENT_MP3_LIST);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AnnouncementResponse> call, @NonNull Throwable t) {
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Downloads one MP3 from the given URL. Unlike the other calls, it skips showInput and
     * showOutput and keeps its Call in mp3DownloadCall so the download can be cancelled. Success
     * is tagged with the URL itself rather than an ApiConstant, which lets the listener match each
     * body to the file it asked for.
     */
    public void callAnnouncementMP3DownloadApi(String mp3Url) {
        // Stored before enqueue so that cancelAnnouncementMP3DownloadApi can reach the call as
        // soon as it is queued.
        mp3DownloadCall = iAppAPIs.callAnnouncementMP3Download(mp3Url);
        mp3DownloadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // The raw ResponseBody is handed over unread and not logged. The listener owns
                    // it and must consume and close it.
                    apisCallbacks.onSuccess(response.body(), mp3Url);
                } else {
                    try {
                        // A failed download usually carries a non-JSON body, such as a 404 HTML
                        // page. Parsing then throws, and the listener gets the reason phrase from
                        // the catch block.
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // When a download is cancelled through cancelAnnouncementMP3DownloadApi, Retrofit
                // reports it here. The listener therefore sees a cancellation as the same generic
                // message as a network error.
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

    /**
     * Cancels only the most recent download. It does nothing before the first download has
     * started, and cancelling after the result was delivered leaves that result unchanged.
     */
    public void cancelAnnouncementMP3DownloadApi() {
        if (mp3DownloadCall != null)
            mp3DownloadCall.cancel();
    }

    /**
     * Uploads offline signal data as a multipart request made of a vehicle_id part and the
     * json_file and file_name bodies. The caller builds all three parts; this method passes them
     * through unchanged.
     */
    public void callOfflineSignalSyncApi(MultipartBody.Part vehicle_id,RequestBody json_file,RequestBody file_name) {

        // Logs only the endpoint instead of calling showInput, so the content of the multipart
        // request is never printed.
        Log.e("Credentials:","url : "+ApiConstant.OFFLINE_SIGNAL_SYNC);

        iAppAPIs.callOfflineSignalSyncApi(ApiConstant.OFFLINE_SIGNAL_SYNC, vehicle_id,json_file,file_name).enqueue(new Callback<OfflineSignalSyncResponse>() {
            @Override
            public void onResponse(@NonNull Call<OfflineSignalSyncResponse> call, @NonNull Response<OfflineSignalSyncResponse> response) {
                // A 200 reports an OfflineSignalSyncResponse tagged OFFLINE_SIGNAL_SYNC. Any other
                // status is reported as a failure with no tag, so the listener cannot tell which
                // parts reached the server.
                if (response.code() == 200) {
                    CommonMethods.showOutput(response.body());
                    apisCallbacks.onSuccess(response.body(), ApiConstant.OFFLINE_SIGNAL_SYNC);
                } else {
                    try {
                        String erroeResponse = new JSONObject(response.errorBody().string()).getString("detail");
                        apisCallbacks.onFailure(erroeResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                        apisCallbacks.onFailure(response.message());
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<OfflineSignalSyncResponse> call, @NonNull Throwable t) {
                // Upload timeouts and connection drops end here as the same generic message.
                // Nothing is kept for a retry, so the caller must hold on to its data and send it
                // again.
                apisCallbacks.onFailure("We regret for the inconvenience. Please try after some time");
            }
        });
    }

}
