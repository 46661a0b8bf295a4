/*
 * A vertical, centred LinearLayout with 40 dp padding that inflates view_empty into itself;
 * setEmptyText changes the text view inside it.
 */
package cl.dorvoria.jy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cl.dorvoria.jy.R;

/**
 * 列表为空时显示的提示文字
 */
public class EmptyView extends LinearLayout {
    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The cast truncates rather than rounds, so density 2.75 gives 110 px and density 1.33
        // gives 53 px.
        int padding = (int) (40 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
    }

    /**
     * The text view is looked up on every call, and it is found only because inflate attached the
     * layout to this view.
     */
    public void setEmptyText(String text) {
        ((TextView) findViewById(R.id.empty_view_text_tv)).setText(text);
    }
}
