/*
 * Shows the devices a user can bind, grouped by category: a vertical list of five category titles
 * and a three-column grid of the products in the selected category. initData fills the titles,
 * builds the title list and starts the remote fetch. The fetch callback sorts the returned
 * products by product ID into per-category lists, collects them in categoryLists in title order,
 * and shows the grid for selectedTab. Tapping a title updates selectedTab and redraws the grid
 * from categoryLists, so selectedTab is state shared by the tap handler and the load callback.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.BindProductAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.bean.BindProductResponse;
import com.altabex.txlianlian.view.VerticalViewPager;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.adapter.SortListAdapter;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动添加设备
 */
public class ManualAddDeviceFragment extends BaseFragment implements SortListAdapter.OnSortClickListener {

    @BindView(R.id.device_sort_list)
    public RecyclerView device_sort_list;
    @BindView(R.id.device_list)
    public RecyclerView device_list;
    @BindView(R.id.vertical_viewpager)
    public VerticalViewPager vertical_viewpager;

    @BindView(R.id.ll_no_device)
    public LinearLayout ll_no_device;

    /**
     * Holds one list fragment per category, in the same order as tabTitles.
     */
    public ArrayList<Fragment> tabFragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();

    public SortListAdapter sortAdapter;

    public BindProductAdapter deviceAdapter;

    /**
     * allProducts holds the latest full response, and the five lists below are its per-category
     * subsets. On each non-empty successful load they are cleared and refilled in place rather
     * than replaced.
     */
    public List<BindProductEntity> allProducts = new ArrayList<>();
    public List<BindProductEntity> networkProducts = new ArrayList<>();
    public List<BindProductEntity> electricalProducts = new ArrayList<>();
    public List<BindProductEntity> householdProducts = new ArrayList<>();
    public List<BindProductEntity> sensorProducts = new ArrayList<>();
    public List<BindProductEntity> entertainmentProducts = new ArrayList<>();

