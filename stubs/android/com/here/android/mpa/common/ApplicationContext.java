// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

import android.content.Context;

public class ApplicationContext {
    public ApplicationContext(Context context) {
    }
}
