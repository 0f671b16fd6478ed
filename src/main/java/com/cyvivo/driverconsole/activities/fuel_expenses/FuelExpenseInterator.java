/*
 * Builds a fuel-expense request from the entered values and session data, sends it through
 * ApiAuthService, and passes the reply to a listener. The listener and context are kept in fields,
 * and this object is registered as the service callback.
 */
package com.cyvivo.driverconsole.activities.fuel_expenses;

import android.content.Context;

import com.cyvivo.driverconsole.model.FuelExpenseRequest;
import com.cyvivo.driverconsole.retrofit.ApiAuthService;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.retrofit.IApisCallbacks;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

public class FuelExpenseInterator implements IApisCallbacks {

    private Context mContext;
    private FuelExpenseInterator.onApiCall onApiCall;

    @Override
    public void onSuccess(Object result, String tagName) {

        // Replies with any other tag are ignored, so the listener is never called for them and
        // progress is not hidden.
        if (ApiConstant.FUEL_EXPENSE_UPDATE.equals(tagName)) {
            onApiCall.onSuccess(result, tagName);
        }
    }

    @Override
    public void onFailure(String throwable) {
        onApiCall.onFailure(throwable);
    }

    public void callFuelExpensesApi(Context mContext, String amount, String quantity, String odometer, onApiCall onApicall) {
        this.onApiCall = onApicall;
        this.mContext = mContext;
        FuelExpenseRequest request = new FuelExpenseRequest();

        // Vehicle id, customer id and API key come from TSBAppSession under fixed keys, not from
        // CommonInfo as in the profile requests.
        request.setVehicle_id(String.valueOf(TSBAppSession.getInstance().getValue(mContext, "VEHICLE_ID")));
        request.setAmount(amount);
        request.setCurrent_odometer_reading(odometer);
        request.setQuantity(quantity);
        request.setCustomer_id(TSBAppSession.getInstance().getValue(mContext, "CUSTOMER_ID"));
        request.setApi_key(TSBAppSession.getInstance().getValue(mContext, "API_KEY"));
        // The language is always "en" here, whatever language CommonInfo holds.
        request.setLanguage("en");

        ApiAuthService.getInstance(mContext).callFuelExpenseApi(request);
        ApiAuthService.getInstance(mContext).setApisCallbacks(this);
    }

    interface onApiCall {
        void onSuccess(Object result, String tagName);
        void onFailure(String throwable);
    }
}
