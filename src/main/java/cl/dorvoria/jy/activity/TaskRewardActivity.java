/*
 * Task-reward screen with two tabs. The daily-task tab shows the week's sign-in rewards, a sign-in
 * button, a four-column newbie task grid and a daily task list with claim buttons. The second tab
 * shows SignRewardRecordFragment. Both panes are built up front, and the tabs only switch their
 * visibility. getTaskList is called again after signing in and after claiming a reward, and
 * showTaskList rebinds all three adapters from the result.
 */
package cl.dorvoria.jy.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.SignRewardAdapter;
import cl.dorvoria.jy.adapter.TaskItemAdapter;
import cl.dorvoria.jy.adapter.TaskListAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.TaskRewardContract;
import cl.dorvoria.jy.fragment.SignRewardRecordFragment;
import cl.dorvoria.jy.presenter.TaskRewardPresenter;

import com.bean.RewardForSignBean;
import com.bean.TaskListBean;
import com.bean.TaskNewbieBean;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 任务奖励：新手红包和日常任务，以及签到记录
 */
public class TaskRewardActivity extends BaseMVPActivity<TaskRewardPresenter> implements TaskRewardContract.View {
    /**
     * Kept as fields so showTaskList can hide the title and the grid together when there are no
     * newbie tasks.
     */
    private View newbieTitleTv;
    private RecyclerView newbieRv;
    private SignRewardAdapter signRewardAdapter;
    private TaskItemAdapter taskItemAdapter;
    private TaskListAdapter taskListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_reward;
    }

    @Override
    protected TaskRewardPresenter createPresenter() {
        return new TaskRewardPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.task_back_iv).setOnClickListener(v -> finish());
        View taskLayout = findViewById(R.id.task_layout);
        View signRecordContainer = findViewById(R.id.sign_record_container);
        signRewardAdapter = new SignRewardAdapter();
        ((RecyclerView) findViewById(R.id.sign_reward_rv)).setAdapter(signRewardAdapter);
        findViewById(R.id.sign_in_tv).setOnClickListener(v -> presenter.signIn());
        newbieTitleTv = findViewById(R.id.task_newbie_title_tv);
        newbieRv = findViewById(R.id.task_newbie_rv);
        // Newbie tasks are laid out four per row.
        newbieRv.setLayoutManager(new GridLayoutManager(this, 4));
        taskItemAdapter = new TaskItemAdapter();
        newbieRv.setAdapter(taskItemAdapter);

        RecyclerView dailyRv = findViewById(R.id.task_daily_rv);
        dailyRv.setLayoutManager(new LinearLayoutManager(this));
        taskListAdapter = new TaskListAdapter();
        taskListAdapter.addChildClickViewIds(R.id.receive_tv);
        // Claims the tapped daily task by id with the fixed "daily" type. The list refreshes only
        // after receiveAwardSuccess.
        taskListAdapter.setOnItemChildClickListener((a, v, i) -> presenter.receiveAward(taskListAdapter.getItem(i).getId(), "daily"));
        dailyRv.setAdapter(taskListAdapter);
        // The sign-in record fragment sits in its own container, hidden until the second tab is
        // picked.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.sign_record_container, new SignRewardRecordFragment())
                .commit();
        TabLayout tabLayout = findViewById(R.id.task_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("每日任务"));
        tabLayout.addTab(tabLayout.newTab().setText("签到记录"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 shows the task layout and hides the record container. Any other tab does
                // the reverse.
                boolean isTask = tab.getPosition() == 0;
                taskLayout.setVisibility(isTask ? View.VISIBLE : View.GONE);
                signRecordContainer.setVisibility(isTask ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests start at once. The sign-in label and the task lists fill in independently
        // as each reply arrives.
        presenter.querySignInRecord();
        presenter.getTaskList();
    }

    @Override
    public void showTaskList(TaskListBean taskListBean) {
        // getWeek() feeds the sign-in reward strip. The three adapters are always rebound together
        // from one TaskListBean.
        signRewardAdapter.setNewInstance(taskListBean.getWeek());
        List<TaskNewbieBean> newbieTaskList = taskListBean.getNewbieTaskList();
        // A null or empty newbie list hides both the section title and the grid.
        boolean hasNewbie = newbieTaskList != null && !newbieTaskList.isEmpty();
        newbieTitleTv.setVisibility(hasNewbie ? View.VISIBLE : View.GONE);
        newbieRv.setVisibility(hasNewbie ? View.VISIBLE : View.GONE);
        taskItemAdapter.setNewInstance(newbieTaskList);
        taskListAdapter.setNewInstance(taskListBean.getTaskList());
    }

    @Override
    public void showSignInfo(RewardForSignBean bean) {
        ((TextView) findViewById(R.id.sign_in_tv)).setText(bean == null ? "签到" : "已签到 +" + bean.getAward());
    }

    @Override
    public void signSuccess(RewardForSignBean bean) {
        showSignInfo(bean);
        presenter.getTaskList();
        ((SmartRefreshLayout) findViewById(R.id.smart_refresh_layout)).autoRefresh(0);
    }

    @Override
    public void receiveAwardSuccess() {
        presenter.getTaskList();
    }
}
