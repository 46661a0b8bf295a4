package cl.dorvoria.jy.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import cl.dorvoria.jy.R;

import com.bean.TagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 在线状态（心情）列表：每行一个名称，选中的一行显示勾选标记。
 * 点击一行交给 MyClickListener.onOnlineMoodSet(position)，由页面保存并刷新选中状态
 */
public class OnlineStatusAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    private MyClickListener myClickListener;

    public interface MyClickListener {
        void onOnlineMoodSet(int position);
    }

    public OnlineStatusAdapter() {
        super(R.layout.rv_item_online_status);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (myClickListener != null) {
                    myClickListener.onOnlineMoodSet(position);
                }
            }
        });
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.online_status_name_tv, item.getName());

        helper.setVisible(R.id.online_status_checked_tv, item.isChecked());
        helper.setTextColorRes(R.id.online_status_name_tv, item.isChecked() ? R.color.setting_checked_color : R.color.dark_text_color);
    }
}
