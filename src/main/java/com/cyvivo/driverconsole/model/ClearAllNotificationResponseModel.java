/*
 * An empty response type with no fields or methods, so its instances carry no data.
 */
package com.cyvivo.driverconsole.model;

public class ClearAllNotificationResponseModel {
}
