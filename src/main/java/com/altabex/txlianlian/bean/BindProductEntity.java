package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * A product the user can add; UIConfig is the JSON text of the product panel (Global.IconUrl is its icon).
 */
public class BindProductEntity implements Serializable {
    public String ProductId;
    public String ProductName;
    public String UIConfig;
    public String CategoryId;

    public String getProductId() {
        return ProductId;
    }

    public String getProductName() {
        return ProductName;
    }

    public String getUIConfig() {
        return UIConfig;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setProductId(String value) {
        this.ProductId = value;
    }

    public void setProductName(String value) {
        this.ProductName = value;
    }

    public void setUIConfig(String value) {
        this.UIConfig = value;
    }

    public void setCategoryId(String value) {
        this.CategoryId = value;
    }
}
