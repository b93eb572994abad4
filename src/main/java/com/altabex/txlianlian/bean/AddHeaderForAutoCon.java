/*
 * Header row reporting view type 1, carrying a title and an int flag. Which values of the flag
 * mean what is left to the code that reads it.
 */
package com.altabex.txlianlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddHeaderForAutoCon implements MultiItemEntity {
    /**
     * An int rather than a boolean; it starts at 0 until setShowEmptyHeader changes it.
     */
    public int showEmptyHeader=0;//是否显示设备/场景条件为空item

    public String title;

    public AddHeaderForAutoCon(String title){
        this.title=title;
    }
    /**
     * Leaves title null, so code reading getTitle must handle null.
     */
    public AddHeaderForAutoCon(){
    }
    public int getShowEmptyHeader() {
        return showEmptyHeader;
    }

    public String getTitle() {
        return title;
    }

    public void setShowEmptyHeader(int showEmptyHeader) {
        this.showEmptyHeader = showEmptyHeader;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
