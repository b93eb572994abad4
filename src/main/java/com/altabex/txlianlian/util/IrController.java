package com.altabex.txlianlian.util;

import android.content.Context;

import com.jdsh.sdk.ir.IrLibrary;
import com.jdsh.sdk.ir.model.BrandResult;
import com.jdsh.sdk.ir.model.IRMessage;
import com.jdsh.sdk.ir.model.MatchRemoteControlResult;
import com.jdsh.sdk.ir.model.RemoteControl;

/**
 * The IR code library for one IR hub (by its device name): brands of an appliance type, candidate
 * remotes of a brand, and a remote's key codes, from the IR SDK's library. Calls may block: run them
 * off the main thread. Failures (no remote for a brand, an unknown rid) come as IllegalStateException.
 */
public class IrController {

    private final String deviceName;

    public IrController(Context context, String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * Connects to the code library: code 1 when it answers.
     */
    public IRMessage connect() {
        return IrLibrary.connect(deviceName);
    }

    /**
     * Brands of an appliance type (1 set-top box, 2 TV, 7 air conditioner, 10 IPTV box ...).
     */
    public BrandResult getBrandList(int type) {
        return IrLibrary.brands(type);
    }

    /**
     * Candidate remotes of a brand and type; getSm() is their number.
     */
    public MatchRemoteControlResult matchRemoteControls(int brandId, int type, int version, int zip) {
        MatchRemoteControlResult result = IrLibrary.match(brandId, type);
        if (result == null) {
            throw new IllegalStateException("no remote of brand " + brandId + " for type " + type);
        }
        return result;
    }

    /**
     * A remote's key codes by its rid.
     */
    public RemoteControl getRemoteControl(String rid, int zip) {
        RemoteControl remote = IrLibrary.remote(rid);
        if (remote == null) {
            throw new IllegalStateException("unknown remote " + rid);
        }
        return remote;
    }
}
