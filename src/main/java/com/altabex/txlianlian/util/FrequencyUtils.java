package com.altabex.txlianlian.util;

/**
 * Logs a Wi-Fi channel frequency with its band (the device pairing needs 2.4 GHz).
 */
public class FrequencyUtils {

    public static void logFrequency(int frequencyMhz) {
        String band = frequencyMhz > 4900 && frequencyMhz < 5900 ? "5GHz"
                : frequencyMhz > 2400 && frequencyMhz < 2500 ? "2.4GHz" : "unknown";
        LogUtil2.log("FrequencyUtils", "wifi frequency " + frequencyMhz + "MHz (" + band + ")");
    }
}
