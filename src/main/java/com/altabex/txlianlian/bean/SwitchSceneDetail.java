/*
 * Holds the chosen state of one switch or light channel in a scene action. Each field is only
 * stored and returned: the channel position, the product, an int status, a display label, the
 * property id in switchTrueName, and color, color temperature, luminance and selected color as
 * text.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * One channel of a switch or light in a scene action: the property (switchTrueName), its label and the chosen state.
 */
public class SwitchSceneDetail implements Serializable {
    /**
     * An int that defaults to 0, so a channel whose position was never set reads as position 0.
     */
    public int position;
    public String productId;
    /**
     * Kept as set; nothing here limits it to particular on or off values.
     */
    public int status;
    public String switchName;
    /**
     * Holds the property id, which is separate from the switchName label shown to the user; the
     * id, not the label, names the channel's property.
     */
    public String switchTrueName;
    public String color;
    public String colorTemp;
    public String luminance;
    public String selectColor;

    public int getPosition() {
        return position;
    }

    public String getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getSwitchName() {
        return switchName;
    }

    public String getSwitchTrueName() {
        return switchTrueName;
    }

    public String getColor() {
        return color;
    }

    public String getColorTemp() {
        return colorTemp;
    }

    public String getLuminance() {
        return luminance;
    }

    public String getSelectColor() {
        return selectColor;
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public void setProductId(String value) {
        this.productId = value;
    }

    public void setStatus(int value) {
        this.status = value;
    }

    public void setSwitchName(String value) {
        this.switchName = value;
    }

    public void setSwitchTrueName(String value) {
        this.switchTrueName = value;
    }

    public void setColor(String value) {
        this.color = value;
    }

    public void setColorTemp(String value) {
        this.colorTemp = value;
    }

    public void setLuminance(String value) {
        this.luminance = value;
    }

    public void setSelectColor(String value) {
        this.selectColor = value;
    }
}
