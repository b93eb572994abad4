/*
 * Header row reporting view type 3, with a public title and an int flag that starts at 0. Title
 * has no accessors and is read or written directly.
 */
package com.altabex.txlianlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddHeaderForAutoDevice implements MultiItemEntity {

    public int showEmptyHeader=0;//是否显示设备/场景条件为空item

    public String title;

    public AddHeaderForAutoDevice(String title){
        this.title=title;
    }
    public AddHeaderForAutoDevice(){
        // Unlike AddHeaderForAutoCon's no-arg constructor, this one never leaves title null.
        title="";
    }
    public int getShowEmptyHeader() {
        return showEmptyHeader;
    }

    public void setShowEmptyHeader(int showEmptyHeader) {
        this.showEmptyHeader = showEmptyHeader;
    }

    @Override
    public int getItemType() {
        return 3;
    }

}
