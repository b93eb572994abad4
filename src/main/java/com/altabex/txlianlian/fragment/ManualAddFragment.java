/*
 * Shows bindable products in five tabbed category pages, with a vertical tab strip beside a
 * ViewPager. initData builds the category titles and one BindProductListFragment per category,
 * each given one of the product list fields. It then wires the pager and the tabs, and requests
 * the bindable product list from IoTAuth. When that request succeeds, loadBindProductList sorts
 * each returned product into a category list by matching its id against fixed id arrays in
 * categoryOfProduct, then asks the pager adapter to refresh. The titles, the page fragments and
 * the product lists line up index for index across the pager adapter, the tab adapter and the
 * sorting step.
 */
package com.altabex.txlianlian.fragment;

import android.graphics.Color;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.bean.BindProductResponse;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.adapter.FragmentTitlePagerAdapter;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.QTabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class ManualAddFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    public VerticalTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    public FragmentTitlePagerAdapter adapter;
    /**
     * Page fragments in tab order; index i must match index i of categoryNames, because the pager
     * adapter and the tab strip both read them by position.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> categoryNames = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manual_add;
    }

    @Override
    public void initStatusBar(StatusBarHelper statusBarHelper) {
        statusBarHelper.transparentStatusBar();
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }

    @Override
    public void initData() {
        // Five titles, in the same order as the five fragments added below; the tab adapter takes
        // its tab count from the size of this list.
        categoryNames.add("网络设备");
        categoryNames.add("电工照明");
        categoryNames.add("家用电器");
        categoryNames.add("安防传感");
        categoryNames.add("影音娱乐");

        // Each page gets its category's list field while that list is still empty;
        // loadBindProductList later adds to these same list objects instead of replacing them.
        fragments.add(BindProductListFragment.newInstance(networkProducts));
        fragments.add(BindProductListFragment.newInstance(electricalProducts));
        fragments.add(BindProductListFragment.newInstance(householdProducts));
        fragments.add(BindProductListFragment.newInstance(sensorProducts));
        fragments.add(BindProductListFragment.newInstance(entertainmentProducts));

        adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), categoryNames, fragments);
        viewPager.setAdapter(adapter);
        // A limit of 50 is well above the five pages, so every page stays alive once created
        // instead of being destroyed when it scrolls off screen.
        viewPager.setOffscreenPageLimit(50);
        // Runs after setAdapter because setupTabs ends by linking the tab strip to viewPager.
        setupTabs();

        loadBindProductList();
    }

    /**
     * These field initializers run when the fragment is constructed, so the lists are already
     * non-null when initData, declared above them, hands them to the pages; allProducts is cleared
     * and refilled on each successful response.
     */
    public List<BindProductEntity> allProducts = new ArrayList<>();

    public List<BindProductEntity> networkProducts = new ArrayList<>();
    public List<BindProductEntity> electricalProducts = new ArrayList<>();
    public List<BindProductEntity> householdProducts = new ArrayList<>();
    public List<BindProductEntity> sensorProducts = new ArrayList<>();
    public List<BindProductEntity> entertainmentProducts = new ArrayList<>();

    // Returns the tab category of a product id, or null when the id is not listed.
    public final String categoryOfProduct(String productId) {
        // These local arrays shadow the list fields of the same names, and only these strings are
        // compared; productId must not be null, since equals is called on it.
        String[] networkProducts = new String[]{"NN32XXTQLL", "66NJB3J6DH"};
        String[] electricalProducts = new String[]{"BEW8WWB196", "WFTNYALZU9", "RG0N3US5E8", "NICAX6OI8W", "ZZLKZ7SKD3", "Y3CXU33AXF", "7R8TSYEFM4", "PDCFCNRX97", "ZQO8Z4FXNR", "HZRS49IGKF", "RLTRA0SSHB", "SUI5KTKQTD", "GV8V62GRZC", "XQUEPU4GH6", "FI8IJ12S0O", "76W3TCCCPK", "0I0T7Q7C03", "NKKLNDVRXJ", "D5T8H45N9J", "GU884PAR3M", "YY79GPGH6Y", "S7RVLM91AO", "07GMSTGCUC", "G79RHMP0UD", "SLA748JTIK", "6VBZ2PYY07", "8ZAMWDP5WQ", "KFXYS0H9PD"};
        String[] householdProducts = new String[]{"9QVMHIYKH0", "IT2N207B7V", "L1XNRPGUJL"};
        String[] sensorProducts = new String[]{"XF51TB1GEE", "M3XPKHX0QB", "Q109GBC6NE", "U016FRH922", "BG3XV8K6VD", "TWD7BFA7UH", "QTAIKJTRQF", "PL4552TFIJ", "MX614IV9CN", "QA2YK67ZTS", "TOTPRYLX98", "GBBH88OPJ2", "FR4XTD6WWI", "LU7UI6MFXP", "ACXNPFCOQS"};

        // The arrays are searched in the order network, electrical, household, sensor, and the
        // first match wins: an id found only in householdProducts passes the first two loops and
        // returns household at the third.
        for (int i = 0; i < networkProducts.length; i++) {
            if (productId.equals(networkProducts[i])) {
                return "network";
            }
        }
        for (int i = 0; i < electricalProducts.length; i++) {
            if (productId.equals(electricalProducts[i])) {
                return "electrical";
            }
        }
        for (int i = 0; i < householdProducts.length; i++) {
            if (productId.equals(householdProducts[i])) {
                return "household";
            }
        }
        for (int i = 0; i < sensorProducts.length; i++) {
            if (productId.equals(sensorProducts[i])) {
                return "sensor";
            }
        }
        return null;
    }

    /**
     * The request is asynchronous and its callback runs later, so the fragment may no longer be
     * attached when the result arrives.
     */
    public final void loadBindProductList() {
        IoTAuth.INSTANCE.getDeviceImpl().getBindProductList(new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getBindProductList", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Once detached, the callback returns early, so no list or adapter is touched for
                // a fragment that has left its activity.
                if (isDetached()) {
                    return;
                }

                Log.e("getBindProductList", JSON.toJSONString(response));

                if (response.isSuccess()) {
                    BindProductResponse bindProductResponse = response.parse(BindProductResponse.class);

                    allProducts.clear();
                    allProducts.addAll(bindProductResponse.getProductList());

                    if (!CollectionUtils.isEmpty(allProducts)) {
                        for (int i = 0; i < allProducts.size(); i++) {
                            // Ids that categoryOfProduct does not list are skipped here, which
                            // also keeps the equals calls below from running on null.
                            if (categoryOfProduct(allProducts.get(i).getProductId()) == null) {
                                continue;
                            }
                            // categoryOfProduct is called again for each comparison; it gives the
                            // same answer for the same id, so at most one of these branches adds
                            // the product.
                            if (categoryOfProduct(allProducts.get(i).getProductId()).equals("network")) {
                                networkProducts.add(allProducts.get(i));
                            }
                            if (categoryOfProduct(allProducts.get(i).getProductId()).equals("electrical")) {
                                electricalProducts.add(allProducts.get(i));
                            }
                            if (categoryOfProduct(allProducts.get(i).getProductId()).equals("household")) {
                                householdProducts.add(allProducts.get(i));
                            }
                            if (categoryOfProduct(allProducts.get(i).getProductId()).equals("sensor")) {
                                sensorProducts.add(allProducts.get(i));
                            }
                            if (categoryOfProduct(allProducts.get(i).getProductId()).equals("entertainment")) {
                                entertainmentProducts.add(allProducts.get(i));
                            }
                        }

                        // Refreshes the pager with the same titles and fragments; this only
                        // happens when the response held at least one product.
                        adapter.setData(categoryNames, fragments);
                    }
                } else {
                    // Only the invalid-token response, code -1000 with that exact message, leads
                    // to the expiry toast and reLogin; other unsuccessful responses are ignored,
                    // and fail only logs.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(_mActivity);
                    }
                }
            }
        });
    }

    public final void setupTabs() {
        tabLayout.addTab(new QTabView(_mActivity));
        // Both listener bodies are empty, so selecting or reselecting a tab runs no code here.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {

            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });

        tabLayout.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                // The tab count follows categoryNames, so it matches the number of pages as long
                // as both lists keep the same size.
                return categoryNames.size();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                ITabView.TabTitle.Builder builder = new ITabView.TabTitle.Builder();
                builder.setContent(categoryNames.get(position));
                // Titles use the colors Color.BLUE and Color.BLACK at size 12; background is 0,
                // and no icon or badge is supplied for any tab.
                builder.setTextColor(Color.BLUE, Color.BLACK);
                builder.setTextSize(12);
                return builder.build();
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }
        });

        // Called last, after the tab adapter is set, to tie the tabs to viewPager's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
