/*
 * Shows a full-width dialog listing recommended anchors with avatar, nickname and signature.
 * Tapping a row closes the dialog and opens that user's profile. Content arrives through
 * setAnchorList after construction, and the close button only dismisses.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.UserInfoActivity;
import cl.dorvoria.jy.util.GlideUtils;

import com.bean.OnlineAnchorRecommendBean;
import com.bean.UserBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 在线主播推荐：标题和主播列表，点一位打开其资料页
 */
public class OnlineAnchorRecommendDialog extends Dialog {
    private final TextView titleTv;
    private final BaseQuickAdapter<UserBean, BaseViewHolder> adapter;

    public OnlineAnchorRecommendDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_online_anchor_recommend);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTv = findViewById(R.id.recommend_title_tv);
        RecyclerView recyclerView = findViewById(R.id.recommend_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row loads the avatar through GlideUtils and sets nickname and signature as text.
        adapter = new BaseQuickAdapter<UserBean, BaseViewHolder>(R.layout.rv_item_online_anchor) {
            @Override
            protected void convert(BaseViewHolder helper, UserBean item) {
                GlideUtils.loadAvatar(item.getPhoto(), helper.getView(R.id.recommend_avatar_iv));
                helper.setText(R.id.recommend_nickname_tv, item.getNickname());
                helper.setText(R.id.recommend_signature_tv, item.getSignature());
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Looks up the bean in the adapter's current data at click time, so it matches the
            // list last given to setAnchorList.
            UserBean userBean = adapter.getData().get(position);
            // Dismissed before the profile page starts; that page gets the member id and photo.
            dismiss();
            UserInfoActivity.startUserInfoActivity(context, userBean.getMemberId(), userBean.getPhoto());
        });
        findViewById(R.id.recommend_close_tv).setOnClickListener(v -> dismiss());
    }

    /**
     * Expects a non-null bean; its anchor list replaces any earlier one.
     */
    public void setAnchorList(OnlineAnchorRecommendBean bean) {
        // An empty or null title leaves the title view unchanged, keeping the layout's text or a
        // previous title.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            titleTv.setText(bean.getTitle());
        }
        adapter.setNewData(bean.getAnchorList());
    }
}
