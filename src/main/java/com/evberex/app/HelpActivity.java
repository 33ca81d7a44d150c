/*
 * Shows one web page in a WebView, where the back key first walks back through pages visited
 * inside it, and the page history survives recreation through the saved-instance bundle.
 */
package com.evberex.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.evberex.app.common.view.BaseActivity;

public final class HelpActivity extends BaseActivity {

    private WebView webView;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.help);

        webView=findViewById(R.id.help_contents);
        // A recreated screen gets back its saved page history; only without one does the start
        // page load.
        if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {
            webView.loadUrl("https://www.carmaker.example/enterprise/contactus");
        }



    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only while the WebView has an earlier page; otherwise the default
        // handling leaves the screen.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()){
            webView.goBack();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the history that onCreate later hands back to restoreState.
        webView.saveState(outState);
    }



    @Override
    public CharSequence getCustomTitle() {

        return "客服中心";
    }
}
