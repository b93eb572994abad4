// Stand-in for BluetoothKit (com.inuker), not served: a simulated BLE peripheral that a run powers on (test hook).
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A peripheral the stand-in BluetoothClient can find and talk to. A run builds one, adds its GATT services,
 * calls powerOn(), and overrides onWrite to answer the app (replies go out with notify()).
 */
public class SimulatedBleDevice {
    public final String mac;
    public final String name;
    public int rssi = -50;
    private byte[] scanRecord;
    private final Map<UUID, List<UUID>> services = new LinkedHashMap<>();
    final List<byte[]> written = new ArrayList<>();

    public SimulatedBleDevice(String mac, String name) {
        this.mac = mac;
        this.name = name;
    }

    public SimulatedBleDevice addService(UUID service, UUID... characters) {
        List<UUID> list = new ArrayList<>();
        for (UUID c : characters) list.add(c);
        services.put(service, list);
        return this;
    }

    /** Raw advertisement; by default built from the name and the 16-bit service UUIDs. */
    public SimulatedBleDevice setScanRecord(byte[] scanRecord) {
        this.scanRecord = scanRecord;
        return this;
    }

    public byte[] getScanRecord() {
        if (scanRecord != null) return scanRecord;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        ByteArrayOutputStream uuids = new ByteArrayOutputStream();
        for (UUID u : services.keySet()) {
            int short16 = (int) ((u.getMostSignificantBits() >>> 32) & 0xffff);
            uuids.write(short16 & 0xff);
            uuids.write((short16 >> 8) & 0xff);
        }
        if (uuids.size() > 0) {
            out.write(uuids.size() + 1);
            out.write(0x03);
            byte[] b = uuids.toByteArray();
            out.write(b, 0, b.length);
        }
        if (name != null) {
            byte[] n = name.getBytes();
            out.write(n.length + 1);
            out.write(0x09);
            out.write(n, 0, n.length);
        }
        return out.toByteArray();
    }

    public BleGattProfile getProfile() {
        List<BleGattService> list = new ArrayList<>();
        for (Map.Entry<UUID, List<UUID>> e : services.entrySet()) {
            List<BleGattCharacter> chars = new ArrayList<>();
            for (UUID c : e.getValue()) chars.add(new BleGattCharacter(c));
            list.add(new BleGattService(e.getKey(), chars));
        }
        return new BleGattProfile(list);
    }

    /** Every value the app wrote to this device, in order. */
    public List<byte[]> getWritten() {
        return written;
    }

    public void powerOn() {
        BluetoothClient.powerOn(this);
    }

    public void powerOff() {
        BluetoothClient.powerOff(this);
    }

    /** Sends a notification to the app if it has opened notify on that characteristic. */
    public void notify(UUID service, UUID character, byte[] value) {
        BluetoothClient.deliverNotify(this, service, character, value);
    }

    /** Called for each write from the app; return a BluetoothKit code (0 = success). */
    public int onWrite(UUID service, UUID character, byte[] value) {
        return Constants.REQUEST_SUCCESS;
    }

    /** The MTU the device grants for a request. */
    public int onMtuRequest(int mtu) {
        return Math.min(mtu, 247);
    }
}
