/*
 * Shows the infrared remotes stored on the phone as a two-column grid for one device and routes
 * each tap to a remote-control page or to the add flow. readArguments takes the device and two
 * flags from the launch arguments, initView fills the header and creates the empty adapter, and
 * every onResume calls initData to reload the list. The adapter must exist before initData runs,
 * which the order initView then onResume gives. onActivityResult either applies a rename coming
 * back from the detail page or passes any other returned data to this page's caller and closes.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.DeviceDetailActivity;
import com.altabex.txlianlian.adapter.InfraredControlAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;
import com.altabex.txlianlian.bean.InfraredDeviceDetailDao;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;

public class InfraredControlActivity extends BaseActivity {

    @BindView(R.id.recycle)
    public RecyclerView recycle;

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;

    public InfraredControlAdapter adapter;

    public boolean controlDevice;
    public DeviceEntity device;

    public InfraredDeviceDetailDao infraredDeviceDetailDao;
    public ArrayList<InfraredDeviceDetail> detailList;

    public boolean sceneCreate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_infrared;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // When true, initData leaves out the "add" entry, and the flag is passed on to each
        // control page.
        sceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        // Read from the Intent extras, not from the arguments Bundle, and false when absent. Both
        // branches read the same "device_vo" entry. initView needs a non-null device.
        controlDevice = getIntent().getBooleanExtra("control_device", false);
        if(controlDevice) {
            device = (DeviceEntity) arguments.get("device_vo");
        } else {
            device = (DeviceEntity) arguments.getSerializable("device_vo");
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.region_title_bg);
        statusBar.statusBarColor(R.color.region_title_bg);
        statusBar.init();
    }

    public boolean initialized = false;
    @Override
    public void initView() {
        super.initView();
        initialized = !initialized;

        // Only an online value of 0 shows the offline label. Any other value hides it.
        if (device.getOnline()==0){
            tvDeviceOffline.setVisibility(View.VISIBLE);
        }else{
            tvDeviceOffline.setVisibility(View.GONE);
        }
        tvDeviceName.setText(device.getAliasName());

        // Two columns with vertical scrolling. The list grows downward in rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle.setLayoutManager(gridLayoutManager);

        // Starts with no data. The list is filled by initData on each onResume.
        adapter = new InfraredControlAdapter(null);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // adapter here is the listener parameter, the same adapter whose data initData
                // set.
                if(view.getId() == R.id.item_rl){
                    // Only taps on the child view R.id.item_rl open anything. The position indexes the
                    // current data, which may include the "add" entry.
                    openInfraredDetail((InfraredDeviceDetail) adapter.getData().get(position));
                }
            }
        });
    }

    /**
     * Request code 1 is the one onActivityResult treats as a rename. With RESULT_OK it copies
     * DEVICE_NAME into the title and into device.
     */
    public final void openDeviceDetail() {
        Intent intent = new Intent(this, DeviceDetailActivity.class);
        intent.putExtra("device_vo", device);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the control page for the item's DeviceTid, or the add page for the "add" item.
     */
    public final void openInfraredDetail(InfraredDeviceDetail detail) {
        // A stored remote gets the device, its saved command, its record id and both flags. The
        // "add" entry gets only the device.
        Bundle arguments = new Bundle();
        if(!TextUtils.equals(detail.getDeviceTid(),"add")){
            arguments.putSerializable("device_vo", device);
            arguments.putString("rc_device_con", detail.getRcCommand());
            arguments.putString("uuid_device_con", detail.getId());
            arguments.putBoolean("is_device_detail_scene_create", sceneCreate);
            arguments.putBoolean("control_device", controlDevice);

            // The type ids "10", "1", "2" and "7" all open TvBoxActivity with request code 2227.
            // Any other id opens nothing.
            String deviceTid = detail.getDeviceTid();
            if(TextUtils.equals(deviceTid,"10")) {
                ActivityNavigator.startActivityForResult(this, TvBoxActivity.class, arguments, 2227);
            } else if(TextUtils.equals(deviceTid,"1")) {
                ActivityNavigator.startActivityForResult(this, TvBoxActivity.class, arguments, 2227);
            } else if(TextUtils.equals(deviceTid,"2")) {
                ActivityNavigator.startActivityForResult(this, TvBoxActivity.class, arguments, 2227);
            } else if(TextUtils.equals(deviceTid,"7")) {
                ActivityNavigator.startActivityForResult(this, TvBoxActivity.class, arguments, 2227);
            }
        } else {
            arguments.putSerializable("device_vo", device);
            ActivityNavigator.startActivity(this, SelectInfraredG6Activity.class, arguments);
        }
    }

    /**
     * Runs on every onResume, so the grid reflects rows saved while other pages were open.
     */
    public final void initData() {
        if(null == detailList){
            detailList = new ArrayList<>();
        }
        infraredDeviceDetailDao = App.getDaoSession().getInfraredDeviceDetailDao();
        // Lists every row in the table with no filter, replacing any earlier list.
        detailList = (ArrayList<InfraredDeviceDetail>) infraredDeviceDetailDao.queryBuilder().list();
        // The "add" entry is appended last, so it always takes the final cell. For example, 3
        // stored rows fill positions 0 to 2 and "add" sits at 3.
        if(!sceneCreate) {
            InfraredDeviceDetail addDevice = new InfraredDeviceDetail();
            addDevice.setDeviceTid("add");
            detailList.add(addDevice);
        }
        adapter.setNewData(detailList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, including cancelled pages.
        if(null!=data) {
            if (requestCode == 1 && resultCode == RESULT_OK) {
                String deviceName = data.getStringExtra("DEVICE_NAME");
                tvDeviceName.setText(deviceName);
                device.setAliasName(deviceName);
            } else {
                // Any other result with data, such as request 2227 from a control page, is handed
                // to this page's caller as RESULT_OK, and this page closes.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @OnClick({R.id.iv_device_back, R.id.tv_device_name, R.id.iv_device_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                openDeviceDetail();
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the list each time the page comes back to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
}
