// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContactReader {
    public static class Contact {
        final List<String> names;
        final List<String> phoneNumbers;

        public Contact(List<String> names, List<String> phoneNumbers) {
            this.names = names;
            this.phoneNumbers = phoneNumbers;
        }
    }

    /** The device's address book: each contact's display names and phone numbers, from its data rows. */
    static ArrayList<Contact> readAllContacts(Context context) {
        Map<Long, Contact> contacts = new LinkedHashMap<>();
        String[] columns = {ContactsContract.Data.CONTACT_ID, ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1};
        try (Cursor rows = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI, columns,
                ContactsContract.Data.MIMETYPE + " IN (?, ?)",
                new String[]{StructuredName.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE}, null)) {
            while (rows != null && rows.moveToNext()) {
                Contact contact = contacts.computeIfAbsent(rows.getLong(0), id -> new Contact(new ArrayList<>(), new ArrayList<>()));
                (Phone.CONTENT_ITEM_TYPE.equals(rows.getString(1)) ? contact.phoneNumbers : contact.names).add(rows.getString(2));
            }
        }
        return new ArrayList<>(contacts.values());
    }
}
