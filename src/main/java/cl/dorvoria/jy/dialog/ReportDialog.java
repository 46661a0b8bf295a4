/*
 * Shows a bottom sheet listing report reasons from the given TagBean list. Tapping one closes the
 * sheet and passes that reason's name to an optional listener, while cancel only closes.
 */
package cl.dorvoria.jy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.adapter.ReportAdapter;

import com.bean.TagBean;

import java.util.List;

/**
 * 举报原因列表，点一项把原因交给 MyClickListener.report 并关闭
 */
public class ReportDialog extends Dialog {
    private MyClickListener myClickListener;

    public interface MyClickListener {
        void report(String content);
    }

    public ReportDialog(Context context, final List<TagBean> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_report);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        RecyclerView recyclerView = findViewById(R.id.report_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ReportAdapter adapter = new ReportAdapter();
        recyclerView.setAdapter(adapter);
        // The same list is shown and used for click lookups, so each position maps straight back
        // to its item.
        adapter.setNewData(items);
        adapter.setOnItemClickListener((a, view, position) -> {
            // Dismisses even when no listener is set.
            dismiss();
            if (myClickListener != null) {
                // Only the name is passed, e.g. tapping the second row sends
                // items.get(1).getName().
                myClickListener.report(items.get(position).getName());
            }
        });
        findViewById(R.id.report_cancel_tv).setOnClickListener(v -> dismiss());
    }

    public void setMyClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
}
