/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

public class SyncDataModel implements Serializable {
}
