/*
 * Shows the online mood tags loaded by the presenter as a single-choice list and records the
 * user's pick. initData asks the presenter for the list, and the presenter calls back
 * showOnlineList, which checks the tag whose id equals the saved "onlineMood" preference, or the
 * first tag if none does. A tap sends the chosen id to the presenter and saves it under the same
 * key, so the next load checks it again. The rows are then redrawn with only that one checked.
 */
package cl.dorvoria.jy.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.OnlineStatusAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.OnlineStatusContract;
import cl.dorvoria.jy.presenter.OnlineStatusPresenter;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.TagBean;

import java.util.List;

public class OnlineStatusActivity extends BaseMVPActivity<OnlineStatusPresenter> implements OnlineStatusContract.View {
    @BindView(R.id.online_status_rv)
    RecyclerView recyclerView;
    private OnlineStatusAdapter onlineStatusAdapter;

    @Override
    protected OnlineStatusPresenter createPresenter() {
        return new OnlineStatusPresenter();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_online_status;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        onlineStatusAdapter = new OnlineStatusAdapter();
        recyclerView.setAdapter(onlineStatusAdapter);
        onlineStatusAdapter.setMyClickListener(new OnlineStatusAdapter.MyClickListener() {
            @Override
            public void onOnlineMoodSet(int position) {
                // The position indexes the adapter's own list, which is the one showOnlineList
                // handed to setNewData.
                TagBean tagBean = onlineStatusAdapter.getData().get(position);
                presenter.setOnlineMood(tagBean.getId());
                UserPreferenceUtil.putString("onlineMood", tagBean.getId());
                // Every flag is rewritten rather than only the tapped one, so the row checked
                // earlier, including the fallback first row, is cleared. For example, tapping
                // position 2 after 0 leaves only 2 checked.
                for (int i = 0; i < onlineStatusAdapter.getData().size(); i++) {
                    TagBean bean = onlineStatusAdapter.getData().get(i);
                    if (i == position) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                }
                // A full refresh is used because both the old checked row and the new one change.
                onlineStatusAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getOnlineStatusList();
    }

    @Override
    public void showOnlineList(List<TagBean> data) {
        // Null or empty data skips the marking, since data.get(0) would throw on an empty list;
        // setNewData still receives it.
        if (null != data && !data.isEmpty()) {
            String onlineMood = UserPreferenceUtil.getString("onlineMood", "");
            boolean checked = false;
            for (TagBean datum : data) {
                // Stops at the first match, so at most one tag is checked on load.
                if (datum.getId().equals(onlineMood)) {
                    datum.setChecked(true);
                    checked = true;
                    break;
                }
            }
            // fall back to the first entry when no saved mood matches
            if (!checked) {
                data.get(0).setChecked(true);
            }
        }
        onlineStatusAdapter.setNewData(data);
    }
}
