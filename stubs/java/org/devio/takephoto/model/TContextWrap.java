// Stand-in for the TakePhoto library (org.devio.takephoto), which is not served; written from the app's caller (MyCenterActivity).
package org.devio.takephoto.model;

import android.app.Activity;

/**
 * The activity that TakePhoto works for.
 */
public class TContextWrap {

    private Activity activity;

    public static TContextWrap of(Activity activity) {
        TContextWrap wrap = new TContextWrap();
        wrap.activity = activity;
        return wrap;
    }

    public Activity getActivity() {
        return activity;
    }
}