    /**
     * Index into tabTitles and categoryLists. It starts at the first category and can be changed
     * by a tap before the data arrives.
     */
    public int selectedTab = 0;
    /**
     * Stays empty until a load returns a non-empty product list, which is why callers check its
     * size before indexing it.
     */
    public ArrayList<List<BindProductEntity>> categoryLists = new ArrayList<>();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the empty-state placeholder hidden once the view is torn down.
        ll_no_device.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manual_add_device;
    }

    @Override
    public void initStatusBar(StatusBarHelper mStatusBar) {
        mStatusBar.transparentStatusBar();
        mStatusBar.statusBarDarkFont(true);
        mStatusBar.init();
    }

    @Override
    public void initData() {
        // The order of these titles fixes which category each tapped position maps to, so
        // tabFragments and categoryLists must be filled in the same order.
        tabTitles.add("网络设备");
        tabTitles.add("电工照明");
        tabTitles.add("家用电器");
        tabTitles.add("安防传感");
        tabTitles.add("影音娱乐");

        tabFragments.add(BindProductListFragment.newInstance(networkProducts));
        tabFragments.add(BindProductListFragment.newInstance(electricalProducts));
        tabFragments.add(BindProductListFragment.newInstance(householdProducts));
        tabFragments.add(BindProductListFragment.newInstance(sensorProducts));
        tabFragments.add(BindProductListFragment.newInstance(entertainmentProducts));

        // The title adapter reads tabTitles, so the titles must be added first. The fetch runs
        // last and fills the grid when it returns.
        initSortList();
        loadBindProductList();
    }

    /**
     * 确定设备所属种类
     *
     * @return 设备所属种类，未知时为 null
     */
    public final String resolveCategory(String productId) {
        // Each array lists the product IDs of one category, and matching is an exact,
        // case-sensitive string comparison.
        String[] network = {
                "NN32XXTQLL",
                "66NJB3J6DH"
        };
        String[] electrical = {
                "BEW8WWB196",
                "WFTNYALZU9",
                "RG0N3US5E8",
                "NICAX6OI8W",
                "ZZLKZ7SKD3",
                "Y3CXU33AXF",
                "7R8TSYEFM4",
                "PDCFCNRX97",
                "ZQO8Z4FXNR",
                "HZRS49IGKF",
                "RLTRA0SSHB",
                "SUI5KTKQTD",
                "GV8V62GRZC",
                "XQUEPU4GH6",
                "FI8IJ12S0O",
                "76W3TCCCPK",
                "0I0T7Q7C03",
                "NKKLNDVRXJ",
                "D5T8H45N9J",
                "8ZAMWDP5WQ",
                "GU884PAR3M",
                "YY79GPGH6Y",
                "S7RVLM91AO",
                "07GMSTGCUC",
                "G79RHMP0UD",
                "KFXYS0H9PD",
                "6VBZ2PYY07",
                "SLA748JTIK",
                "NQ0CKWJZTZ",
                "ZIP4G9IKYY",
                "DVDE9VUWJY",
                "KZTU1B2N2Y"
        };
        String[] household = {
                "9QVMHIYKH0",
                "IT2N207B7V",
                "L1XNRPGUJL"
        };
        String[] sensor = {
                "XF51TB1GEE",
                "M3XPKHX0QB",
                "U016FRH922",
                "BG3XV8K6VD",
                "TWD7BFA7UH",
                "QTAIKJTRQF",
                "PL4552TFIJ",
                "MX614IV9CN",
                "QA2YK67ZTS",
                "TOTPRYLX98",
                "GBBH88OPJ2",
                "FR4XTD6WWI",
                "LU7UI6MFXP",
                "ACXNPFCOQS",
                "7FJNB3NUU9",
                "Q109GBC6NE"
        };

        // The arrays are scanned in the order network, electrical, household, sensor, and the
        // first match wins. An ID found in none of them gives null. productId must be non-null
        // because equals is called on it. For example, an ID listed only in the sensor array
        // passes through the first three loops and returns "sensor".
        for (int i = 0; i < network.length; i++) {
            if (productId.equals(network[i])) {
                return "network";
            }
        }
        for (int i = 0; i < electrical.length; i++) {
            if (productId.equals(electrical[i])) {
                return "electrical";
            }
        }
        for (int i = 0; i < household.length; i++) {
            if (productId.equals(household[i])) {
                return "household";
            }
        }
        for (int i = 0; i < sensor.length; i++) {
            if (productId.equals(sensor[i])) {
                return "sensor";
            }
        }
        return null;
    }

    /**
     * 获取可绑定的产品列表
     */
    public final void loadBindProductList() {
        // The dialog is dismissed in either callback, except when the fragment is detached, in
        // which case both callbacks return before dismissing it.
        LoadingDialogManager.getInstance().show(getContext());
        IoTAuth.INSTANCE.getDeviceImpl().getBindProductList(new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // Once the fragment is detached, the toast and all UI work are skipped.
                if (isDetached()) {
                    return;
                }
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    BindProductResponse bindProductResponse = response.parse(BindProductResponse.class);
                    // The full list is replaced on every successful response.
                    allProducts.clear();
                    allProducts.addAll(bindProductResponse.getProductList());
                    // With an empty product list, the per-category lists, categoryLists and the
                    // grid are all left as they were.
                    if (!CollectionUtils.isEmpty(allProducts)) {
                        // categoryLists is cleared before the five lists are added again, so
                        // repeated loads never leave more than five entries in it.
                        categoryLists.clear();
                        networkProducts.clear();
                        electricalProducts.clear();
                        householdProducts.clear();
                        sensorProducts.clear();
                        entertainmentProducts.clear();

                        for (int i = 0; i < allProducts.size(); i++) {
                            // resolveCategory returns a single string, so each product goes into
                            // at most one list. Products with an unknown ID are left out of every
                            // list.
                            if (resolveCategory(allProducts.get(i).getProductId()) != null) {
                                if (resolveCategory(allProducts.get(i).getProductId()).equals("network")) {
                                    networkProducts.add(allProducts.get(i));
                                }
                                if (resolveCategory(allProducts.get(i).getProductId()).equals("electrical")) {
                                    electricalProducts.add(allProducts.get(i));
                                }
                                if (resolveCategory(allProducts.get(i).getProductId()).equals("household")) {
                                    householdProducts.add(allProducts.get(i));
                                }
                                if (resolveCategory(allProducts.get(i).getProductId()).equals("sensor")) {
                                    sensorProducts.add(allProducts.get(i));
                                }
                                if (resolveCategory(allProducts.get(i).getProductId()).equals("entertainment")) {
                                    entertainmentProducts.add(allProducts.get(i));
                                }
                            }
                        }
                        // 按分类列表的顺序存放，下标与分类位置对应
                        categoryLists.add(networkProducts);
                        categoryLists.add(electricalProducts);
                        categoryLists.add(householdProducts);
                        categoryLists.add(sensorProducts);
                        categoryLists.add(entertainmentProducts);
                        // Reading selectedTab rather than 0 keeps a title tapped during loading.
                        // For example, tapping the third title first sets selectedTab to 2, and
                        // this line then shows householdProducts.
                        showDeviceGrid(categoryLists.get(selectedTab));
                    }
                } else {
                    // Only code -1000 is handled. The message "Token无效" sends the user to log in
                    // again, and any other message is shown as a toast. Other failure codes show
                    // nothing.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化类名列表
     */
    public final void initSortList() {
        // 设备分类
        sortAdapter = new SortListAdapter(tabTitles, getContext());
        // The titles are laid out as a vertical list, and taps come back to onSortClick because
        // this fragment is the listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        device_sort_list.setLayoutManager(layoutManager);
        sortAdapter.setOnSortClickListener(this);
        device_sort_list.setAdapter(sortAdapter);
    }

    /**
     * 初始化列表
     */
    public final void showDeviceGrid(List<BindProductEntity> categoryList) {
        // Each call creates a new adapter and a new three-column grid manager. For an empty list
        // the existing adapter is kept, and only the visibility switches to the placeholder.
        if (categoryList.size() > 0) {
            deviceAdapter = new BindProductAdapter(categoryList);
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            device_list.setLayoutManager(layoutManager);
            device_list.setAdapter(deviceAdapter);

            ll_no_device.setVisibility(View.GONE);
            device_list.setVisibility(View.VISIBLE);
        } else {
            ll_no_device.setVisibility(View.VISIBLE);
            device_list.setVisibility(View.GONE);
        }
    }

    /**
     * 点击响应
     */
    @Override
    public void onSortClick(int position) {
        // Re-selecting the current tab does nothing. selectedTab matches the grid shown for
        // categoryLists.get(selectedTab) after loading.
        if (selectedTab == position) {
            return;
        }
        selectedTab = position;
        // notifyDataSetChanged redraws every title so the highlight moves from the old position to
        // the new one.
        sortAdapter.setSelectedPosition(position);
        sortAdapter.notifyDataSetChanged();
        // Before data has loaded, categoryLists is empty, so only the highlight and selectedTab
        // change. The grid catches up when the load callback reads selectedTab.
        if (categoryLists.size() > 0) {
            showDeviceGrid(categoryLists.get(position));
        }
    }
}
