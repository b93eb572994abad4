/*
 * Shows the paged list of alarm messages. initData starts the first load, then creates the adapter
 * over the messages list, then wires the listeners, so setupListeners must run after the adapter
 * exists. loadMessages and deleteMessage call the IoTAuth message service. Their callbacks change
 * messages in place and then pass it to the adapter through updateAdapterData. Pull-to-refresh
 * replaces the list, pull-up appends the page that follows the last entry, and the delete icon
 * opens a ConfirmDialog before deleting. A -1000 response whose message is "Token无效" sends the
 * user to log in again.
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
import com.altabex.txlianlian.activity.message.MyMessageActivity;
import com.altabex.txlianlian.adapter.MessageListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.dialog.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.MessageListResponse;
import com.tencent.iot.explorer.link.core.link.entity.MessageEntity;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.LoadingDialogManager;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.StatusBarHelper;

/**
 * @intro 消息 告警消息
 * WarningMessageFragment
 */
public class WarningMessageFragment extends BaseFragment {

    /**
     * Both views are set by WarningMessageFragment_ViewBinding and set back to null on unbind, so
     * a callback that arrives later can find them null.
     */
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_warning_message)
    public RecyclerView rvWarningMessage;
    /**
     * Created in initData after the first load has started, so code that may run before then must
     * check it for null.
     */
    public MessageListAdapter messageAdapter;
    /**
     * The one list the callbacks change; after each change it is passed to the adapter through
     * updateAdapterData.
     */
    public List<MessageEntity> messages = new ArrayList<MessageEntity>();
    /**
     * A new dialog is stored here on each delete click, and the click handler dismisses whichever
     * instance the field holds at that moment.
     */
    public ConfirmDialog confirmDialog;


    @Override
    public void initStatusBar(StatusBarHelper statusBarHelper) {
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initData() {//初始化 告警消息
        // An empty id and a timestamp of 0 ask for the first page. The call is asynchronous, so
        // the adapter below is normally in place before the callback runs, and updateAdapterData
        // skips the update if it is not.
        loadMessages("", 0L, false);
        messageAdapter = new MessageListAdapter(_mActivity, messages);
        rvWarningMessage.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvWarningMessage.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(R.layout.item_empty_list_custom, rvWarningMessage);
        setupListeners();
    }


    /**
     * Pages by cursor: msgId and timestamp come from the last entry already shown, and the next
     * page follows it. With isLoadMore false it shows the blocking loading dialog and replaces the
     * list; with true it appends and shows no dialog. Both callbacks end the refresh or load-more
     * animation and dismiss the dialog.
     */
    public final void loadMessages(String msgId,
                              Long timestamp,
                              boolean isLoadMore) {//加载消息列表
        if (!isLoadMore)
            LoadingDialogManager.getInstance().show(getActivity());
        IoTAuth.INSTANCE.getMessageImpl().messageList(1,msgId,timestamp,10,new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // Stops before touching any view once the fragment is detached from its activity.
                if (isDetached()) return;
                if (isLoadMore) {
                    refreshLayout.finishLoadMore();
                } else if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The host activity must be a MyMessageActivity, because this cast throws for any
                // other type; it is used only to skip the work while the activity is finishing.
                MyMessageActivity activity = (MyMessageActivity) getActivity();
                if (isDetached()) return;
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    Log.e("getMessageList", JSON.toJSONString(response));
                    MessageListResponse messageListResponse = response.parse(MessageListResponse.class);
                    // Example: with 10 entries shown, an empty next page keeps those 10 and shows
                    // the last-item toast, while a page of 5 grows the list to 15.
                    if (isLoadMore) {
                        if (messageListResponse.getData().getMsgs() == null || messageListResponse.getData().getMsgs().size() == 0) {
                            ToastUtils.showShort("已经是最后一条了~");
                        } else {
                            messages.addAll(messageListResponse.getData().getMsgs());
                        }
                        refreshLayout.finishLoadMore();
                    } else {
                        // A refresh clears the list first, so the first page replaces the old
                        // entries instead of repeating them; a null message list leaves it empty,
                        // which shows the adapter's empty view.
                        messages.clear();
                        if (messageListResponse.getData().getMsgs() != null) {
                            messages.addAll(messageListResponse.getData().getMsgs());
                        }
                    }
                    // Runs after both branches, so a load-more also ends any refresh indicator
                    // that is showing.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    updateAdapterData(messages);
                    if (getActivity() != null) {
                        rvWarningMessage.setVisibility(View.VISIBLE);
                    }

                } else {
                    if (isLoadMore) {
                        refreshLayout.finishLoadMore();
                    } else if (refreshLayout != null) {
                        refreshLayout.finishRefresh();
                    }
                    // Only this exact code and message together trigger a new login; any other
                    // failure just shows the server's message.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(_mActivity);//token过期，需要重新登陆
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Shows the loading dialog and asks the service to delete one message by id. On success the
     * first list entry with that id is removed and the adapter is updated; an id that is not in
     * the list leaves the list unchanged. Token expiry is handled as in loadMessages.
     */
    public final void deleteMessage(String id) {
        LoadingDialogManager.getInstance().show(getActivity());
        IoTAuth.INSTANCE.getMessageImpl().deleteMessage(id, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                if (isDetached()) return;
                Log.e("deleteMessage", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                MyMessageActivity activity = (MyMessageActivity) getActivity();
                if (isDetached()) return;
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("删除成功");
                    // The loop breaks after the first match, so if the list holds duplicate ids
                    // only one of those entries is removed.
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgID().equals(id)) {
                            messages.remove(i);
                            updateAdapterData(messages);
                            break;
                        }
                    }

                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(_mActivity);
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }

    public final void setupListeners() {//初始化 消息列表界面监听
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {//刷新数据
                loadMessages("", 0L, false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {//上拉加载
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                // With nothing loaded there is no last entry to page from, so the animation stops
                // here instead of calling get(-1).
                if (messages.isEmpty()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Example: if the last message shown has id X and timestamp T, the next request
                // asks for the messages after (X, T) with isLoadMore true.
                loadMessages(messages.get(messages.size() - 1).getMsgID(), messages.get(messages.size() - 1).getMsgTimestamp(), true);
            }
        });


        messageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Only the delete icon reacts; clicks on the row's other child views are ignored.
                if (view.getId() == R.id.iv_delete_message) {
                    confirmDialog = new ConfirmDialog(_mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (v.getId() == R.id.tv_yes) {
                                // position is the row index taken when the icon was clicked, so
                                // whatever entry sits at that index when Yes is pressed is the one
                                // deleted.
                                deleteMessage(messages.get(position).getMsgID());//删除消息
                            }
                            // Runs on every click the dialog reports, so any button other than Yes
                            // just closes the dialog.
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.show();
                }
            }
        });
    }

    /**
     * The null check matters because initData starts loadMessages before it assigns the adapter.
     */
    public final void updateAdapterData(List<MessageEntity> messageList) {//更新消息列表适配器数据
        if (messageAdapter != null) {
            messageAdapter.setNewData(messageList);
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
