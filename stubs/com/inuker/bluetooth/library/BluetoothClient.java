// Stand-in for BluetoothKit (com.inuker), not served: only what the app calls.
package com.inuker.bluetooth.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * BLE client over simulated peripherals (SimulatedBleDevice). All callbacks arrive on the main looper.
 * Nothing is found unless a run powers a device on; Bluetooth starts switched on (setBluetoothOpened to change).
 */
public class BluetoothClient {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Map<String, SimulatedBleDevice> DEVICES = new LinkedHashMap<>();
    private static final Set<String> CONNECTED = new HashSet<>();
    private static final Map<String, List<BleConnectStatusListener>> STATUS_LISTENERS = new LinkedHashMap<>();
    private static final List<BluetoothStateListener> STATE_LISTENERS = new ArrayList<>();
    /** mac|service|character → notify subscriber */
    private static final Map<String, BleNotifyResponse> NOTIFIES = new LinkedHashMap<>();
    private static boolean opened = true;
    private static Search current;

    /**
     * The context is ignored and every instance shares the same static simulated state; the
     * library's client wraps the Android Bluetooth adapter obtained through the context.
     */
    public BluetoothClient(Context context) {
    }

    // ---- test hooks ----

    static synchronized void powerOn(SimulatedBleDevice device) {
        DEVICES.put(device.mac, device);
        if (current != null) current.report();
    }

    static synchronized void powerOff(SimulatedBleDevice device) {
        DEVICES.remove(device.mac);
        dropConnection(device.mac);
    }

