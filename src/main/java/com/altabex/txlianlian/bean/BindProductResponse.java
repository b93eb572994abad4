/*
 * Wraps one reply of the product list for adding devices. ProductList starts empty and Total is a
 * separate count, and nothing here ties Total to the list's size.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BindProductResponse implements Serializable {
    public ArrayList<BindProductEntity> ProductList = new ArrayList<>();
    public int Total;

    public ArrayList<BindProductEntity> getProductList() {
        return ProductList;
    }

    public int getTotal() {
        return Total;
    }

    public void setProductList(ArrayList<BindProductEntity> value) {
        this.ProductList = value;
    }

    public void setTotal(int value) {
        this.Total = value;
    }
}
