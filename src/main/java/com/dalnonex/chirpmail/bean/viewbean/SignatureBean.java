/*
 * Holds the fields of an email signature and builds the default signature HTML. The HTML comes
 * from a string resource, has its CHIRP_LANDING placeholder swapped for the landing URL, and is
 * then wrapped in a styled signature div.
 */
package com.dalnonex.chirpmail.bean.viewbean;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SignatureBean extends BusinessBean {
    public int type = 0;
    public String html = "";
    public String name = "";
    public String title = "";
    public String company = "";
    public List<String> addtionalList = new ArrayList<>();

    public static String getDefaultSign() {
        Context context = GlobalCache.getContext();
        String defaultSign = context.getResources().getString(R.string.default_sign_html);
        // String.replace is literal and swaps every occurrence of the placeholder, not just the
        // first.
        defaultSign = defaultSign.replace("CHIRP_LANDING", H5Url.landing);
        LogUtil.log("defaultSign", defaultSign);
        return defaultSign;
    }

    @NonNull
    public static String getDefaultSignatureHtml() {
        // The div always carries a 10px top margin, so the default signature is spaced from the
        // text above it.
        return "<div class='chirp_signature' style='margin-top: 10px'>" + getDefaultSign() + "</div>";
    }
}
