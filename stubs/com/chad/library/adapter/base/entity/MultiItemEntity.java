// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), not served: only what the app calls.
package com.chad.library.adapter.base.entity;

/** An item that tells a BaseMultiItemQuickAdapter which of its layouts it uses. */
public interface MultiItemEntity {

    int getItemType();
}
