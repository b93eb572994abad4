/*
 * Shows the signed-in user's name and avatar, a family and device count, and menu rows that open
 * other screens. On the first lazy display, and on every resume after that, it reads the cached
 * user into the views and requests the first page of families. A successful family response stores
 * the list and total. It then asks for the devices of whichever listed family matches the app's
 * current family, and that second response writes the combined count text. An event with code
 * 10115 triggers the same family reload. The fragment receives events from onCreateView until
 * onDestroy.
 */
package com.altabex.txlianlian.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.ImageLoader;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.util.EventMessage;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.family.FamilyManagementActivity;
import com.altabex.txlianlian.activity.main.AboutUsActivity;
import com.altabex.txlianlian.activity.message.MyMessageActivity;
import com.altabex.txlianlian.activity.user.UserInfoActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.User;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceListResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.CollectionUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的信息
 */

public class MineFragment extends BaseFragment {
    /**
     * Last user read from the app cache by loadUserInfo. When nothing is cached it is null, and
     * the name and avatar keep what they showed before.
     */
    public User currentUser;
    /**
     * Stays true until onLazyInitView has run, so onResume skips loading until then and the first
     * display does not request everything twice.
     */
    public boolean firstLoad = true;

    @BindView(R.id.civ_avatar)
    public CircleImageView civAvatar;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.rl_user_info)
    public RelativeLayout rlUserInfo;
    @BindView(R.id.iv_icon_family_management)
    public ImageView ivIconFamilyManagement;
    @BindView(R.id.rl_family_management)
    public RelativeLayout rlFamilyManagement;
    @BindView(R.id.iv_icon_my_message)
    public ImageView ivIconMyMessage;
    @BindView(R.id.view_new_message)
    public View viewNewMessage;
    @BindView(R.id.iv_forward)
    public ImageView ivForward;
    @BindView(R.id.rl_my_message)
    public RelativeLayout rlMyMessage;
    @BindView(R.id.iv_icon_advice_feedback)
    public ImageView ivIconAdviceFeedback;
    @BindView(R.id.rl_advice_feedback)
    public RelativeLayout rlAdviceFeedback;
    @BindView(R.id.iv_about_us)
    public ImageView ivAboutUs;
    @BindView(R.id.rl_about_us)
    public RelativeLayout rlAboutUs;

    /**
     * Holds the page most recently returned by loadFamilyList. It is cleared and refilled on each
     * successful response, so entries from an earlier request never remain alongside newer ones.
     */
    public List<FamilyEntity> familyList = new ArrayList<>();

    /**
     * familyTotal is the total reported in the family response, not the number of entries held in
     * familyList. deviceTotal is the device total for the current family only, and is set to 0
     * when the family list comes back empty.
     */
    public int familyTotal;
    public int deviceTotal;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first lazy init, each resume re-reads the cached user and requests page 0 with
        // up to 50 families again, so the row and count are rebuilt every time the fragment
        // returns to the front.
        if (!firstLoad) {
            loadUserInfo();
            loadFamilyList(0, 50);
        }
    }

    /**
     * First load. The flag is cleared only after both requests are issued, so later onResume calls
     * refresh the data.
     */
    @Override
    public void onLazyInitView() {
        loadUserInfo();
        loadFamilyList(0, 50);
        firstLoad = false;
    }

    /**
     * 查询设备
     */
    public final void loadDeviceList(String familyId, String roomId) {
        // Requests the devices of one family. On success the count text is rebuilt from the
        // familyTotal left by the preceding family response and the new device total; for example,
        // 2 families and 7 devices give "2个家庭 | 7个设备".
        IoTAuth.INSTANCE.getDeviceImpl().deviceList(familyId, roomId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // Failures are only logged, so the count text keeps its previous value.
                Log.e("getDeviceList", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Returns without touching any view when isDetached() is true.
                if (isDetached()) return;
                if (response.isSuccess()) {
                    DeviceListResponse deviceListResponse = response.parse(DeviceListResponse.class);
                    deviceTotal = deviceListResponse.getTotal(); // 每个家庭下设备数量
                    tvCount.setText(familyTotal + "个家庭 | " + deviceTotal + "个设备");
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) { // Token is expired
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                }
            }

        });
    }

    /**
     * 查询家庭列表
     */
    public final void loadFamilyList(int pageNum, int pageSize) {
        // The page arguments go straight to the SDK; every caller in this class passes page 0 and
        // size 50.
        IoTAuth.INSTANCE.getFamilyImpl().familyList(pageNum, pageSize, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getFamilyList", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Returns without touching any view when isDetached() is true.
                if (isDetached()) return;
                if (response.isSuccess()) {
                    FamilyListResponse familyListResponse = response.parse(FamilyListResponse.class);
                    // Clearing before addAll makes the list mirror this response alone.
                    familyList.clear();
                    familyList.addAll(familyListResponse.getFamilyList());

                    familyTotal = familyListResponse.getTotal(); // 家庭数量
                    // With no families the device request is skipped, and the text shows the
                    // family total with 0 devices.
                    if (CollectionUtils.isEmpty(familyList)) {  // 没有家庭时不需要请求房间、设备
                        deviceTotal = 0; // 每个家庭下设备数量
                        tvCount.setText(familyTotal + "个家庭 | " + deviceTotal + "个设备");
                    } else {
                        // Scans the returned families for the one whose id equals the app's
                        // current family, and only a match calls loadDeviceList. With no match,
                        // this response does not update the count text. If getCurrentFamily
                        // returns null, the callback returns on the first iteration and the text
                        // is left as it was.
                        for (int i = 0; i < familyList.size(); i++) {
                            FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
                            if (familyEntity == null) return;
                            if (familyEntity.getFamilyId().equals(familyList.get(i).getFamilyId())) {
                                loadDeviceList(familyList.get(i).getFamilyId(), "");
                            }
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) { // Token is expired
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                }
            }

        });
    }

    /**
     * Reads only the app's cached user and makes no network call, so running it on every resume
     * costs little.
     */
    public final void loadUserInfo(){
        currentUser = App.getInstance().getCachedUser();
        if (currentUser != null) {
            tvUsername.setText(currentUser.getNickName());
            ImageLoader.load(civAvatar, currentUser.getAvatar());
        }
    }

    @OnClick({R.id.rl_user_info, R.id.rl_family_management, R.id.rl_my_message, R.id.rl_advice_feedback, R.id.rl_about_us})
    public void onClick(View view) {
        // Taps that ClickUtils reports as too soon after the previous one are dropped before any
        // navigation.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Each case starts one activity from this fragment through ActivityNavigator.
        switch (view.getId()) {
            case R.id.rl_user_info: // 个人信息
                ActivityNavigator.startActivity(this, UserInfoActivity.class);
                break;
            case R.id.rl_family_management: // 家庭管理
                ActivityNavigator.startActivity(this, FamilyManagementActivity.class);
                break;
            case R.id.rl_my_message:
                ActivityNavigator.startActivity(this, MyMessageActivity.class);
                break;
            case R.id.rl_about_us:
                ActivityNavigator.startActivity(this, AboutUsActivity.class);
                break;
        }
    }

    /**
     * The threadMode delivers the event on the main thread, and any code other than 10115 is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        int code = messageEvent.getCode();
        // 收到该事件时刷新家庭列表
        if (code == 10115) {
            loadFamilyList(0, 50);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy. Both must stay, or events keep reaching a fragment
        // whose views are gone.
        EventHelper.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops event delivery while the fragment is still
        // intact.
        EventHelper.unregister(this);
        super.onDestroy();
    }
}
