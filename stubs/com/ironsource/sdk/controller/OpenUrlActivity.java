package com.ironsource.sdk.controller;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

// Stands in for ironSource's activity that opens a page the controller hands out (extra x_2.c: its URL).
public class OpenUrlActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(x_2.c));
    }
}
