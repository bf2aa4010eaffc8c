/*
 * newInstance reuses the argument bundle a plain H5Fragment would get, so the base class loads the
 * page as usual. initView lets the base set up first, then registers this fragment on the wv_h5
 * WebView. After that, joinQQGroup runs whenever the page's script calls it, and the script
 * receives true or false as the answer.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.view.H5Fragment;

/**
 * The mailbox setup guide page (H5Url.guide). Besides what H5Fragment does, the page can ask to
 * join the support QQ group: its script calls joinQQGroup(key) on the "android" object, which
 * opens the group in the QQ app.
 */
public class JoinQQGroupFragment extends H5Fragment {

    public static JoinQQGroupFragment newInstance(String url, String title) {
        JoinQQGroupFragment fragment = new JoinQQGroupFragment();
        // Same arguments as an H5Fragment of this page.
        fragment.setArguments(H5Fragment.newInstance(url, title).getArguments());
        return fragment;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void initView() {
        super.initView();
        WebView webView = rootView.findViewById(R.id.wv_h5);
        webView.addJavascriptInterface(this, "android");
    }

    /**
     * Opens the QQ group given by its key in the QQ app. Returns false when QQ is not installed.
     */
    @JavascriptInterface
    public boolean joinQQGroup(String key) {
        // The key is appended as given, with no encoding, at the very end of the link. An empty
        // key still builds a link and starts an activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // NEW_TASK lets the target app open in its own task instead of this fragment's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // When no installed app handles the link, nothing opens and the script receives false.
            LogUtil.log(TAG, "joinQQGroup: QQ is not installed");
            return false;
        }
    }
}
