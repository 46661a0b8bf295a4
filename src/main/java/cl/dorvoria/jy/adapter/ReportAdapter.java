/*
 * Shows each TagBean name as a row in a report list, with a divider below every row except the
 * last.
 */
package cl.dorvoria.jy.adapter;

import android.view.View;

import cl.dorvoria.jy.R;

import com.bean.TagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class ReportAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    public ReportAdapter() {
        super(R.layout.rv_item_report);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean tagBean) {
        View dividerView = helper.getView(R.id.divider_view);
        helper.setText(R.id.name_tv, tagBean.getName());
        // The divider is hidden only when the row's adapter position equals the last index of
        // getData(). For example, with 4 tags, row 3 has no divider.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }
}
