/*
 * Field-less list entry that only reports view type 6 to a multi-type adapter.
 */
package com.altabex.txlianlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddEmptyForAutoDevice implements MultiItemEntity {


    @Override
    public int getItemType() {
        return 6;
    }

}
