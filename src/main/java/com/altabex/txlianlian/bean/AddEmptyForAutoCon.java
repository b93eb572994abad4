/*
 * Field-less list entry that only reports view type 5 to a multi-type adapter.
 */
package com.altabex.txlianlian.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddEmptyForAutoCon implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 5;
    }

}
