package com.cyvivo.driverconsole.model;

/**
 * Reply of IAppAPIs.addNewMessageApi; the app reads nothing from it.
 */
public class AddNewMessageResponseModel {
}
