/*
 * Lazily creates one BluetoothClient on the application context and forwards search, connect, MTU,
 * listener, notify and write calls to it. startScan is the only path that fills the shared scan
 * list. It clears the list when a search starts and adds devices deduplicated by MAC address,
 * under a lock, and getScanResults returns a copy. search with a caller's own response and
 * stopSearch do not touch that list.
 */
package com.altabex.txlianlian.util;

import com.altabex.txlianlian.base.App;
import com.inuker.bluetooth.library.BluetoothClient;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's one Bluetooth LE client: search, connect, notify, write.
 */
public class BleManager {

    /**
     * Created on first use by getInstance, which is synchronized so two threads cannot each build
     * a client.
     */
    private static BleManager instance;
    private final BluetoothClient client;
    private final List<SearchResult> scanResults = new ArrayList<>();

    private BleManager() {
        // Needs App's instance to exist already, so the first getInstance call must come after the
        // application object is set up.
        client = new BluetoothClient(App.getInstance());
    }

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public BluetoothClient getClient() {
        return client;
    }

    public boolean isEnabled() {
        return client.isBluetoothOpened();
    }

    /**
     * This search leaves scanResults untouched; only startScan fills it.
     */
    public void search(SearchRequest request, SearchResponse response) {
        client.search(request, response);
    }

    /**
     * Searches LE devices for 10 s, three times, keeping what it finds in getScanResults().
     */
    public void startScan() {
        // Asks the library for LE searches of 10000 ms, repeated 3 times.
        SearchRequest request = new SearchRequest.Builder().searchBluetoothLeDevice(10000, 3).build();
        client.search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                synchronized (scanResults) {
                    // Clears at each search start, so results from an earlier scan never mix with
                    // the new one.
                    scanResults.clear();
                }
            }

            @Override
            public void onDeviceFound(SearchResult device) {
                // The lock is needed because library callbacks and getScanResults callers may run
                // on different threads.
                synchronized (scanResults) {
                    for (SearchResult r : scanResults) {
                        // Deduplicates by MAC address, so the first result seen for an address is
                        // kept and later sightings of it are dropped.
                        if (r.getAddress().equals(device.getAddress())) return;
                    }
                    scanResults.add(device);
                }
            }

            @Override
            public void onSearchStopped() {
            }

            @Override
            public void onSearchCanceled() {
            }
        });
    }

    public List<SearchResult> getScanResults() {
        synchronized (scanResults) {
            // Returns a snapshot, so callers can iterate while new devices arrive without a
            // ConcurrentModificationException.
            return new ArrayList<>(scanResults);
        }
    }

    public void stopSearch() {
        // Stops whatever search is running, including startScan's, and leaves the collected
        // results in place.
        client.stopSearch();
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        client.connect(mac, options, response);
    }

    public void disconnect(String mac) {
        client.disconnect(mac);
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        client.requestMtu(mac, mtu, response);
    }

    public void addBluetoothStateListener(BluetoothStateListener listener) {
        client.registerBluetoothStateListener(listener);
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        client.registerConnectStatusListener(mac, listener);
    }

    public void openNotify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        // Wraps the library's notify call; the response reports subscription success and the
        // incoming characteristic values for that mac.
        client.notify(mac, service, character, response);
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        // Passes the byte array straight to the library; any splitting to fit the MTU is up to the
        // caller or the library.
        client.write(mac, service, character, value, response);
    }
}
