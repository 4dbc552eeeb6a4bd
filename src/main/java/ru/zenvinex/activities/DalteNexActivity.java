/*
 * Shows a web page in a WebView and reports back to the calling activity how the page flow ended.
 * readIntent fills the token, start address and postsale flag from the launching intent, and
 * onCreate then builds the completion address and loads the start page. Each navigation the page
 * starts is checked in onPageStarted: reaching the completion address sets RESULT_OK and finishes.
 * The cancel text finishes with RESULT_CANCELED instead.
 */
package ru.zenvinex.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.main.BaseActivity;
import ru.zenvinex.R;

public class DalteNexActivity extends BaseActivity {
    private String redirectUrl;
    private String token;
    private boolean postSale;

    private String checkingUrl;
    private WebView webView;
    private TextView cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secure_3ds);

        readIntent();

        webView = (WebView) findViewById(R.id.wvSecure);
        cancelButton = (TextView) findViewById(R.id.tvCancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Must be built after readIntent so that the token is set; only the non-postsale check
        // compares against this exact string.
        checkingUrl = "https://www.travel-booking.example/checking/" + token;
        loadPage(redirectUrl);
    }

    /**
     * A field keeps its default (null, or false for postSale) when its extra is absent.
     */
    private void readIntent() {
        final Intent intent = getIntent();

        if (intent.hasExtra("tokenFor3DS"))
            token = intent.getStringExtra("tokenFor3DS");

        if (intent.hasExtra("redirectUrl"))
            redirectUrl = intent.getStringExtra("redirectUrl");

        if (intent.hasExtra("isPostsale")) {
            postSale = intent.getBooleanExtra("isPostsale", false);
        }
    }

    WebViewClient webClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Non-postsale needs an exact match with checkingUrl, so extra query text or a
            // different token fails. Postsale accepts any address containing the checking path,
            // whatever token follows it. The check runs when navigation starts, so the activity
            // finishes before that page is shown.
            if (!postSale) {
                if (url.equals(checkingUrl)) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }

            if (postSale) {
                if (url.contains("travel-booking.example/checking")) {
                    setResult(RESULT_OK, new Intent());
                    finish();
                }
            }

            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void loadPage(String url) {

        // The client is set before loadUrl so that the very first navigation also reaches
        // onPageStarted.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setSaveFormData(false);
        webView.setWebViewClient(webClient);
        webView.loadUrl(url);
    }


}
