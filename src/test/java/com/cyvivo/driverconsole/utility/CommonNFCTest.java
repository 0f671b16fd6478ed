/*
 * Checks under Robolectric that CommonNFC reads the tag id from an NFC intent as uppercase hex and
 * falls back to an empty string.
 */
package com.cyvivo.driverconsole.utility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonNFCTest {

    @Test
    public void tagIntentGivesItsIdAndPlainIntentGivesEmpty() {
        // setup() runs the activity's lifecycle so CommonNFC gets a live activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CommonNFC commonNFC = new CommonNFC(activity);

        // Bytes 04, A1, 2B, FF give "04A12BFF": two digits per byte, with the leading zero kept.
        Tag tag = Tag.createMockTag(new byte[]{0x04, (byte) 0xA1, 0x2B, (byte) 0xFF}, new int[0], new Bundle[0], 0L);
        Intent tagIntent = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);

        assertEquals("04A12BFF", commonNFC.getNFCMifareCardId(tagIntent));
        assertEquals("", commonNFC.getNFCMifareCardId(new Intent()));
    }
}
