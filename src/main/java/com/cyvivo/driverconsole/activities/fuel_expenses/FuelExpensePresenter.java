/*
 * Links FuelExpenseView to FuelExpenseInterator. A request starts only when a view is attached and
 * the device is connected. Replies hide progress first, then either move the view on or show the
 * server's message.
 */
package com.cyvivo.driverconsole.activities.fuel_expenses;

import android.content.Context;

import com.cyvivo.driverconsole.model.CommonResponse;
import com.cyvivo.driverconsole.retrofit.ApiConstant;
import com.cyvivo.driverconsole.utility.Utils;

public class FuelExpensePresenter implements FuelExpenseInterator.onApiCall {

    private Context mContext;
    private FuelExpenseInterator mInteractor;
    private FuelExpenseView mView;

    public FuelExpensePresenter(FuelExpenseInterator interactor, FuelExpenseView view) {
        this.mInteractor = interactor;
        this.mView = view;
    }

    /**
     * The context comes with each call because the constructor takes none, so mContext is null
     * until the first call.
     */
    public void callFuelExpenseApi(Context context, String amount, String quantity, String odometer) {
        this.mContext = context;
        if (mView != null) {
            if (!Utils.isConnected(mContext)) {
                // No connection produces the generic apology text, not a no-internet message.
                mView.setError("We regret for the inconvenience. Please try after some time");
            } else {
                mView.showProgress();
                mInteractor.callFuelExpensesApi(mContext, amount, quantity, odometer, this);
            }
        }
    }

    @Override
    public void onSuccess(Object result, String tagName) {
        mView.hideProgress();
        if (tagName.equals(ApiConstant.FUEL_EXPENSE_UPDATE)) {
            CommonResponse response = ((CommonResponse) result);
            if (response.isResult()) {
                mView.navigateToNextScreen(response, tagName);
            } else {
                mView.setError(response.getMessage());
            }
        }
    }

    @Override
    public void onFailure(String throwable) {
        mView.hideProgress();
        mView.setError(throwable);
    }
}
