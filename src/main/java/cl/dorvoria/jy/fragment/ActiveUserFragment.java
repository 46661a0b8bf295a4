/*
 * Shows a paged, pull-to-refresh list of recommended users beneath a header that holds a matching
 * count and shortcuts to video, sign-in rewards and matching. Pages of 20 are requested from the
 * presenter. getRecomendListSuccess either replaces or appends each page depending on isRefresh,
 * then advances activeIndex. The isPreload flag gates paging, so scroll-triggered and load-more
 * requests start only after the previous page has arrived. Taps send visitors to mobile binding
 * and other users to a profile, a chat or a video call request, while the matching shortcut steps
 * through certification, permission and rule dialogs before opening the match screen.
 */
package cl.dorvoria.jy.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.BindMobileActivity;
import cl.dorvoria.jy.activity.ChatActivity;
import cl.dorvoria.jy.activity.MatchActivity;
import cl.dorvoria.jy.activity.RealPictureAuthActivity;
import cl.dorvoria.jy.activity.TaskRewardActivity;
import cl.dorvoria.jy.activity.UserInfoActivity;
import cl.dorvoria.jy.activity.VideoActivity;
import cl.dorvoria.jy.activity.VideoCallActivity;
import cl.dorvoria.jy.adapter.ActiveAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.ActiveContract;
import cl.dorvoria.jy.dialog.CallRuleDialog;
import cl.dorvoria.jy.dialog.ConfirmDialog;
import cl.dorvoria.jy.dialog.RealCertificationDialog;
import cl.dorvoria.jy.dialog.RealPersonAuthenticationAuditDialog;
import cl.dorvoria.jy.presenter.RecomendPresenter;
import cl.dorvoria.jy.util.ConfigPreferenceUtil;
import cl.dorvoria.jy.util.PermissionUtils;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.MatchChatCountBean;
import com.bean.RecommendBean;
import com.bean.VideoCallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.List;

/**
 * 活跃用户
 */
public class ActiveUserFragment extends BaseMVPFragment<RecomendPresenter> implements ActiveContract.RecomendView {

    /**
     * These three fields are assigned directly by ActiveUserFragment_ViewBinding, so they must
     * stay non-private and keep these ids.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.certification_layout)
    LinearLayout certificationLayout;

    /**
     * Read from preferences in initView and sent as the caller in sendCallRequest; it is an empty
     * string when nothing is stored.
     */
    private String mUserId;
    private ActiveAdapter activeAdapter;

    // recycler view 滑动的位置
    private int mmRvScrollY = 0;
    /**
     * Created in getHeaderView, and getTotalCountSuccess writes the matching count into it.
     */
    private TextView tvPeople;

    private PermissionUtils permissionUtils;

    /**
     * Member id of the last user tapped in lookChatInfo, kept for the later sendCallRequest and
     * sendVideoCallSuccess callbacks.
     */
    private String targetId;

    /**
     * Next page to request, starting at 1. For example, page 1 succeeds and this becomes 2; if an
     * appended page then returns 12 items (under 20), it resets to 1, so the next preload asks for
     * page 1 again.
     */
    private int activeIndex = 1;
    /**
     * True when the next result should replace the list (first load or pull to refresh) rather
     * than be appended.
     */
    private boolean isRefresh = true;
    /**
     * Set only after a non-null page arrives and cleared as each scroll or load-more request
     * starts, so those triggers cannot start another page request before the previous one returns.
     */
    private boolean isPreload = false;
    /**
     * Latest count data; match() does nothing while this is null, and checkPermission passes its
     * describe text on.
     */
    private MatchChatCountBean matchChatCountBean;

    @Override
    protected RecomendPresenter createPresenter() {
        return new RecomendPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recomend;
    }

