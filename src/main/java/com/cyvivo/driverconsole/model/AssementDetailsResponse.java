package com.cyvivo.driverconsole.model;

import java.io.Serializable;

//Assessment api response
public class AssementDetailsResponse implements Serializable {
}
