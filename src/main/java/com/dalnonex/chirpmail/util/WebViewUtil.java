/*
 * Matches a WebView's dark rendering to the app's theme, choosing the mechanism by Android
 * version.
 */
package com.dalnonex.chirpmail.util;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;

public class WebViewUtil {

    /**
     *  WebView 启用日夜模式
     */
    public static void setTheme(Context context, WebSettings webSettings) {

        // Below API 33, the androidx force-dark setting is applied only if the installed WebView
        // supports it; otherwise the settings are left unchanged. Because it is set both on and
        // off, calling again after a theme change updates it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {

                if (ThemeUtils.INSTANCE.isDarkMode(context)) {
                    WebSettingsCompat.setForceDark(webSettings,
                            WebSettingsCompat.FORCE_DARK_ON);
                } else {
                    WebSettingsCompat.setForceDark(webSettings,
                            WebSettingsCompat.FORCE_DARK_OFF);
                }

            }
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 this code only allows algorithmic darkening; it does not force it on.
            webSettings.setAlgorithmicDarkeningAllowed(true);
        }

    }

}
