/*
 * Describes one product as the product query returns it, with every field held as a string.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;

/**
 * A product as the product query describes it.
 */
public class ProductsEntity implements Serializable {
    public String ProductId;
    public String Name;
    /**
     * Holds JSON text as a String, not an instance of the DataTemplate class, so it must be parsed
     * before use; null is kept as null.
     */
    public String DataTemplate;
    public String NetType;
    public String CategoryId;

    public String getProductId() {
        return ProductId;
    }

    public String getName() {
        return Name;
    }

    public String getDataTemplate() {
        return DataTemplate;
    }

    public String getNetType() {
        return NetType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setProductId(String value) {
        this.ProductId = value;
    }

    public void setName(String value) {
        this.Name = value;
    }

    public void setDataTemplate(String value) {
        this.DataTemplate = value;
    }

    public void setNetType(String value) {
        this.NetType = value;
    }

    public void setCategoryId(String value) {
        this.CategoryId = value;
    }
}
