/*
 * Lists the current user's voice signature and recorded voices, and plays one URL at a time
 * through a single AudioUtil. playingUrl is the only play state: togglePlay sets it, stopPlay and
 * onCompletion clear it, and showPlayState redraws the signature button and every row from it.
 * loadData fetches user info through the presenter and the voice list through a direct ApiService
 * call. It runs again after a delete. Playback stops on pause and before any delete.
 */
package cl.dorvoria.jy.activity;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.contract.MyVoiceListContract;
import cl.dorvoria.jy.presenter.MyVoiceListPresenter;
import cl.dorvoria.jy.util.AudioUtil;
import cl.dorvoria.jy.util.TimeUtils;
import cl.dorvoria.jy.util.ToastUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.api.ApiService;
import com.bean.RecordBean;
import com.bean.UserInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 我的语音：语音签名和录过的语音，可播放、删除
 */
public class MyVoiceListActivity extends BaseMVPActivity<MyVoiceListPresenter> implements MyVoiceListContract.View, AudioUtil.PlayCallBack {
    private static final int VOICE_TYPE_ALL = 0;

    private TextView tvSignatureDuration;
    private TextView tvSignaturePlay;
    private BaseQuickAdapter<RecordBean, BaseViewHolder> adapter;
    private final AudioUtil audioUtil = new AudioUtil();

    private String mUserId;
    /**
     * The signature URL from user info; a row with the same URL shows the in-use label.
     */
    private String voiceSignatureUrl;

    /**
     * URL being played, or null; each row and the signature button compare against it.
     */
    private String playingUrl;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_my_voice_list;
    }

    @Override
    protected MyVoiceListPresenter createPresenter() {
        return new MyVoiceListPresenter();
    }

    @Override
    protected void getBundleData() {
        super.getBundleData();
        mUserId = UserPreferenceUtil.getString("userId", "");
    }

    @Override
    protected void initView() {
        tvSignatureDuration = findViewById(R.id.voice_signature_duration_tv);
        tvSignaturePlay = findViewById(R.id.voice_signature_play_tv);
        tvSignaturePlay.setOnClickListener(v -> togglePlay(voiceSignatureUrl));

        RecyclerView recyclerView = findViewById(R.id.voice_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.rv_item_my_voice) {
            @Override
            protected void convert(BaseViewHolder helper, RecordBean item) {
                helper.setText(R.id.voice_item_duration_tv, getString(R.string.setting_voice_duration, item.getDuration()));
                helper.setText(R.id.voice_item_time_tv, TimeUtils.timestampToStr(item.getCreateTime(), "yyyy/MM/dd HH:mm"));
                // setGone(true) hides the label, so it shows only when the row URL equals the
                // signature URL; TextUtils.equals also counts two nulls as equal.
                helper.setGone(R.id.voice_item_in_use_tv, !TextUtils.equals(item.getVoiceUrl(), voiceSignatureUrl));
                helper.setText(R.id.voice_item_play_tv, TextUtils.equals(item.getVoiceUrl(), playingUrl)
                        ? R.string.setting_voice_stop : R.string.setting_voice_play);
            }
        };
        // Only these two child views raise the child-click listener, so any id other than play
        // means delete.
        adapter.addChildClickViewIds(R.id.voice_item_play_tv, R.id.voice_item_delete_tv);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            RecordBean bean = adapter.getData().get(position);
            if (view.getId() == R.id.voice_item_play_tv) {
                togglePlay(bean.getVoiceUrl());
            } else {
                // Playback stops before the delete, whether or not the deleted row was playing.
                stopPlay();
                presenter.voiceDelete(bean.getId());
            }
        });
        recyclerView.setAdapter(adapter);
        setAdapterEmptyText(adapter, R.string.setting_voice_empty);
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        // The current user's id is passed as both arguments.
        presenter.getUserInfo(mUserId, mUserId);
        // The list request is added through presenter.addSubscribe; on failure the message is
        // toasted and the current list is kept.
        presenter.addSubscribe(presenter.create(ApiService.class).getMyReleaseVoiceList(VOICE_TYPE_ALL), new BaseObserver<List<RecordBean>>(this) {
            @Override
            protected void onSuccess(List<RecordBean> list) {
                adapter.setNewData(list);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void togglePlay(String url) {
        // A null or empty URL is ignored, such as a signature tap before user info has arrived.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Tapping the playing URL stops it; another URL becomes playingUrl and is handed to
        // audioUtil.play.
        if (url.equals(playingUrl)) {
            stopPlay();
            return;
        }
        playingUrl = url;
        // The stop label is shown before play starts.
        showPlayState();
        audioUtil.play(url, this);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playingUrl = null;
        showPlayState();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
    }

    private void stopPlay() {
        // audioUtil is stopped before the state is cleared and the labels redrawn.
        audioUtil.playEndOrFail();
        playingUrl = null;
        showPlayState();
    }

    private void showPlayState() {
        // The signature button shows stop only while the signature URL is the one playing.
        tvSignaturePlay.setText(playingUrl != null && playingUrl.equals(voiceSignatureUrl)
                ? R.string.setting_voice_stop : R.string.setting_voice_play);
        // A full redraw, because the play label of any row may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
        voiceSignatureUrl = userInfoBean.getVoiceSignature();
        boolean hasSignature = !TextUtils.isEmpty(voiceSignatureUrl);
        tvSignatureDuration.setText(hasSignature
                ? getString(R.string.setting_voice_duration, userInfoBean.getVoiceSignatureDuration())
                : getString(R.string.setting_voice_signature_none));
        tvSignaturePlay.setVisibility(hasSignature ? View.VISIBLE : View.GONE);
        // Redraws the rows too, so in-use labels follow the new signature URL.
        showPlayState();
    }

    @Override
    public void deleteSuccess() {
        ToastUtils.showToast(getString(R.string.setting_voice_deleted));
        // Reloads both user info and the list, so the list and signature state are current.
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback whenever the screen leaves the foreground.
        stopPlay();
    }
}
