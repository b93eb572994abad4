/*
 * Shows a list of bind-product entries in a three-column grid. newInstance stores the caller's
 * list on the instance. onViewCreated builds the adapter around that same list and attaches it to
 * the RecyclerView, and initData pushes the list to the adapter through updateList. updateList
 * does nothing until the adapter exists, so any call made before onViewCreated is dropped.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.BindProductAdapter;
import com.altabex.txlianlian.bean.BindProductEntity;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class BindProductListFragment extends BaseFragment {

    @BindView(R.id.rv_device_category)
    public RecyclerView rvDeviceCategory;

    /**
     * Starts empty, so a fragment built without newInstance shows an empty grid. newInstance
     * replaces this reference with the caller's list rather than copying it.
     */
    public List<BindProductEntity> productList = new ArrayList<>();

    public BindProductAdapter adapter;

    public static BindProductListFragment newInstance(List<BindProductEntity> productList) {
        BindProductListFragment fragment = new BindProductListFragment();
        fragment.productList = productList;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_image_text;
    }

    @Override
    public void initStatusBar(StatusBarHelper mStatusBarHelper) {
        mStatusBarHelper.transparentStatusBar();
        mStatusBarHelper.statusBarDarkFont(true);
        mStatusBarHelper.init();
    }


    @Override
    public void initData() {
        updateList(productList);
    }


    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The 3 is the column count, so for example seven products fill two full rows and one cell
        // of a third row.
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        adapter = new BindProductAdapter(productList);
        rvDeviceCategory.setLayoutManager(manager);
        rvDeviceCategory.setAdapter(adapter);
    }

    /**
     * 刷新列表
     */
    public final void updateList(List<BindProductEntity> list) {
        // adapter stays null until onViewCreated runs. Without this check, an early call would
        // throw a NullPointerException.
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

}
