// Stand-in for BluetoothKit (com.inuker), not served: only what the app calls.
package com.inuker.bluetooth.library.search;

/**
 * Name and address are plain fields here; BluetoothKit's SearchResult reads them from a
 * BluetoothDevice.
 */
public class SearchResult {
    public String address;
    public String name;
    public int rssi;
    public byte[] scanRecord;

    public SearchResult(String address, String name, int rssi, byte[] scanRecord) {
        this.address = address;
        this.name = name;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SearchResult{name=" + name + ", mac=" + address + ", rssi=" + rssi + "}";
    }
}
