// Stand-in for BluetoothKit (com.inuker), not served: only what the app calls.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattProfile {
    private final List<BleGattService> services = new ArrayList<>();

    public BleGattProfile(List<BleGattService> services) {
        this.services.addAll(services);
    }

    public List<BleGattService> getServices() {
        return services;
    }

    public BleGattService getService(UUID uuid) {
        for (BleGattService service : services) {
            if (service.getUuid().equals(uuid)) return service;
        }
        return null;
    }

    public boolean containsCharacter(UUID service, UUID character) {
        BleGattService s = getService(service);
        if (s == null) return false;
        for (BleGattCharacter c : s.getCharacters()) {
            if (c.getUuid().equals(character)) return true;
        }
        return false;
    }
}
