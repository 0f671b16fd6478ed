package com.nokia.maps.nlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Robolectric only because the store logs through android.util.Log.
@RunWith(RobolectricTestRunner.class)
public class FinderStoreTest {
    @Test
    public void storingPastTheCapKeepsTheNewestFirst() {
        FinderStore.clearAll();
        int cap = Settings.s_findersSize;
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
        ContactReader.s_contacts.add(new ContactReader.Contact(Arrays.asList("John Smith"), Arrays.asList("+44 20 7946 0018")));
        CountDownLatch loaded = new CountDownLatch(1);
        FinderStore.addContactListener((source, contacts) -> loaded.countDown());
        FinderStore.initContacts(RuntimeEnvironment.getApplication());
        assertTrue(loaded.await(5, TimeUnit.SECONDS));

        ContactReader.Contact john = FinderStore.findContact("Jon Smith");
        assertNotNull(john);
        assertNull(FinderStore.findContact("Jane Smyth"));
        assertSame(john, FinderStore.findContactByPhone("(020) 7946-0018"));
        assertNull(FinderStore.findContactByPhone("020 7946 0019"));
    }
}
