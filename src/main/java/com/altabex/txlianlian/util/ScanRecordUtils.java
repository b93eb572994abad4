/*
 * Parses the raw advertising bytes of a BLE scan result into a list of service UUID strings and a
 * local name, building a fresh instance on each parse call. Parsing walks the length-prefixed
 * fields in order and stops at the first zero length or at a field that would run past the array,
 * keeping whatever was read up to that point.
 */
package com.altabex.txlianlian.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a BLE advertisement (scan record): its service UUIDs and local name.
 */
public class ScanRecordUtils {

    private final List<String> services = new ArrayList<>();
    private String localName;

    public List<String> getServices() {
        return services;
    }

    public String getLocalName() {
        return localName;
    }

    /**
     * The record is a run of [length][type][data] fields; 16-, 32- and 128-bit service UUID lists
     * (types 0x02-0x07) give the services (a 16-bit one as its four hex digits, e.g. "ffff"), types 0x08/0x09 the name.
     */
    public static ScanRecordUtils parse(byte[] record) {
        ScanRecordUtils result = new ScanRecordUtils();
        if (record == null) return result;
        int i = 0;
        while (i < record.length) {
            int length = record[i] & 0xff;
            if (length == 0 || i + 1 + length > record.length) break;
            int type = record[i + 1] & 0xff;
            int start = i + 2;
            int dataLength = length - 1;
            switch (type) {
                case 0x02:
                case 0x03:
                    for (int j = start; j + 1 < start + dataLength; j += 2) {
                        // UUIDs are little-endian: the bytes 0x0d 0x18 give 0x180d, which is
                        // stored as "180d".
                        int uuid16 = (record[j] & 0xff) | ((record[j + 1] & 0xff) << 8);
                        result.services.add(String.format(Locale.US, "%04x", uuid16));
                    }
                    break;
                case 0x04:
                case 0x05:
                    for (int j = start; j + 3 < start + dataLength; j += 4) {
                        long uuid32 = (record[j] & 0xffL) | ((record[j + 1] & 0xffL) << 8) | ((record[j + 2] & 0xffL) << 16) | ((record[j + 3] & 0xffL) << 24);
                        // A 32-bit UUID is written into the Bluetooth base UUID, while a 16-bit
                        // one stays as its short hex form.
                        result.services.add(String.format(Locale.US, "%08x-0000-1000-8000-00805f9b34fb", uuid32));
                    }
                    break;
                case 0x06:
                case 0x07:
                    for (int j = start; j + 15 < start + dataLength; j += 16) {
                        StringBuilder hex = new StringBuilder();
                        // 128-bit UUIDs are stored little-endian, so the 16 bytes are read from
                        // last to first before the dashes go in at 8-4-4-4-12.
                        for (int k = 15; k >= 0; k--) {
                            hex.append(String.format(Locale.US, "%02x", record[j + k] & 0xff));
                        }
                        result.services.add(hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
                                + hex.substring(16, 20) + "-" + hex.substring(20));
                    }
                    break;
                case 0x08:
                case 0x09:
                    // A later name field replaces an earlier one, so when the record has both a
                    // shortened (0x08) and a complete (0x09) name, the one that comes last wins.
                    result.localName = new String(record, start, dataLength, java.nio.charset.StandardCharsets.UTF_8);
                    break;
                default:
                    break;
            }
            // The length byte counts the type and the data but not itself, hence the +1 to reach
            // the next field.
            i += length + 1;
        }
        return result;
    }
}
