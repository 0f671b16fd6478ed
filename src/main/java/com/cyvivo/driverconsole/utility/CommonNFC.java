package com.cyvivo.driverconsole.utility;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;

/**
 * Card reading for login screens: foreground dispatch brings a scanned tag to the activity's
 * onNewIntent, and getNFCMifareCardId turns that intent into the card id in hex ("" if none).
 * The context must be the Activity; a device without NFC is left alone.
 */
public class CommonNFC {

    private final Context mContext;
    private NfcAdapter mNfcAdapter;
    private PendingIntent mPendingIntent;

    public CommonNFC(Context context) {
        this.mContext = context;
    }

    public void intialiseNFC() {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
        Intent intent = new Intent(mContext, mContext.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        mPendingIntent = PendingIntent.getActivity(mContext, 0, intent, flags);
    }

    public void onResumeNFC() {
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch((Activity) mContext, mPendingIntent, null, null);
        }
    }

    public void onPauseNFC() {
        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch((Activity) mContext);
        }
    }

    public String getNFCMifareCardId(Intent intent) {
        byte[] id = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (id == null && tag != null) {
            id = tag.getId();
        }
        if (id == null) {
            return "";
        }
        StringBuilder cardId = new StringBuilder();
        for (byte b : id) {
            cardId.append(String.format("%02X", b));
        }
        return cardId.toString();
    }
}
