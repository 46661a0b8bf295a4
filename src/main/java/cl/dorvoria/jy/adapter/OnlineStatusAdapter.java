/*
 * Lists selectable online moods, ticking and colouring the checked one. Row taps are forwarded by
 * position to an optional listener.
 */
package cl.dorvoria.jy.adapter;

import androidx.annotation.NonNull;

import cl.dorvoria.jy.R;

import com.bean.TagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 在线状态（心情）列表
 */
public class OnlineStatusAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    private MyClickListener myClickListener;

    public interface MyClickListener {
        void onOnlineMoodSet(int position);
    }

    public OnlineStatusAdapter() {
        super(R.layout.rv_item_online_status);
        // Registered once in the constructor. The adapter never changes isChecked itself, so the
        // listener must update the items and refresh the list.
        setOnItemClickListener((adapter, view, position) -> {
            // Taps made before a listener is set are dropped.
            if (myClickListener != null) {
                myClickListener.onOnlineMoodSet(position);
            }
        });
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.online_status_name_tv, item.getName());
        // Both the tick and the name colour follow isChecked, so it is the list redraw that moves
        // the selection.
        helper.setVisible(R.id.online_status_checked_tv, item.isChecked());
        helper.setTextColorRes(R.id.online_status_name_tv, item.isChecked() ? R.color.setting_checked_color : R.color.dark_text_color);
    }
}
