/*
 * Tests FinderStore's capped list of finders, newest first, and its contact lookups, which read
 * the device contacts from a fake provider registered with Robolectric. The contact test waits for
 * the load listener before it checks near-match names, phone lookup across formats and recovery of
 * a stored number.
 */
package com.nokia.maps.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Robolectric for android.util.Log and the device's contacts provider.
@RunWith(RobolectricTestRunner.class)
public class FinderStoreTest {
    @Test
    public void storingPastTheCapKeepsTheNewestFirst() {
        // FinderStore's state is static, so clearing first keeps finders from other tests out of
        // the counts.
        FinderStore.clearAll();
        int cap = Settings.s_findersSize;
        // Storing ids 1 to cap + 1 drops the oldest; with a cap of 5 the list ends 6, 5, 4, 3, 2.
        for (int id = 1; id <= cap + 1; id++) {
            FinderStore.storeFinder(new Finder(id, "search " + id));
        }
        List<Finder> finders = FinderStore.getFinders();
        assertEquals(cap, finders.size());
        assertEquals(cap + 1, finders.get(0).getId());
        assertEquals(2, finders.get(cap - 1).getId());
    }

    @Test
    public void findsAContactByANearNameAndByANumberWrittenDifferently() throws InterruptedException {
        // Routes content resolver queries for the contacts authority to DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        CountDownLatch loaded = new CountDownLatch(1);
        // Added before initContacts so the load callback cannot fire unheard.
        FinderStore.addContactListener((source, contacts) -> loaded.countDown());
        FinderStore.initContacts(RuntimeEnvironment.getApplication());
        assertTrue(loaded.await(5, TimeUnit.SECONDS));

        ContactReader.Contact john = FinderStore.findContact("Jon Smith");
        assertNotNull(john);
        assertNull(FinderStore.findContact("Jane Smyth"));
        // Brackets, spaces, a hyphen and a leading 0 in place of +44 all differ from the stored
        // number, yet the same Contact is found.
        assertSame(john, FinderStore.findContactByPhone("(020) 7946-0018"));
        assertNull(FinderStore.findContactByPhone("020 7946 0019"));
        // Gives the number as the contact stores it, not as it was typed.
        assertEquals("+44 20 7946 0018", FinderStore.findMatchingNumber(john, "020 7946 0018"));
    }

    /** The device's contacts provider, holding John Smith's name and number as data rows. */
    public static class DeviceContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // addRow needs one value per projection column, so these rows assume a three-column
            // projection of contact id, mimetype and value; selection and arguments are ignored.
            MatrixCursor rows = new MatrixCursor(projection);
            rows.addRow(new Object[]{7L, StructuredName.CONTENT_ITEM_TYPE, "John Smith"});
            rows.addRow(new Object[]{7L, Phone.CONTENT_ITEM_TYPE, "+44 20 7946 0018"});
            return rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
