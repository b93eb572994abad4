// Stand-in for the IoT Explorer link SDK's recommend module CategoryItem (com.iot.recommend), not served: only what the app calls.

package com.iot.recommend.entity;

import java.io.Serializable;

/**
 * One product of a recommended category.
 */
public class CategoryItem implements Serializable {

    private String CategoryKey = "";
    private String Name = "";
    private String IconUrl = "";
    private String ProductId = "";

    public String getCategoryKey() {
        return CategoryKey;
    }

    public void setCategoryKey(String categoryKey) {
        this.CategoryKey = categoryKey;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.IconUrl = iconUrl;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

}
