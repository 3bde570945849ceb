package com.quavirex.clockster;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows a page of the web site: the extra "WebsitePage" ("help" or "privacy") names it, the optional
 * "LocalLanguage" asks for its language.
 */
public class OnlineActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = "https://watchmaker.example/wserv/" + getIntent().getStringExtra("WebsitePage") + "/";
        String language = getIntent().getStringExtra("LocalLanguage");
        if (language != null) {
            url += "?lang=" + language;
        }
        webView.loadUrl(url);
    }
}
