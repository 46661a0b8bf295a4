/*
 * Shows a web page under a title bar with a back button. The static starter packs the title and
 * address into intent extras, and onCreate reads them back, fills the bar and loads the address
 * with JavaScript on. The back key walks back through the page history before it closes the
 * screen.
 */
package cl.dorvoria.jy.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cl.dorvoria.jy.R;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 网页（用户协议等）：标题栏 + WebView，未给标题时显示网页标题
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Extra keys shared by the starter and onCreate, so both sides must use these same constants.
     */
    private static final String TITLE = "title";
    private static final String URL = "url";

    private WebView webView;

    public static void starWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        String title = getIntent().getStringExtra(TITLE);
        TextView tvTitle = findViewById(R.id.web_title_tv);
        tvTitle.setText(title);
        findViewById(R.id.web_back_tv).setOnClickListener(v -> finish());

        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // title is the captured intent extra, so the page's own title fills the bar only
                // when the caller passed null or an empty string.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
