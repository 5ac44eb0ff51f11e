/*
 * Returns the country part of the locale in the app's current resource configuration.
 */
package com.sydelia.wifix.util;

import android.content.Context;

public class LocaleUtil {
    public static String getCountryCode(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }
}
