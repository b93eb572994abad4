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

import app.core.common.base.BaseFragment;
import app.core.common.util.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;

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
    public List<MessageEntity> messages = new ArrayList<>();
    public MessageListAdapter adapter;
    public ConfirmDialog confirmDialog;    // 确认弹框

    @Override
    public int getLayoutId() {
        return R.layout.fragment_family_message;
    }

    @Override
    public void initStatusBar(e.h.a.d_2 helper) {
        helper.F();
        helper.z(true);
        helper.i();
    }

    @Override
    public void initView() {
        // The first page is requested with an empty id and timestamp 0, and the loading dialog
        // shows. This runs before the adapter exists; the adapter wraps this same messages list,
        // so the loaded rows end up in it whichever comes first.
        queryMessages("", 0L, false);
        adapter = new MessageListAdapter(Y, messages);
        rvFamilyMessage.setLayoutManager(new LinearLayoutManager(Y));
        rvFamilyMessage.setAdapter(adapter);
        adapter.setEmptyView(R.layout.no_message_facility, rvFamilyMessage);
        initListeners();
    }

    // 删除消息
    public final void deleteMessage2(String msg_id) {
        LoadingDialogManager.getInstance().show(p());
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
                if (a0()) return;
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
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().toLogin(Y);
                        }
                    }
                }
            }
        });
    }

    // 消息列表
    public final void queryMessages(String msg_id, Long msg_timestamp, boolean isForce) {
        // 如果不是上拉加载更多，在界面上显示loading
        if (!isForce) {
            // isForce marks a load-more request. Those skip the blocking dialog, while a refresh
            // or first load shows it.
            LoadingDialogManager.getInstance().show(p());
        }
        // Pages hold 10 messages. The cursor is the id and timestamp of the last loaded message,
        // or "" and 0 for the first page.
        IoTAuth.INSTANCE.getMessageImpl().messageList(2, msg_id, msg_timestamp, 10, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                refreshLayout.C();
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("查询失败");
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (a0()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (baseResponse.isSuccess()) {
                    MessageListResponse response = baseResponse.parse(MessageListResponse.class);
                    // Load-more appends to the list, while refresh clears it and replaces it. An
                    // empty page on load-more only shows the "last item" toast.
                    if (isForce) {
                        if (response.getData().getMsgs() == null || response.getData().getMsgs().size() == 0) {
                            ToastUtils.showShort("已经是最后一条了~");
                        } else {
                            messages.addAll(response.getData().getMsgs());
                        }
                        refreshLayout.z();
                    } else {
                        messages.clear();
                        if (response.getData().getMsgs() != null) {
                            messages.addAll(response.getData().getMsgs());
                        }
                        refreshLayout.C();
                    }
                    refreshMessageList(messages);
                    if (p() != null) {
                        rvFamilyMessage.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().toLogin(Y);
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

        refreshLayout.S(new e.s.a.a.d.c_2() {
            @Override
            public void b(e.s.a.a.a.h_2 layout) {
                queryMessages("", 0L, false);
            }
        });

        refreshLayout.R(new e.s.a.a.d.a() {
            @Override
            public void e(e.s.a.a.a.h_2 layout) {
                // With no messages there is no cursor to continue from, so load-more ends at once
                // without querying.
                if (messages.isEmpty()) {
                    refreshLayout.z();
                    return;
                }
                queryMessages(messages.get(messages.size() - 1).getMsgID(), messages.get(messages.size() - 1).getMsgTimestamp(), true);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete_message:
                        // position is captured when the dialog opens, and the message id is read
                        // from messages only when confirm is pressed. Any click the dialog reports
                        // closes it.
                        confirmDialog = new ConfirmDialog(Y, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (v.getId() == R.id.tv_confirm) {
                                    deleteMessage2(messages.get(position).getMsgID());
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
        // adapter is null until initView creates it, and calls made before that are ignored.
        // messages still holds the data.
        if (adapter != null) {
            adapter.setNewData(listData);
        }
    }

    @Override
    public void v0() {
        super.v0();
    }


    @Override
    public View u0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.u0(inflater, container, savedInstanceState);
    }

}
