/*
 * Serializable set of requested settings for one device, all held as Strings: power state, mode,
 * speed and temperature. The fields are public, so direct writes and the setters change the same
 * values. Nothing checks or converts the text.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class AirInfoBean implements Serializable {
    public String set_devNb;
    public String set_state;//电源开关
    public String set_model;//模式
    public String set_speed;//风速
    /**
     * Stored as text, so "26" and "26.0" are different values to any code that compares them.
     */
    public String set_temperature;//温度设定

    public String getSet_devNb() {
        return set_devNb;
    }

    public String getSet_model() {
        return set_model;
    }

    public String getSet_speed() {
        return set_speed;
    }

    public String getSet_state() {
        return set_state;
    }

    public String getSet_temperature() {
        return set_temperature;
    }

    public void setSet_devNb(String set_devNb) {
        this.set_devNb = set_devNb;
    }

    public void setSet_model(String set_model) {
        this.set_model = set_model;
    }

    public void setSet_speed(String set_speed) {
        this.set_speed = set_speed;
    }

    public void setSet_state(String set_state) {
        this.set_state = set_state;
    }

    public void setSet_temperature(String set_temperature) {
        this.set_temperature = set_temperature;
    }
}