    @Override
    protected void initView() {
        mUserId = UserPreferenceUtil.getString("userId", "");

        permissionUtils = new PermissionUtils(getActivity());
        activeAdapter = new ActiveAdapter();
        // getHeaderView also creates tvPeople, which the count callback later writes to.
        activeAdapter.addHeaderView(getHeaderView());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(activeAdapter);
        //设置条目点击事件 查询用户详情
        activeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                RecommendBean recommendBean = activeAdapter.getData().get(i);
                lookUserInfo(recommendBean.getMemberId(),recommendBean.getPhoto());
            }
        });
        // Registering ivHello here is what makes the child click listener below fire for that
        // view.
        activeAdapter.addChildClickViewIds(R.id.ivHello);
        activeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendBean recommendBean = activeAdapter.getData().get(position);
                // lookChatInfo uses status to choose between a video call request and a text chat.
                lookChatInfo(recommendBean.getMemberId(),recommendBean.getPhoto(), recommendBean.getNickname(),recommendBean.getStatus());
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Starts again from page 1 and marks the result to replace the current list.
                isRefresh = true;
                activeIndex = 1;
                getRecommendList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ignored until the previous page has arrived; clearing isPreload before the
                // request stops repeated triggers from adding more.
                if (isPreload) {
                    isRefresh = false;
                    isPreload = false;
                    getRecommendList();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Accumulated scroll offset in pixels since the last reset in refresh or
                // placedTop; pulling to refresh does not reset it.
                mmRvScrollY += dy;
                // The certification banner shows only after 700 pixels of scrolling and only while
                // the stored authenticate value is 0; scrolling back above that hides it again.
                if (mmRvScrollY > 700 && UserPreferenceUtil.getInt("authenticate", 0) == 0) {
                    certificationLayout.setVisibility(View.VISIBLE);
                } else {
                    certificationLayout.setVisibility(View.GONE);
                }
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = layoutManager.findLastCompletelyVisibleItemPosition();
                    int total = layoutManager.getItemCount();
                    // Preloads when fewer than 10 items remain after the last fully visible one;
                    // with 41 items and a last visible position of 32, 41 - 32 = 9 triggers the
                    // next page.
                    if (((total - position) < 10)) {
                        if (isPreload) {
                            isRefresh = false;
                            isPreload = false;
                            getRecommendList();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests are issued here, and each answer comes back through its own view callback.
        presenter.getTotalCount();
        getRecommendList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the banner once the stored authenticate value is no longer 0.
        if (UserPreferenceUtil.getInt("authenticate", 0) != 0) {
            certificationLayout.setVisibility(View.GONE);
        }
    }

    private void getRecommendList() {
        // The page size of 20 must match the size that getRecomendListSuccess checks to detect the
        // last page.
        presenter.getRecommendList(activeIndex, 20);
    }

    private View getHeaderView() {
        // Inflated against the RecyclerView's parent without attaching it, so layout params
        // resolve while the adapter adds the view itself.
        View headerView = getLayoutInflater().inflate(R.layout.header_lively, (ViewGroup) recyclerView.getParent(), false);
        tvPeople = headerView.findViewById(R.id.tvPeople);
        headerView.findViewById(R.id.ivVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goVideo();
            }
        });
        headerView.findViewById(R.id.ivSignIn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(TaskRewardActivity.class);
            }
        });
        headerView.findViewById(R.id.rlMeet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHeart();
            }
        });
        return headerView;
    }

    //查看用户信息
    private void lookUserInfo(int memberId,String photo) {
        // Visitors are sent to bind a mobile number instead of seeing the profile.
        if(UserInfoUtils.isVisitor()){
            launchActivity(BindMobileActivity.class);
        }else {
            UserInfoActivity.startUserInfoActivity(getContext(), memberId,photo);
        }
    }

    //查看会话信息
    private void lookChatInfo(int memberId,String photo,String nickName,int status) {
        if(UserInfoUtils.isVisitor()){
            launchActivity(BindMobileActivity.class);
        }else {
            // Stored before any dialog or permission prompt, because sendCallRequest and
            // sendVideoCallSuccess run later and read it.
            targetId = String.valueOf(memberId);
            // Status 4 starts a video call request; any other status opens a one-to-one chat with
            // the member.
            if (status == 4) {
                // The rule dialog appears while the isShowCALLRule setting is true (default true),
                // and the call request goes out when it is dismissed, however it is closed.
                if (ConfigPreferenceUtil.getInstance().getBoolean("isShowCALLRule", true)) {
                    CallRuleDialog callRuleDialog = new CallRuleDialog(getContext());
                    callRuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            sendCallRequest();
                        }
                    });
                    callRuleDialog.show();
                } else {
                    sendCallRequest();
                }
            } else {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(targetId);
                chatInfo.setChatName(nickName);
                chatInfo.setPhoto(photo);
                ChatActivity.startChatActivity(getActivity(), chatInfo);
            }
        }
    }

    public void refresh() {
        // The null check skips calls made while the views are unbound, since unbind sets these
        // fields to null.
        if (refreshLayout != null) {
            mmRvScrollY = 0;
            recyclerView.scrollToPosition(0);
            // Fires the refresh listener, which resets to page 1 and replaces the list.
            refreshLayout.autoRefresh(0);
        }
    }

    public void placedTop() {
        mmRvScrollY = 0;
        certificationLayout.setVisibility(View.GONE);
        recyclerView.smoothScrollToPosition(0);
    }

    private void sendCallRequest() {
        // The call request goes out only after video permission is granted; a denial does nothing.
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                presenter.sendCallRequesetByUser(mUserId, targetId);
            }

            @Override
            public void fail(boolean isForeverDenied) {
            }
        });
    }

    @Override
    public void getRecomendListSuccess(List<RecommendBean> listData) {
        // Both indicators are finished whichever kind of request this result answers.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list leaves isPreload false, so scrolling and load-more stop requesting pages
        // until a refresh succeeds.
        if (listData != null) {
            activeIndex++;
            if (isRefresh) {
                activeAdapter.setNewInstance(listData);
            } else {
                // Fewer than 20 items is treated as the last page, and paging starts over from
                // page 1.
                if (listData.size() < 20) {
                    activeIndex = 1;
                }
                activeAdapter.addData(listData);
            }
            isPreload = true;
        } else {
            activeIndex = 1;
        }
    }

    @Override
    public void getTotalCountSuccess(MatchChatCountBean matchChatCountBean) {
        this.matchChatCountBean = matchChatCountBean;
        // Relies on tvPeople having been created by getHeaderView during initView.
        tvPeople.setText(this.matchChatCountBean.getTotalCount() + "人正在匹配中…");
    }

    @OnClick(R.id.certification_tv)
    public void goReal() {
        if(UserInfoUtils.isVisitor()){
            launchActivity(BindMobileActivity.class);
        }else {
            launchActivity(RealPictureAuthActivity.class);
        }
    }

    private void goVideo() {
        launchActivity(VideoActivity.class);
    }

    private void goHeart() {
        // Certification state is checked only when the stored userSex is "2"; because the default
        // is the key itself, a missing value goes straight to matching.
        if (UserPreferenceUtil.getString("userSex", "userSex").equals("2")) {
            int authenticate = UserPreferenceUtil.getInt("authenticate", 0);
            // authenticate 0 offers certification, 1 proceeds to matching and 2 shows the audit
            // dialog, while other values do nothing.
            switch (authenticate) {
                case 0:
                    RealCertificationDialog realCertificationDialog = new RealCertificationDialog(getActivity(), "视频匹配");
                    realCertificationDialog.setConfirmClickListener(new RealCertificationDialog.OnConfirmClickListener() {
                        @Override
                        public void confirm() {
                            Intent intent = new Intent(getActivity(), RealPictureAuthActivity.class);
                            startActivity(intent);
                        }
                    });
                    realCertificationDialog.show();
                    break;
                case 1:
                    goMatch();
                    break;
                case 2:
                    new RealPersonAuthenticationAuditDialog(getContext()).show();
                    break;
                default:
                    break;
            }
        } else {
            goMatch();
        }
    }

    private void goMatch() {
        // On grant, it shows the rule dialog when that setting is on and then calls match(); on
        // denial, it shows a dialog whose OK button calls setPermission(null).
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                if (ConfigPreferenceUtil.getInstance().getBoolean("isShowCALLRule", true)) {
                    CallRuleDialog callRuleDialog = new CallRuleDialog(mContext);
                    callRuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            match();
                        }
                    });
                    callRuleDialog.show();
                } else {
                    match();
                }
            }

            @Override
            public void fail(boolean isForeverDenied) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "频通话需使用摄像头、麦克风，请先打开相关权限", true);
                confirmDialog.setOkText("开启");
                confirmDialog.setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionUtils.setPermission(null);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    private void match() {
        // Matching waits for the count data from getTotalCountSuccess, because its describe text
        // is passed to MatchActivity.
        if (matchChatCountBean != null) {
            checkPermission();
        }
    }

    private void checkPermission() {
        permissionUtils.applyVideoPermission(new PermissionUtils.PermissionCallBack() {
            @Override
            public void success() {
                Intent intent = new Intent(mContext, MatchActivity.class);
                intent.putExtra("describe", matchChatCountBean.getDescribe());
                startActivity(intent);
            }

            @Override
            public void fail(boolean isForeverDenied) {
                ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), "视频通话需使用摄像头、麦克风，请先打开相关权限", true);
                confirmDialog.setOkText("开启");
                confirmDialog.setOnOkClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        permissionUtils.setPermission(null);
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });
    }

    @Override
    public void sendVideoCallSuccess(VideoCallBean videoCallBean) {
        // Passes the member id saved in lookChatInfo along with the returned call data.
        VideoCallActivity.startVideoCallActivity(getContext(), videoCallBean, targetId);
    }
}
