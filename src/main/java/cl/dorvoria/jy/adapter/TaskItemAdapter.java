/*
 * Shows each newbie task as a red-envelope cell with the task name and reward. Status "1" shows
 * the red envelope image and red text, and any other status shows greyed ones. The reward is shown
 * in coins or in yuan depending on the stored sex preference, which is read again for every row.
 */
package cl.dorvoria.jy.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.bean.TaskNewbieBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class TaskItemAdapter extends BaseQuickAdapter<TaskNewbieBean, BaseViewHolder> {
    public TaskItemAdapter() {
        super(R.layout.rv_item_task_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskNewbieBean item) {
        ImageView taskIv = helper.getView(R.id.task_iv);
        TextView amountTv = helper.getView(R.id.amount_tv);
        TextView typeTv = helper.getView(R.id.type_tv);

        // Both branches set the image and both text colours, so a recycled cell never keeps the
        // previous task's look.
        if (item.getStatus().equals("1")) {
            taskIv.setImageResource(R.mipmap.img_hongbao_sel);
            amountTv.setTextColor(0xFFFC3F45);
            typeTv.setTextColor(0xFFFC3F45);
        } else {
            taskIv.setImageResource(R.mipmap.img_hongbao_nor);
            amountTv.setTextColor(0xFFBFBFBF);
            typeTv.setTextColor(0xFFBFBFBF);
        }

        typeTv.setText(item.getTaskName());

        // The default here is the string "userSex", not "1". A missing preference therefore falls
        // to the yuan branch below.
        String sex = UserPreferenceUtil.getString("userSex", "userSex");

        // "1" shows getAward with the coin label, and anything else shows getCny with the yuan
        // label.
        if (sex.equals("1")) {
            amountTv.setText(item.getAward()+"金币");
        } else {
            amountTv.setText(item.getCny()+"元");
        }
    }
}
