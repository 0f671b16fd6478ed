/*
 * Pairs a display title with a language code. Both are set once in the constructor and only read
 * afterwards, since the class has no setters.
 */
package com.cyvivo.driverconsole.model;

import java.io.Serializable;

/**
 * One language of the language picker.
 */
public class LanguageModel implements Serializable {

    private String language_title;
    private String language_code;

    public LanguageModel(String language_title, String language_code) {
        this.language_title = language_title;
        this.language_code = language_code;
    }

    public String getLanguage_title() {
        return language_title;
    }

    public String getLanguage_code() {
        return language_code;
    }
}
