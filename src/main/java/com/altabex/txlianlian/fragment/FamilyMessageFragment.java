/*
 * Lists family messages with pull-to-refresh, load-more and delete. queryMessages loads all the
 * data. A refresh (isForce false) replaces messages with the first page, and load-more (isForce
 * true) appends the page after the last shown message, using that message's id and timestamp as
 * the cursor. deleteMessage removes one message on the server and then from the local list.
 * messages is shared with the adapter, and each change is pushed to it through refreshMessageList.
 */
package com.altabex.txlianlian.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.MessageListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.dialog.ConfirmDialog;
import com.altabex.txlianlian.view.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.MessageListResponse;
import com.tencent.iot.explorer.link.core.link.entity.MessageEntity;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.StatusBarHelper;

/**
 * 家庭消息
 */
public class FamilyMessageFragment extends BaseFragment {

    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refresh_layout)
    public SmartRefreshLayout refreshLayout;       // 消息列表刷新器
    @BindView(R.id.rv_family_message)
    public RecyclerView rvFamilyMessage;
    /**
     * Shared with the adapter. It is cleared on refresh, appended to on load-more, and has one
     * entry removed on delete.
     */
    public List<MessageEntity> messages = new ArrayList<>();
    public MessageListAdapter adapter;
    public ConfirmDialog confirmDialog;    // 确认弹框

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_message;
    }

    @Override
    public void initStatusBar(StatusBarHelper helper) {
        helper.fitsSystemWindows(true);
        helper.statusBarDarkFont(true);
        helper.init();
    }

    @Override
    public void initView(View view) {
        // An empty id with timestamp 0 asks for the first page. The request is asynchronous, and
        // refreshMessageList skips the call if the adapter has not been created yet.
        queryMessages("", 0L, false);
        adapter = new MessageListAdapter(_mActivity, messages);
        rvFamilyMessage.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvFamilyMessage.setAdapter(adapter);
        // The adapter shows this layout whenever messages is empty.
        adapter.setEmptyView(R.layout.no_message_facility, rvFamilyMessage);
        initListeners();
    }

    // 删除消息
    public final void deleteMessage(String msg_id) {
        LoadingDialogManager.getInstance().show(getActivity());
        // 删除动态中的消息内容
        IoTAuth.INSTANCE.getMessageImpl().deleteMessage(msg_id, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("deleteMessage", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("删除失败");
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isDetached()) return;
                LoadingDialogManager.getInstance().dismiss();
                Log.e("deleteMessage", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("删除成功");
                    // 删除列表中的该条数据
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgID().equals(msg_id)) {
                            messages.remove(i);
                            refreshMessageList(messages);
                            break;
                        }
                    }
                } else {
                    // Apart from the token case, every failure shows the same delete-failed toast.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort("删除失败");
                        }
                    } else {
                        ToastUtils.showShort("删除失败");
                    }
                }
            }
        });
    }

    // 消息列表
    public final void queryMessages(String msg_id, Long msg_timestamp, boolean isForce) {
        // 如果不是上拉加载更多，在界面上显示loading
        if (!isForce) {
            // A load-more already shows the refresh layout's own indicator, so the dialog is shown
            // only for the initial load and for refreshes.
            LoadingDialogManager.getInstance().show(getActivity());
        }
        IoTAuth.INSTANCE.getMessageImpl().messageList(2, msg_id, msg_timestamp, 10, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // Stops whichever indicator started this request, refresh or load-more, so the
                // spinner does not hang.
                if (isForce) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("查询失败");
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isDetached()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (baseResponse.isSuccess()) {
                    MessageListResponse response = baseResponse.parse(MessageListResponse.class);
                    // Load-more appends the new page. An empty or null page only shows the
                    // end-of-list toast and leaves the list as it was.
                    if (isForce) {
                        if (response.getData().getMsgs() == null || response.getData().getMsgs().size() == 0) {
                            ToastUtils.showShort("已经是最后一条了~");
                        } else {
                            messages.addAll(response.getData().getMsgs());
                        }
                        refreshLayout.finishLoadMore();
                    } else {
                        // A refresh replaces the whole list. A null page leaves the list empty,
                        // which brings up the empty view.
                        messages.clear();
                        if (response.getData().getMsgs() != null) {
                            messages.addAll(response.getData().getMsgs());
                        }
                        refreshLayout.finishRefresh();
                    }
                    refreshMessageList(messages);
                    if (getActivity() != null) {
                        rvFamilyMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isForce) {
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishRefresh();
                    }
                    // Only the token message leads to reLogin. Other failures end silently once
                    // the indicator has stopped.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        }
                    }
                }
            }
        });
    }

    /*
     * 处理点击事件
     */
    public final void initListeners() {

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                queryMessages("", 0L, false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // With no messages there is no cursor to page from, so the spinner is stopped
                // without sending a request.
                if (messages.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The cursor is the last loaded message. If the list ends with message X at
                // timestamp T, the request passes X's id and T.
                queryMessages(messages.get(messages.size() - 1).getMsgID(), messages.get(messages.size() - 1).getMsgTimestamp(), true);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete_message:
                        // position is fixed when the dialog is created. Yes deletes the message at
                        // that position, and any click handled here closes the dialog.
                        confirmDialog = new ConfirmDialog(_mActivity, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.tv_yes) {
                                    deleteMessage(messages.get(position).getMsgID());
                                }
                                confirmDialog.dismiss();
                            }
                        });
                        confirmDialog.show();
                        break;
                }
            }
        });
    }


    /**
     * 刷新消息列表
     */
    public final void refreshMessageList(List<MessageEntity> listData) {
        // The adapter is null until initView creates it.
        if (adapter != null) {
            adapter.setNewData(listData);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
