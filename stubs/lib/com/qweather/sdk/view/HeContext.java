// Weather SDK replacement: the application context the SDK keeps once it is first used.
package com.qweather.sdk.view;

import android.content.Context;

public class HeContext {
    public static Context context;
}
