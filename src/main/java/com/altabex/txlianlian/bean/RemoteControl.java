/*
 * Serializable holder of thirteen public fields describing a remote control, each with a getter
 * and setter. It can be built empty or converted from the SDK class of the same simple name.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class RemoteControl implements Serializable {

    /**
     * The fields are public, so the accessors are not the only way to read or change them.
     */
    public String rc_command;
    public String rid;
    public String name;
    public int t;
    public String be_rmodel;
    public String rmodel;
    public String rdesc;
    public String order_no;
    public int zip;
    public int v;
    public int codeset;
    public String _o;
    public String _z;

    public String getBe_rmodel() {
        return be_rmodel;
    }

    public int getCodeset() {
        return codeset;
    }

    public String getName() {
        return name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getRc_command() {
        return rc_command;
    }

    public String getRdesc() {
        return rdesc;
    }

    public String getRid() {
        return rid;
    }

    public String getRmodel() {
        return rmodel;
    }

    public int getT() {
        return t;
    }

    public int getV() {
        return v;
    }

    public void setBe_rmodel(String be_rmodel) {
        this.be_rmodel = be_rmodel;
    }

    public void setCodeset(int codeset) {
        this.codeset = codeset;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setRc_command(String rc_command) {
        this.rc_command = rc_command;
    }

    public void setRdesc(String rdesc) {
        this.rdesc = rdesc;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setRmodel(String rmodel) {
        this.rmodel = rmodel;
    }

    public void setT(int t) {
        this.t = t;
    }

    public void setV(int v) {
        this.v = v;
    }

    public int getZip() {
        return zip;
    }

    public void setZip(int zip) {
        this.zip = zip;
    }

    public String get_o() {
        return _o;
    }

    public String get_z() {
        return _z;
    }

    public void set_o(String _o) {
        this._o = _o;
    }

    public void set_z(String _z) {
        this._z = _z;
    }

    /**
     * Lists all thirteen fields, printing null for unset strings and 0 for unset ints.
     */
    @Override
    public String toString() {
        return "RemoteControl{" +
                "rc_command='" + rc_command + '\'' +
                ", rid='" + rid + '\'' +
                ", name='" + name + '\'' +
                ", t=" + t +
                ", be_rmodel='" + be_rmodel + '\'' +
                ", rmodel='" + rmodel + '\'' +
                ", rdesc='" + rdesc + '\'' +
                ", order_no='" + order_no + '\'' +
                ", zip=" + zip +
                ", v=" + v +
                ", codeset=" + codeset +
                ", _o='" + _o + '\'' +
                ", _z='" + _z + '\'' +
                '}';
    }

    /**
     * The parameter's type is fully qualified because it shares this class's simple name. Only
     * four fields are copied: t from gettId, name, rc_command from getRcCommand, and v from
     * getVersion. The other nine keep their defaults, so rid stays null and zip stays 0.
     */
    public RemoteControl(com.jdsh.sdk.ir.model.RemoteControl remoteControl){
        this.t = remoteControl.gettId();
        this.name = remoteControl.getName();
        this.rc_command = remoteControl.getRcCommand();
        this.v = remoteControl.getVersion();
    }

    /**
     * Leaves every string null and every int 0, so the fields must be set afterwards.
     */
    public RemoteControl() {
    }
}
