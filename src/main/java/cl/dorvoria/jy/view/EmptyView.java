package cl.dorvoria.jy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.dorvoria.jy.R;

/**
 * 列表为空时显示的提示文字（默认"暂无数据"），可在布局中使用，也可交给 adapter 的 setEmptyView
 */
public class EmptyView extends LinearLayout {
    private TextView tvEmpty;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        tvEmpty = findViewById(R.id.empty_view_text_tv);
    }

    public void setEmptyText(String text) {
        tvEmpty.setText(text);
    }
}
