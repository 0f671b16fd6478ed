/*
 * Declares the Retrofit service, where each method builds one HTTP call. Every method takes its
 * address as a @Url argument instead of a path in the annotation. An absolute URL replaces the
 * client's base URL, and a relative one resolves against it. The converter of the Retrofit
 * instance that creates the service turns request bodies into JSON and parses responses into the
 * declared model. One method uploads multipart parts and one returns the raw download body. Each
 * returned Call runs once, through execute or enqueue, so a retry needs clone() or a fresh call.
 */
package com.cyvivo.driverconsole.retrofit;

import com.cyvivo.driverconsole.model.AddMessageSpinnerResponseModel;
import com.cyvivo.driverconsole.model.AddNewMessageRequestModel;
import com.cyvivo.driverconsole.model.AddNewMessageResponseModel;
import com.cyvivo.driverconsole.model.AnnouncementRequest;
import com.cyvivo.driverconsole.model.AnnouncementResponse;
import com.cyvivo.driverconsole.model.AssesmentHistoryRequest;
import com.cyvivo.driverconsole.model.AssessmentCategoriesListRequest;
import com.cyvivo.driverconsole.model.AssessmentCategoriesListResponse;
import com.cyvivo.driverconsole.model.AssessmentHistoryListRequest;
import com.cyvivo.driverconsole.model.AssessmentHistoryListResponse;
import com.cyvivo.driverconsole.model.AssessmentListBasedOnCatRequest;
import com.cyvivo.driverconsole.model.AssessmentListBasedOnCatResponse;
import com.cyvivo.driverconsole.model.AttendanceRequest;
import com.cyvivo.driverconsole.model.AttendanceUpdateResponse;
import com.cyvivo.driverconsole.model.CCTVConfigRequest;
import com.cyvivo.driverconsole.model.ChangeAndResetPasswordModel;
import com.cyvivo.driverconsole.model.ChatMessageRequestModel;
import com.cyvivo.driverconsole.model.ChatMessageResponseModel;
import com.cyvivo.driverconsole.model.ClearAllNotificationRequestModel;
import com.cyvivo.driverconsole.model.ClearAllNotificationResponseModel;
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
import com.cyvivo.driverconsole.model.ParentRequest;
import com.cyvivo.driverconsole.model.ParentResponse;
import com.cyvivo.driverconsole.model.PhotoShareRequest;
import com.cyvivo.driverconsole.model.PhotoShareResponse;
import com.cyvivo.driverconsole.model.PickUpPointRelocationRequestModel;
import com.cyvivo.driverconsole.model.PredefinedRouteRequest;
import com.cyvivo.driverconsole.model.PredefinedRouteResponse;
import com.cyvivo.driverconsole.model.RequestForUpdateLocation;
import com.cyvivo.driverconsole.model.SearchStudentListModel;
import com.cyvivo.driverconsole.model.SendChatMessageResponseModel;
import com.cyvivo.driverconsole.model.StartQuizResponse;
import com.cyvivo.driverconsole.model.StartTripRequest;
import com.cyvivo.driverconsole.model.StartTripResponse;
import com.cyvivo.driverconsole.model.SubmitAssesmentRequest;
import com.cyvivo.driverconsole.model.SubmittedAnswersResponse;
import com.cyvivo.driverconsole.model.TransporterLoginRequest;
import com.cyvivo.driverconsole.model.TransporterLoginResponse;
import com.cyvivo.driverconsole.model.TripListRequest;
import com.cyvivo.driverconsole.model.TripListResponse;
import com.cyvivo.driverconsole.model.UpdateStudProfilePicRequest;
import com.cyvivo.driverconsole.model.UpdateStudProfilePicResponse;
import com.cyvivo.driverconsole.model.VehiclConfigurationRequest;
import com.cyvivo.driverconsole.model.VehicleConfigResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Interface class contains configured API structure of all api methods
 */
public interface IAppAPIs {

    /**
     * Shares AssesmentHistoryRequest with callStartQuizApi. The two differ only in the URL passed
     * and in the response model parsed.
     */
    @POST
    Call<SubmittedAnswersResponse> callAssesmentHistoryApi(@Url String url, @Body AssesmentHistoryRequest request);

    /**
     * Shares PredefinedRouteResponse with searchStudentFromSchool, so both yield the same result
     * shape from different request bodies.
     */
    @POST
    Call<PredefinedRouteResponse> studentManifestList(@Url String url, @Body PredefinedRouteRequest request);

    @POST
    Call<AssessmentHistoryListResponse> callAssessmentHistoryListApi(@Url String url, @Body AssessmentHistoryListRequest request);

    @POST
    Call<StartQuizResponse> callStartQuizApi(@Url String url, @Body AssesmentHistoryRequest request);

    @POST
    Call<NotificationResponseModel> NotificationlistApi(@Url String url, @Body NotificationRequestModel request);

    @Multipart
    @POST
    Call<OfflineSignalSyncResponse> callOfflineSignalSyncApi(@Url String url, @Part MultipartBody.Part file,
                                                             @Part("customer_id") RequestBody body,
                                                             @Part("api_key") RequestBody apikey);
    /**
     * On a non-2xx status, the Response body is null and the server's payload sits in errorBody(),
     * unparsed. Callback.onFailure fires only for I/O or conversion errors, not for HTTP error
     * codes.
     */
    @POST
    Call<AssessmentCategoriesListResponse> callAssessmentCategoriesList(@Url String url, @Body AssessmentCategoriesListRequest request);

