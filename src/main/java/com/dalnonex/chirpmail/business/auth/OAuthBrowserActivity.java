/*
 * Shows an OAuth authorization page inside an embedded WebView. onCreate sets up the toolbar and
 * enables JavaScript. It then attaches a WebViewClient that only logs page events. Last, it builds
 * an AppAuth authorization request for the code flow and loads that request's URI. Navigation
 * stays inside the WebView because the client returns the default result when asked whether to
 * override a URL.
 */
package com.dalnonex.chirpmail.business.auth;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.token.HotMailTokenConfig;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

public class OAuthBrowserActivity extends AppCompatActivity {
    private static final String TAG = "OAuthBrowserActivity";

    private Toolbar toolbar;
    private WebView webview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oauth_browser);
        toolbar = findViewById(R.id.toolbar);
        webview = findViewById(R.id.webview);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.title_close);

        // Enabled before loadUrl, so scripts run from the first page that loads.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished() called with: url = [" + url + "]");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(TAG, "onPageStarted() called with: url = [" + url + "]");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returns the default result, false, so every link and redirect, including the
                // redirect URI, loads inside this same WebView and is only logged.
                Log.d(TAG, "shouldOverrideUrlLoading() called with: request = [" + request.getUrl() + "]");
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // Both the authorization and token endpoints are fixed here, but only the authorization
        // side is used, since only the request URI is loaded below.
        AuthorizationServiceConfiguration configuration = new AuthorizationServiceConfiguration(Uri.parse("https://login.live.com/oauth20_authorize.srf"), Uri.parse("https://login.live.com/oauth20_token.srf"));
        // Response type CODE asks for an authorization code delivered to the given redirect URI.
        // The client ID comes from HotMailTokenConfig, and the scope string is passed through as
        // written.
        AuthorizationRequest request = new AuthorizationRequest.Builder(
                configuration,
                HotMailTokenConfig.clientID,
                ResponseTypeValues.CODE,
                Uri.parse("https://login.live.com/oauth20_desktop.srf")
        )
                .setScope("wl.basic wl.offline_access wl.emails wl.imap")
                .setLoginHint("user@mail.example")
                .build();

        Log.d(TAG, "onCreate() called with: url = [" + request.toUri().toString() + "]");
        webview.loadUrl(request.toUri().toString());
    }
}
