// Stand-in for the IoT Explorer link SDK's ProductEntity (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.entity;

import java.io.Serializable;

/**
 * Product description, as deviceProducts answers it.
 */
public class ProductEntity implements Serializable {

    private String ProductId = "";
    private String Name = "";
    private String Description = "";
    private String ProductType = "";
    private String NetType = "";
    private String CategoryId = "";
    private String IconUrl = "";
    private String DataTemplate = "";
    private String AppTemplate = "";
    private long CreateTime;

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        this.ProductId = productId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String productType) {
        this.ProductType = productType;
    }

    public String getNetType() {
        return NetType;
    }

    public void setNetType(String netType) {
        this.NetType = netType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        this.CategoryId = categoryId;
    }

    public String getIconUrl() {
        return IconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.IconUrl = iconUrl;
    }

    public String getDataTemplate() {
        return DataTemplate;
    }

    public void setDataTemplate(String dataTemplate) {
        this.DataTemplate = dataTemplate;
    }

    public String getAppTemplate() {
        return AppTemplate;
    }

    public void setAppTemplate(String appTemplate) {
        this.AppTemplate = appTemplate;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        this.CreateTime = createTime;
    }

}
