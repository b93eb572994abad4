// Stand-in for the IoT Explorer link SDK's DeviceProductResponse (com.tencent.iot.explorer.link), not served: only what the app calls.

package com.tencent.iot.explorer.link.core.auth.response;

import com.tencent.iot.explorer.link.core.auth.entity.ProductEntity;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of deviceProducts: {"Products":[...]}.
 */
public class DeviceProductResponse implements Serializable {

    private ArrayList<ProductEntity> Products = new ArrayList<>();

    public ArrayList<ProductEntity> getProducts() {
        return Products;
    }

    public void setProducts(ArrayList<ProductEntity> products) {
        this.Products = products;
    }

}