    static synchronized void deliverNotify(SimulatedBleDevice device, UUID service, UUID character, byte[] value) {
        final BleNotifyResponse response = NOTIFIES.get(key(device.mac, service, character));
        if (response == null || !CONNECTED.contains(device.mac)) return;
        final UUID s = service, c = character;
        final byte[] v = value.clone();
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                response.onNotify(s, c, v);
            }
        });
    }

    /** Switches the (simulated) Bluetooth adapter, telling the state listeners. */
    public static synchronized void setBluetoothOpened(final boolean open) {
        if (opened == open) return;
        opened = open;
        if (!open) {
            for (String mac : new ArrayList<>(CONNECTED)) dropConnection(mac);
            if (current != null) current.cancel();
        }
        for (final BluetoothStateListener l : new ArrayList<>(STATE_LISTENERS)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    l.onStateChanged(open);
                }
            });
        }
    }

    /** Forgets every device, connection and listener (between runs). */
    public static synchronized void reset() {
        if (current != null) current.cancel();
        DEVICES.clear();
        CONNECTED.clear();
        STATUS_LISTENERS.clear();
        STATE_LISTENERS.clear();
        NOTIFIES.clear();
        opened = true;
    }

    // ---- client API ----

    public boolean isBluetoothOpened() {
        return opened;
    }

    /**
     * Switches on at once and always returns true; the library asks the system adapter to enable,
     * returns whether that request was accepted, and state listeners hear of the change only when
     * the system reports it.
     */
    public boolean openBluetooth() {
        setBluetoothOpened(true);
        return true;
    }

    public boolean closeBluetooth() {
        setBluetoothOpened(false);
        return true;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        synchronized (BluetoothClient.class) {
            if (!STATE_LISTENERS.contains(listener)) STATE_LISTENERS.add(listener);
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        synchronized (BluetoothClient.class) {
            STATE_LISTENERS.remove(listener);
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (BluetoothClient.class) {
            List<BleConnectStatusListener> list = STATUS_LISTENERS.get(mac);
            if (list == null) STATUS_LISTENERS.put(mac, list = new ArrayList<>());
            if (!list.contains(listener)) list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        synchronized (BluetoothClient.class) {
            List<BleConnectStatusListener> list = STATUS_LISTENERS.get(mac);
            if (list != null) list.remove(listener);
        }
    }

    /**
     * Only the request's total duration is used, and each powered-on device is found once per
     * search, including devices powered on while it runs; the library runs the request's BLE and
     * classic scan tasks against the radio.
     */
    public void search(SearchRequest request, SearchResponse response) {
        synchronized (BluetoothClient.class) {
            if (current != null) current.cancel();
            if (!opened) {
                post(response, 3);
                return;
            }
            current = new Search(request, response);
            current.start();
        }
    }

    public void stopSearch() {
        synchronized (BluetoothClient.class) {
            if (current != null) current.cancel();
        }
    }

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        final SimulatedBleDevice device;
        synchronized (BluetoothClient.class) {
            device = opened ? DEVICES.get(mac) : null;
        }
        if (device == null) {
            int attempts = options == null ? 1 : options.getConnectRetry() + 1;
            int timeout = options == null ? 30000 : options.getConnectTimeout();
            HANDLER.postDelayed(new Runnable() {
                @Override
                public void run() {
                    response.onResponse(Constants.REQUEST_FAILED, null);
                }
            }, (long) attempts * timeout);
            return;
        }
        // A known device connects after a fixed 300 ms with the profile it declares; the library
        // opens a GATT connection and discovers the services before answering.
        HANDLER.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (BluetoothClient.class) {
                    if (DEVICES.get(mac) != device || !opened) {
                        response.onResponse(Constants.REQUEST_FAILED, null);
                        return;
                    }
                    CONNECTED.add(mac);
                }
                fireStatus(mac, Constants.STATUS_CONNECTED);
                response.onResponse(Constants.REQUEST_SUCCESS, device.getProfile());
            }
        }, 300);
    }

    public void disconnect(String mac) {
        synchronized (BluetoothClient.class) {
            dropConnection(mac);
        }
    }

    /**
     * Only records the subscriber, which deliverNotify later calls; the library also enables
     * notifications on the peripheral.
     */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        int code;
        synchronized (BluetoothClient.class) {
            SimulatedBleDevice device = DEVICES.get(mac);
            if (device != null && CONNECTED.contains(mac) && device.getProfile().containsCharacter(service, character)) {
                NOTIFIES.put(key(mac, service, character), response);
                code = Constants.REQUEST_SUCCESS;
            } else {
                code = Constants.REQUEST_FAILED;
            }
        }
        postCode(response, code);
    }

    public void unnotify(String mac, UUID service, UUID character) {
        synchronized (BluetoothClient.class) {
            NOTIFIES.remove(key(mac, service, character));
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, final BleWriteResponse response) {
        SimulatedBleDevice device;
        synchronized (BluetoothClient.class) {
            device = DEVICES.get(mac);
            if (device == null || !CONNECTED.contains(mac) || !device.getProfile().containsCharacter(service, character)) {
                device = null;
            }
        }
        final int code;
        if (device == null) {
            code = Constants.REQUEST_FAILED;
        } else {
            // The simulated device handles the write at once on the caller's thread and its code
            // is posted back; the library queues a GATT write and reports when the stack completes
            // it.
            device.written.add(value.clone());
            code = device.onWrite(service, character, value.clone());
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) response.onResponse(code);
            }
        });
    }

    public void requestMtu(String mac, final int mtu, final BleMtuResponse response) {
        final SimulatedBleDevice device;
        synchronized (BluetoothClient.class) {
            device = CONNECTED.contains(mac) ? DEVICES.get(mac) : null;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The granted MTU comes from the simulated device; the library negotiates it over
                // GATT.
                if (device == null) response.onResponse(Constants.REQUEST_FAILED, null);
                else response.onResponse(Constants.REQUEST_SUCCESS, device.onMtuRequest(mtu));
            }
        });
    }

    // ---- internals ----

    private static String key(String mac, UUID service, UUID character) {
        return mac + "|" + service + "|" + character;
    }

    private static void dropConnection(String mac) {
        if (!CONNECTED.remove(mac)) return;
        String prefix = mac + "|";
        for (String k : new ArrayList<>(NOTIFIES.keySet())) {
            if (k.startsWith(prefix)) NOTIFIES.remove(k);
        }
        fireStatus(mac, Constants.STATUS_DISCONNECTED);
    }

    private static void fireStatus(final String mac, final int status) {
        List<BleConnectStatusListener> list = STATUS_LISTENERS.get(mac);
        if (list == null) return;
        for (final BleConnectStatusListener l : new ArrayList<>(list)) {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    l.onConnectStatusChanged(mac, status);
                }
            });
        }
    }

    private static void postCode(final BleNotifyResponse response, final int code) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                response.onResponse(code);
            }
        });
    }

    /** what: 1 started, 3 stopped, 4 canceled */
    private static void post(final SearchResponse response, final int what) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (what == 1) response.onSearchStarted();
                else if (what == 3) response.onSearchStopped();
                else response.onSearchCanceled();
            }
        });
    }

    private static final class Search {
        final SearchRequest request;
        final SearchResponse response;
        final Set<String> reported = new HashSet<>();
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                synchronized (BluetoothClient.class) {
                    if (current != Search.this) return;
                    current = null;
                }
                response.onSearchStopped();
            }
        };

        Search(SearchRequest request, SearchResponse response) {
            this.request = request;
            this.response = response;
        }

        void start() {
            post(response, 1);
            report();
            HANDLER.postDelayed(finish, request.getTotalDuration());
        }

        /** Reports every powered-on device not yet reported in this search. */
        void report() {
            for (final SimulatedBleDevice d : DEVICES.values()) {
                if (!reported.add(d.mac)) continue;
                final SearchResult result = new SearchResult(d.mac, d.name, d.rssi, d.getScanRecord());
                HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (BluetoothClient.class) {
                            if (current != Search.this) return;
                        }
                        response.onDeviceFound(result);
                    }
                });
            }
        }

        void cancel() {
            HANDLER.removeCallbacks(finish);
            if (current == this) current = null;
            post(response, 4);
        }
    }
}
