/*
 * Callbacks the fuel-expense screen implements for progress, errors and a successful submission.
 */
package com.cyvivo.driverconsole.activities.fuel_expenses;

public interface FuelExpenseView {
    void showProgress();

    void hideProgress();

    void setError(String message);

    void navigateToNextScreen(Object data, String tagName);
}
