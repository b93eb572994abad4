// Stand-in for the IoT Explorer link SDK's recommend module RecommendListResult (com.iot.recommend), not served: only what the app calls.

package com.iot.recommend.response;

import com.iot.recommend.entity.CategoryItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of getRecommList: {"List":[...]}.
 */
public class RecommendListResult implements Serializable {

    private ArrayList<CategoryItem> list = new ArrayList<>();

    public ArrayList<CategoryItem> getList() {
        return list;
    }

    public void setList(ArrayList<CategoryItem> value) {
        this.list = value;
    }

}
