/*
 * Wraps one reply of the scene list. SceneList starts empty, and Total is a separate int that
 * nothing here checks against the list's size.
 */
package com.altabex.txlianlian.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SceneListResponse implements Serializable {
    public ArrayList<SceneListItem> SceneList = new ArrayList<>();
    public int Total;

    public ArrayList<SceneListItem> getSceneList() {
        return SceneList;
    }

    public int getTotal() {
        return Total;
    }

    public void setSceneList(ArrayList<SceneListItem> value) {
        this.SceneList = value;
    }

    public void setTotal(int value) {
        this.Total = value;
    }
}