    /**
     * One of several methods returning CommonResponse, so the type alone does not show which
     * endpoint a response came from.
     */
    @POST
    Call<CommonResponse> callSubmitAnswerApi(@Url String url, @Body SubmitAssesmentRequest request);

    @POST
    Call<AssessmentListBasedOnCatResponse> callAssessmentBasedOnCategories(@Url String url, @Body AssessmentListBasedOnCatRequest request);

    @POST
    Call<UpdateStudProfilePicResponse> callUpdateStudProfilePicApi(@Url String url, @Body UpdateStudProfilePicRequest request);

    @POST
    Call<AnnouncementResponse> callAnnouncementMP3List(@Url String url, @Body AnnouncementRequest request);

    @POST
    Call<InstantRouteResponse> callInstantRouteApi(@Url String url, @Body InstantRouteRequest request);

    @POST
    Call<PredefinedRouteResponse> searchStudentFromSchool(@Url String url, @Body SearchStudentListModel request);

    /**
     * Takes DeleteNotificationRequest, a different body type from the
     * ClearAllNotificationRequestModel used by clearAllNotificationsApi.
     */
    @POST
    Call<CommonResponse> DeleteNotifications(@Url String url, @Body DeleteNotificationRequest request);

    @POST
    Call<DriversListResponse> driverListApi(@Url String url, @Body DriverListRequest request);

    @POST
    Call<ParentResponse> parentList(@Url String url, @Body ParentRequest request);

    @POST
    Call<CommonResponse> CallLocationUpdateApi(@Url String url, @Body RequestForUpdateLocation request);
    @POST
    Call<ClearAllNotificationResponseModel> clearAllNotificationsApi(@Url String url, @Body ClearAllNotificationRequestModel request);

    /**
     * addNewMessageApi and callAddChatMessageApi send the same AddNewMessageRequestModel but parse
     * different response models, so swapping them changes how the reply is decoded.
     */
    @POST
    Call<AddNewMessageResponseModel> addNewMessageApi(@Url String url, @Body AddNewMessageRequestModel request);

    @POST
    Call<ChatMessageResponseModel> getChatMessageListApi(@Url String url, @Body ChatMessageRequestModel request);

    @POST
    Call<TripListResponse> driverTripSelectionListApi(@Url String url, @Body TripListRequest request);

    /**
     * getMessageListApi and getSpinnerItemList both send CommonRequestModel; only the URL and the
     * response model differ.
     */
    @POST
    Call<MessagelistResponseModel> getMessageListApi(@Url String url, @Body CommonRequestModel request);

    @POST
    Call<AddMessageSpinnerResponseModel> getSpinnerItemList(@Url String url, @Body CommonRequestModel request);

    @POST
    Call<SendChatMessageResponseModel> callAddChatMessageApi(@Url String url, @Body AddNewMessageRequestModel request);

    @POST
    Call<DriverProfileResponse> updateDriverProfile(@Url String url, @Body DriverProfileRequest request);


    /**
     * Uses ChangeAndResetPasswordModel as both request and response; changePasswordApi sends the
     * same type but parses CommonResponse.
     */
    @POST
    Call<ChangeAndResetPasswordModel> ResetPasswordApi(@Url String url, @Body ChangeAndResetPasswordModel request);

    /**
     * Password login and card login share DriverLoginResponse, so the code after login receives
     * the same type from either.
     */
    @POST
    Call<DriverLoginResponse> driverLoginApi(@Url String url, @Body DriverLoginRequest request);

    @POST
    Call<DriverLoginResponse> driverCardLoginApi(@Url String url, @Body DriverCardLoginRequest request);

    @GET
    Call<ResponseBody> callAnnouncementMP3Download(@Url String url);

    @POST
    Call<TransporterLoginResponse> transporterLoginApi(@Url String url, @Body TransporterLoginRequest request);

    @POST
    Call<CommonResponse> updateCCTVConfig(@Url String url, @Body CCTVConfigRequest request);

    @POST
    Call<CommonResponse> driverEmailVerificationApi(@Url String url, @Body DriverEmailVerificationRequest request);

    @POST
    Call<PhotoShareResponse> callPhotoShareApi(@Url String url, @Body PhotoShareRequest request);

    @POST
    Call<CommonResponse> tokenVerificationApi(@Url String url, @Body DriverTokenVerificationRequest request);

    @POST
    Call<GetDriverProfileResponse> userProfileDataApi(@Url String url, @Body GetDriverProfileRequest request);

    /**
     * Returns StartTripResponse, while endTripApi returns only CommonResponse, so trip-start data
     * comes back through this call alone.
     */
    @POST
    Call<StartTripResponse> startTripApi(@Url String url, @Body StartTripRequest request);

    @POST
    Call<AttendanceUpdateResponse> unboardTripApi(@Url String url, @Body AttendanceRequest request);

    @POST
    Call<CommonResponse> CallPickupRelocationApi(@Url String url, @Body PickUpPointRelocationRequestModel request);

    @POST
    Call<CommonResponse> forgotPassApi(@Url String url, @Body ForgotPassModelRequest request);

    @POST
    Call<CommonResponse> endTripApi(@Url String url, @Body EndTripRequest request);

    @POST
    Call<VehicleConfigResponse> updateVehicleConfig(@Url String url, @Body VehiclConfigurationRequest request);

    @POST
    Call<CommonResponse> fuelExpenseApi(@Url String url, @Body FuelExpenseRequest request);

    @POST
    Call<CommonResponse> changePasswordApi(@Url String url, @Body ChangeAndResetPasswordModel request);
}
