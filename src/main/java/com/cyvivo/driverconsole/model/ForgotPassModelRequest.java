/*
 * Holds an email and a lang_Code string for a forgot-password request; both start null and are
 * stored exactly as set, with no checks.
 */
package com.cyvivo.driverconsole.model;

public class ForgotPassModelRequest {
    private String email,lang_Code;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLang_Code() {
        return lang_Code;
    }

    public void setLang_Code(String lang_Code) {
        this.lang_Code = lang_Code;
    }
}
