// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ContactReader {
    public static class Contact {
        final List<String> names;
        final List<String> phoneNumbers;

        public Contact(List<String> names, List<String> phoneNumbers) {
            this.names = names;
            this.phoneNumbers = phoneNumbers;
        }
    }

    /** The address book readAllContacts returns a copy of; nothing reads the device's one. */
    static final ArrayList<Contact> s_contacts = new ArrayList<>();

    static ArrayList<Contact> readAllContacts(Context context) {
        return new ArrayList<>(s_contacts);
    }
}
