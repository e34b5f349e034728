/*
 * Builds display strings for the device from android.os.Build and reads the phone's device id
 * through TelephonyManager, for use in request metadata.
 */
package com.mellavex.tools;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. Manufacturer "abc" with model "X1" gives "Abc X1", while
        // model "abc X1" gives just "Abc X1".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);

        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getDeviceBrand() {
        return capitalize(Build.BRAND);

    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    public static String getDeviceModel() {
        return capitalize(Build.MODEL);
    }

    /**
     * Only the first character is upper-cased and the rest is kept as is. Null or empty input
     * returns "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

}
