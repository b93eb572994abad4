/*
 * Lets the user pick a gateway from the current family's devices before moving to hardware
 * deployment. initData reads the arguments, attaches gatewayList to the RecyclerView through
 * GatewayListAdapter and calls loadGatewayList. The list callback keeps only devices matching one
 * of two fixed product ids and appends them to gatewayList. It then switches between the loading,
 * empty and list views and sets the next button through updateNextButton. Tapping next takes the
 * adapter's selected entry, refuses offline devices, marks step two in the host's header and
 * starts DeployHardwareFragment.
 */
package com.altabex.txlianlian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.GatewayListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceListResponse;
import com.altabex.txlianlian.view.LoadingView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.StatusBarHelper;

public class SelectGatewayFragment extends BaseFragment {

    @BindView(R.id.rv_gateway_list)
    public RecyclerView rvGatewayList;
    @BindView(R.id.tv_no_gateway)
    public TextView tvNoGateway;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.tv_gateway_name)
    public TextView tvGatewayName;
    @BindView(R.id.iv_check)
    public ImageView ivCheck;
    @BindView(R.id.rl_gateway)
    public RelativeLayout rlGateway;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    public BindProductEntity bindProduct;
    public DeviceEntity deviceVo;
    public GatewayListAdapter gatewayAdapter;
    /**
     * Starts true and is flipped by each tap on rl_gateway, so the first tap disables next.
     */
    public Boolean nextChecked = true;
    /**
     * Shared by the adapter and onClick: the adapter's selected position is used as an index into
     * this list.
     */
    public List<DeviceEntity> gatewayList = new ArrayList<>();
    public int pageIndex = 0;
    /**
     * When true, BindProductEntity is left out of the bundle passed to DeployHardwareFragment.
     */
    public boolean isFromGateway = false;

    /**
     * The bundle may carry "device_vo", "BindProductEntity" and "FORM_GATEWAY", which initData
     * reads.
     */
    public static SelectGatewayFragment newInstance(Bundle bundle) {
        SelectGatewayFragment fragment = new SelectGatewayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_gateway;
    }

    @Override
    public void initStatusBar(StatusBarHelper statusBarHelper) {
        statusBarHelper.transparentStatusBar();
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceVo = (DeviceEntity) bundle.getSerializable("device_vo");
            bindProduct = (BindProductEntity) bundle.getSerializable("BindProductEntity");
            // getBoolean yields false when the key is absent.
            isFromGateway = bundle.getBoolean("FORM_GATEWAY");
        }

        // With a preselected device, its alias shows in rl_gateway with the check mark visible;
        // without one, the row is hidden and next stays disabled until a load finds a gateway.
        if (null != deviceVo) {
            tvGatewayName.setText(deviceVo.getAliasName());
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            updateNextButton(false);
            rlGateway.setVisibility(View.GONE);
        }

        // 设备列表
        gatewayAdapter = new GatewayListAdapter(gatewayList, getActivity());
        rvGatewayList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvGatewayList.setAdapter(gatewayAdapter);

        // loadGatewayList only appends, so the list is emptied first.
        gatewayList.clear();
        loadGatewayList(pageIndex);
    }

    /**
     * Shows the loading view and requests devices for the current family. Each callback returns
     * early once the fragment is detached and touches views only while getActivity() is non-null.
     */
    public final void loadGatewayList(int pageIndex) {
        loadingView.setVisibility(View.VISIBLE);
        IoTAuth.INSTANCE.getDeviceImpl().deviceList(App.getInstance().getCurrentFamily().getFamilyId(), "", new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if (isDetached()) return;
                Log.e("getDeviceList", msg);
                ToastUtils.showShort("查询设备列表失败");
                if (getActivity() != null) {
                    loadingView.setVisibility(View.GONE);
                    rvGatewayList.setVisibility(View.GONE);
                    tvNoGateway.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) return;

                if (response.isSuccess()) {
                    DeviceListResponse res = response.parse(DeviceListResponse.class);
                    // A null parse result and an empty device list are handled alike: next is
                    // disabled and the empty-state text replaces the list.
                    if (res == null || res.getDeviceList().size() == 0) {
                        if (getActivity() != null) {
                            updateNextButton(false);
                            loadingView.setVisibility(View.GONE);
                            rvGatewayList.setVisibility(View.GONE);
                            tvNoGateway.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (getActivity() != null) {
                            int size = res.getDeviceList().size();

                            // 按网关的 productId 筛选
                            for (int i = 0; i < size; i++) {
                                if (res.getDeviceList().get(i).getProductId().equals("NN32XXTQLL")
                                        || res.getDeviceList().get(i).getProductId().equals("66NJB3J6DH")){
                                    gatewayList.add(res.getDeviceList().get(i));
                                }
                            }

                            // Next is enabled only if the filter kept something; with three
                            // devices and no match, the list view still shows, but empty, and next
                            // is disabled.
                            if (gatewayList.size() > 0) {
                                updateNextButton(true);
                            } else {
                                updateNextButton(false);
                            }
                            setAdapterData(gatewayList);
                            loadingView.setVisibility(View.GONE);
                            tvNoGateway.setVisibility(View.GONE);
                            rvGatewayList.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                } else {
                    ToastUtils.showShort("查询设备列表失败");
                    if (getActivity() != null) {
                        loadingView.setVisibility(View.GONE);
                        rvGatewayList.setVisibility(View.GONE);
                        tvNoGateway.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Toggles the check mark together with the button, so the mark's visibility always matches
     * whether next is enabled; the disabled style uses semi-transparent black text.
     */
    public final void updateNextButton(Boolean canNext) {
        if (canNext) {
            ivCheck.setVisibility(View.VISIBLE);
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_bg));
            tvNext.setTextColor(Color.WHITE);
            tvNext.setEnabled(true);
        } else {
            ivCheck.setVisibility(View.GONE);
            tvNext.setBackground(getResources().getDrawable(R.drawable.btn_bg_disable));
            tvNext.setTextColor(Color.parseColor("#4D000000"));
            tvNext.setEnabled(false);
        }
    }

    /**
     * The null check covers calls made before initData has created the adapter.
     */
    public final void setAdapterData(List<DeviceEntity> gatewayList) {
        if (null != gatewayAdapter) {
            gatewayAdapter.setNewData(gatewayList);
        }
    }

    @OnClick({R.id.tv_next, R.id.rl_gateway})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_gateway:
                nextChecked = !nextChecked;
                updateNextButton(nextChecked);
                break;
            case R.id.tv_next:
                // Does nothing while the adapter holds no data.
                if (gatewayAdapter.getData().size() > 0) {
                    Bundle bundle = new Bundle();
                    deviceVo = gatewayList.get(gatewayAdapter.getSelectedPosition());

                    // A device whose online value is 0 counts as offline, so a prompt is shown and
                    // the step is not left.
                    if (deviceVo.getOnline() == 0) {
                        ToastUtils.showShort(getString(R.string.device_online_prompt));
                        return;
                    }

                    // Marks step two as current in the host activity's step header, using the blue
                    // #0080FF for its label.
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    TextView tabView = (TextView) activity.findViewById(R.id.tv_step_two);
                    TextView tabTextView = (TextView) activity.findViewById(R.id.tv_deploy_hardware);
                    tabView.setBackground(getResources().getDrawable(R.drawable.bg_step_num_selected));
                    tabTextView.setTextColor(Color.parseColor("#0080FF"));

                    bundle.putSerializable("device_vo", deviceVo);
                    if (!isFromGateway) {
                        bundle.putSerializable("BindProductEntity", bindProduct);
                    }
                    start(DeployHardwareFragment.newInstance(bundle));
                }
                break;
        }
    }


}
