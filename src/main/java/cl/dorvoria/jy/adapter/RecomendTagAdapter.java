/*
 * Shows each TagBean's name in the tag_tv text view of the recomend_tag_item_rv row layout.
 */
package cl.dorvoria.jy.adapter;

import cl.dorvoria.jy.R;

import com.bean.TagBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class RecomendTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {
    public RecomendTagAdapter() {
        super(R.layout.recomend_tag_item_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean bean) {
        helper.setText(R.id.tag_tv, bean.getName());
    }
}
