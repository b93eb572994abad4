/*
 * Serializable holder for the settings chosen for a scene: colour, brightness, colour temperature,
 * saturation, selected picture position, default picture name and scene name. Getters and setters
 * copy values as given, with no range checks or parsing. Being Serializable lets the whole object
 * be put into an Intent extra or a Bundle. Brightness and colour temperature are kept as Strings
 * while saturation is an int, so callers must convert.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

public class AddSceneInfo implements Serializable {
    /**
     * Int fields default to 0 and String fields to null until their setters are called.
     */
    private int selectColor;
    private String brightness;
    private String colorTemp;
    private String defaultPicName;
    private int saturation;
    private int selectPicPosition;
    private String txtSceneName;

    public String getBrightness() {
        return brightness;
    }

    public String getColorTemp() {
        return colorTemp;
    }

    public String getDefaultPicName() {
        return defaultPicName;
    }

    public int getSaturation() {
        return saturation;
    }

    public int getSelectColor() {
        return selectColor;
    }

    public int getSelectPicPosition() {
        return selectPicPosition;
    }

    public String getTxtSceneName() {
        return txtSceneName;
    }

    public void setBrightness(String brightness) {
        this.brightness = brightness;
    }

    public void setColorTemp(String colorTemp) {
        this.colorTemp = colorTemp;
    }

    public void setDefaultPicName(String defaultPicName) {
        this.defaultPicName = defaultPicName;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setSelectPicPosition(int selectPicPosition) {
        this.selectPicPosition = selectPicPosition;
    }

    public void setTxtSceneName(String txtSceneName) {
        this.txtSceneName = txtSceneName;
    }
}
