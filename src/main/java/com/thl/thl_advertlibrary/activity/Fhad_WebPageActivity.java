/*
 * Opens a page in a WebView under a title bar with a back button. openActivity passes the address
 * and title as the "url" and "title" extras, and onCreate reads them back under those same keys,
 * so the keys must change together.
 */
package com.thl.thl_advertlibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.thl.thl_advertlibrary.R;

/**
 * Shows a web page (agreement, privacy policy, ...) under a title bar with a back button.
 */
public class Fhad_WebPageActivity extends AppCompatActivity {

    public static void openActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, Fhad_WebPageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fhad_activity_web_page);
        ((TextView) findViewById(R.id.fhad_tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.fhad_iv_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.fhad_web_view);
        // With a WebViewClient set, links the page follows load inside this WebView and are not
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        // A missing "url" extra gives null here.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
