/*
 * A title bar built by inflating view_title_bar. The back view finishes the hosting activity, the
 * title and right text come from the tbTitle and tbRightText XML attributes, and a tap on the
 * right text goes to an optional listener.
 */
package cl.dorvoria.jy.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cl.dorvoria.jy.R;

/**
 * 标题栏：返回、标题（app:tbTitle）、右侧文字按钮（app:tbRightText，为空时不显示）
 */
public class TitleBar extends RelativeLayout {
    private final TextView tvTitle;
    private final TextView tvRight;
    private OnRightTvClickListener onRightTvClickListener;

    public interface OnRightTvClickListener {
        void onClick();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        // The super constructor has already applied any XML background, so null here means none
        // was set and the default page colour is used.
        if (getBackground() == null) {
            setBackgroundResource(R.color.light_page_bg_color);
        }
        tvTitle = findViewById(R.id.title_bar_title_tv);
        tvRight = findViewById(R.id.title_bar_right_tv);
        // With attrs null, as from the one-argument constructor, both strings read as null, so the
        // title is empty and the right text is hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(a.getString(R.styleable.TitleBar_tbTitle));
        setRightText(a.getString(R.styleable.TitleBar_tbRightText));
        // The TypedArray is recycled after its values are read and must not be used after this
        // line.
        a.recycle();

        findViewById(R.id.title_bar_back_iv).setOnClickListener(v -> {
            // If the context is not an Activity, for example a wrapper around one, tapping back
            // does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        tvRight.setOnClickListener(v -> {
            // Taps made before a listener is set are ignored.
            if (onRightTvClickListener != null) {
                onRightTvClickListener.onClick();
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        // Null or empty text hides the view with GONE, so it takes up no space in the bar.
        tvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnRightTvClickListener(OnRightTvClickListener listener) {
        this.onRightTvClickListener = listener;
    }
}
