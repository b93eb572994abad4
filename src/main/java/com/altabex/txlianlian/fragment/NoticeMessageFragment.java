/*
 * Shows a paged list of notice messages with pull-to-refresh, load-more and per-item delete.
 * loadMessageList serves both modes. With isRefresh false it shows the loading dialog, replaces
 * the list with the first page and ends the refresh. With isRefresh true it appends the page that
 * follows the last held message and ends the load-more. The messages list is shared with the
 * adapter through refreshAdapterData, and deleteMessage removes the matching entry once the server
 * confirms. Lazy init sends the first request and then builds the adapter over that same list.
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
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.LoadingDialogManager;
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

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.StatusBarHelper;

/**
 * 通知信息
 */

public class NoticeMessageFragment extends BaseFragment {
    @BindView(R.id.loading_view)
    public LoadingView loadingView;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_notice_message)
    public RecyclerView rvNoticeMessage;

    /**
     * Built in onLazyInitView and null until then; refreshAdapterData checks for that.
     */
    public MessageListAdapter messageAdapter;
    /**
     * Backing list handed to the adapter when it is built and again through setNewData. Loading,
     * paging and deleting all change this one list.
     */
    public List<MessageEntity> messages = new ArrayList<>();
    /**
     * Holds the most recently created dialog so that its own click listener can dismiss it.
     */
    public ConfirmDialog confirmDialog;

    /**
     * Sets the status bar to fit system windows and use dark text, then calls init last to apply
     * both settings.
     */
    @Override
    public void initStatusBar(StatusBarHelper statusBarHelper) {
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice_message;
    }

    @Override
    public void onLazyInitView() {
        //请求消息列表
        loadMessageList("", 0L, false);
        // The adapter is built over the same messages list that the request fills, and the empty
        // view is shown while that list holds nothing.
        messageAdapter = new MessageListAdapter(_mActivity, messages);
        rvNoticeMessage.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvNoticeMessage.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(R.layout.empty_view, rvNoticeMessage);
        initListeners();
    }

    /**
     * Shows the blocking loading dialog, then asks the server to delete one message. On success it
     * removes the first entry with that id from messages and pushes the list to the adapter. A
     * failure, or any error other than the sign-in case, leaves the list untouched and shows a
     * failure toast.
     */
    public final void deleteMessage(String msgId) {
        LoadingDialogManager.getInstance().show(getActivity());
        IoTAuth.INSTANCE.getMessageImpl().deleteMessage(msgId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if (isDetached()) return;
                Log.e("deleteMessage", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("删除失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) return;
                LoadingDialogManager.getInstance().dismiss();
                Log.e("deleteMessage", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ToastUtils.showShort("删除成功");
                    // Linear search by id. Breaking right after the removal ends the loop before
                    // remove shifts the later items under the index.
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgID().equals(msgId)) {
                            messages.remove(i);
                            refreshAdapterData(messages);
                            break;
                        }
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) { // Token is expired
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }

        });

    }

    /**
     * Passes a fixed first argument of 3 and a page size of 10 on every call. Starting over passes
     * an empty id and 0; loading more passes the id and timestamp of the last held message.
     */
    public final void loadMessageList(String lastId, Long lastTime, boolean isRefresh) {
        if (!isRefresh) LoadingDialogManager.getInstance().show(getActivity());
        //分页查询通知消息
        IoTAuth.INSTANCE.getMessageImpl().messageList(3, lastId, lastTime, 10, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if (isDetached()) return;
                // Each outcome must end the matching indicator, or the layout stays busy:
                // load-more when isRefresh is true, pull-to-refresh otherwise.
                if (isRefresh) refreshLayout.finishLoadMore(); else refreshLayout.finishRefresh();
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("查询失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    Log.e("getMessageList", JSON.toJSONString(response));
                    MessageListResponse messageListResponse = response.parse(MessageListResponse.class);
                    if (isRefresh) {
                        // A null or empty next page keeps the current list and shows a toast
                        // instead of appending.
                        if (messageListResponse.getData().getMsgs() != null && messageListResponse.getData().getMsgs().size() != 0) {
                            messages.addAll(messageListResponse.getData().getMsgs());
                        } else {
                            ToastUtils.showShort("已经是最后一条了~");
                        }
                        refreshLayout.finishLoadMore();
                    } else {
                        // A fresh load replaces everything. For example, 25 messages held after
                        // two load-mores become just the messages of the new first page.
                        messages.clear();
                        if (messageListResponse.getData().getMsgs() != null) {
                            messages.addAll(messageListResponse.getData().getMsgs());
                        }
                        refreshLayout.finishRefresh();
                    }
                    refreshAdapterData(messages);
                    // The list is made visible only while the fragment is attached to an activity.
                    if (getActivity() != null) {
                        rvNoticeMessage.setVisibility(View.VISIBLE);
                    }
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) { // Token is expired
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                } else {
                    if (isRefresh) refreshLayout.finishLoadMore(); else refreshLayout.finishRefresh();
                    ToastUtils.showShort("查询失败");
                }
            }
        });

    }

    public final void initListeners() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadMessageList("", 0L, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // With nothing loaded there is no last message to page from, so the footer is
                // closed at once and no request is sent.
                if (messages.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // The cursor is the last held message; for example, with 10 messages loaded it
                // passes the id and timestamp of messages.get(9).
                loadMessageList(messages.get(messages.size() - 1).getMsgID(), messages.get(messages.size() - 1).getMsgTimestamp(), true);
            }
        });

        // Only the delete icon inside an item is handled, and it opens a confirm dialog. The yes
        // button deletes the message at the tapped position, and every click the dialog reports
        // closes it.
        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_delete_message:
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
     * Before lazy init there is no adapter and the call does nothing; the messages list still
     * holds the data when the adapter is built over it.
     */
    public final void refreshAdapterData(List<MessageEntity> data) {
        if (messageAdapter != null) {
            messageAdapter.setNewData(data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
