package cl.dorvoria.jy.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.TaskItemAdapter;
import cl.dorvoria.jy.adapter.TaskListAdapter;
import cl.dorvoria.jy.base.BaseMVPActivity;
import cl.dorvoria.jy.contract.PersonalInfoContract;
import cl.dorvoria.jy.fragment.SignRewardRecordFragment;
import cl.dorvoria.jy.presenter.PersonalInfoPresenter;

import com.bean.BeautyAuthStatusBean;
import com.bean.MemberIntroduceBean;
import com.bean.PhotoBean;
import com.bean.TagBean;
import com.bean.TaskListBean;
import com.bean.TaskNewbieBean;
import com.bean.UserInfoBean;
import com.bean.VerifyInfoBean;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * 任务奖励：新手红包和日常任务，以及签到记录
 */
public class TaskRewardActivity extends BaseMVPActivity<PersonalInfoPresenter> implements PersonalInfoContract.View {
    private View newbieTitleTv;
    private RecyclerView newbieRv;
    private TaskItemAdapter taskItemAdapter;
    private TaskListAdapter taskListAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_task_reward;
    }

    @Override
    protected PersonalInfoPresenter createPresenter() {
        return new PersonalInfoPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.task_back_iv).setOnClickListener(v -> finish());
        View taskLayout = findViewById(R.id.task_layout);
        View signRecordContainer = findViewById(R.id.sign_record_container);
        newbieTitleTv = findViewById(R.id.task_newbie_title_tv);
        newbieRv = findViewById(R.id.task_newbie_rv);
        newbieRv.setLayoutManager(new GridLayoutManager(this, 4));
        taskItemAdapter = new TaskItemAdapter();
        newbieRv.setAdapter(taskItemAdapter);

        RecyclerView dailyRv = findViewById(R.id.task_daily_rv);
        dailyRv.setLayoutManager(new LinearLayoutManager(this));
        taskListAdapter = new TaskListAdapter();
        dailyRv.setAdapter(taskListAdapter);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.sign_record_container, new SignRewardRecordFragment())
                .commit();
        TabLayout tabLayout = findViewById(R.id.task_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("每日任务"));
        tabLayout.addTab(tabLayout.newTab().setText("签到记录"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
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
        presenter.getTaskList();
    }

    @Override
    public void showTaskList(TaskListBean taskListBean) {
        List<TaskNewbieBean> newbieTaskList = taskListBean.getNewbieTaskList();
        boolean hasNewbie = newbieTaskList != null && !newbieTaskList.isEmpty();
        newbieTitleTv.setVisibility(hasNewbie ? View.VISIBLE : View.GONE);
        newbieRv.setVisibility(hasNewbie ? View.VISIBLE : View.GONE);
        taskItemAdapter.setNewInstance(newbieTaskList);
        taskListAdapter.setNewInstance(taskListBean.getTaskList());
    }

    @Override
    public void getUserInfoSuccess(UserInfoBean userInfoBean) {
    }

    @Override
    public void getMemberIntroduceSuccess(MemberIntroduceBean memberIntroduceBean) {
    }

    @Override
    public void updateAvatarSuccess() {
    }

    @Override
    public void updateNicknameSuccess() {
    }

    @Override
    public void getVerifyInfoSuccess(VerifyInfoBean verifyInfoBean) {
    }

    @Override
    public void showPhotoList(List<PhotoBean> photoList) {
    }

    @Override
    public void updateLocationSuccess() {
    }

    @Override
    public void getTagSuccess(List<TagBean> tagList) {
    }

    @Override
    public void applyInfoAuthSuccess() {
    }

    @Override
    public void showBeautyAuthStatus(BeautyAuthStatusBean beautyAuthStatusBean) {
    }
}
