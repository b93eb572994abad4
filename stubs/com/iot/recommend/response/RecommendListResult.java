// Stand-in for the IoT Explorer link SDK's recommend module RecommendListResult (com.iot.recommend), not served: only what the app calls.

package com.iot.recommend.response;

import com.iot.recommend.entity.CategoryItem;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Body of getRecommList: {"List":[...]}.
 */
public class RecommendListResult implements Serializable {

    private List<CategoryItem> list = new ArrayList<>();

    public List<CategoryItem> getList() {
        return list;
    }

    public void setList(List<CategoryItem> value) {
        this.list = value;
    }

}
