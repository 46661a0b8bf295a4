/*
 * Lists tasks with a name, description and award. The award's icon is chosen from the user's sex
 * preference, which is read once at construction. Each row also shows exactly one of three status
 * labels, chosen from whether the task is completed and whether its reward has been received.
 */
package cl.dorvoria.jy.adapter;

import android.view.View;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.TaskListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TaskListAdapter extends BaseQuickAdapter<TaskListBean.TaskBean, BaseViewHolder> {
    // 用户性别
    private String sex;

    public TaskListAdapter() {
        super(R.layout.rv_item_task_list);

        // Defaults to "1" when the preference is unset. Only "1" selects the coin icon, and every
        // other value selects the income icon.
        sex = UserPreferenceUtil.getString("userSex", "1");
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListBean.TaskBean item) {
        helper.setText(R.id.task_name_tv, item.getTaskName());
        helper.setText(R.id.taskDesc_tv, item.getTaskDesc());

        TextView awardTv = helper.getView(R.id.award_tv);
        awardTv.setText(item.getAwardV());
        if ("1".equals(sex)) {
            awardTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_coin, 0, 0, 0);
        } else {
            awardTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_income_small, 0, 0, 0);
        }

        TextView completedTv = helper.getView(R.id.completed_tv);
        TextView receiveTv = helper.getView(R.id.receive_tv);
        TextView broughtTv = helper.getView(R.id.brought_tv);

        // All three labels are hidden first because rows are recycled. Without this, a label left
        // visible from an earlier task would stay on screen next to the new one.
        completedTv.setVisibility(View.GONE);
        broughtTv.setVisibility(View.GONE);
        receiveTv.setVisibility(View.GONE);

        // Completed and received shows the completed label. Completed but not received shows the
        // receive label. Not completed shows the brought label, whatever the reward flag says.
        if (item.isCompleted() && item.isReceiveReward()) {
            completedTv.setVisibility(View.VISIBLE);
        } else if (item.isCompleted()) {
            receiveTv.setVisibility(View.VISIBLE);
        } else {
            broughtTv.setVisibility(View.VISIBLE);
        }
    }
}
