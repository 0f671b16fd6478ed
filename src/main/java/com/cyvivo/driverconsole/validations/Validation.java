package com.cyvivo.driverconsole.validations;

import java.util.regex.Pattern;

/**
 * Input rules for the profile, message and CCTV forms. checkEmpty is true when the text is empty;
 * the other checks are true when the text is valid.
 */
public class Validation {

    public static final Pattern IP_ADDRESS = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    public static boolean checkEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean checkUserName(String name) {
        return name != null && name.trim().matches("\\p{L}[\\p{L} .'-]{0,49}");
    }

    public static boolean checkEmail(String email) {
        return email != null && email.trim().matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }

    public static boolean checkPhone(String phone) {
        return phone != null && phone.trim().matches("\\+?\\d{7,15}");
    }

    public static boolean checkPlace(String place) {
        return place != null && place.trim().matches("\\p{L}[\\p{L} .,'-]{1,99}");
    }

    public static boolean checkAddress(String address) {
        return address != null && address.trim().matches("[\\p{L}\\d][\\p{L}\\d\\s.,'#/()-]{2,199}");
    }
}
