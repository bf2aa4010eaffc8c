/*
 * Shows a link from a mail inside the app. newInstance stores the url, title, mailbox address and
 * mail pkid as arguments, and onAttach copies them into fields. The WebView is set up through
 * H5Fragment's shared helpers and loads the link. The "more" dialog's actions all read currentUrl
 * and currentTitle, so they act on the page the user has navigated to rather than on the first
 * link. A mailUid of 0 means there is no source mail: favorites and reports then work without the
 * mail's headers. onDestroy releases the WebView and sets it to null, which is why the actions
 * check it for null.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import android.webkit.WebView;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.api.server.ServerErrorUtil;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;

import com.dalnonex.chirpmail.business.personal.favorites.FavoriteFlowForUrl;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.view.H5Fragment;



/**
 * The in-app browser for a link opened from a mail. Like H5Fragment it shows one page over the
 * current screen; its "more" button opens HandleChirpBrowserDialog, whose actions forward the
 * link in a new mail, hand it to another app or the system browser, add it to favorites, report
 * it with the mail it came from, reload it or copy it.
 */
public class ChirpBrowserFragment extends BaseFragment {
    public static final String TAG = "ChirpBrowserFragment";
    private static final String ARG_URL = "argUrl";
    private static final String ARG_TITLE = "argTitle";
    private static final String ARG_ACCOUNT = "argAccount";
    private static final String ARG_MAIL_UID = "argMailUid";

    private ImageView backButton;
    private TextView titleView;
    private ImageView moreButton;
    private ProgressBar mProgressBar;
    private WebView mWebView;
    private String url;
    private String title;
    // the mailbox address the mail was read in
    private String account;
    // pkid of the mail the link came from
    private long mailUid;

    public static ChirpBrowserFragment newInstance(String url, String title, String account, Long mailUid) {
        ChirpBrowserFragment fragment = new ChirpBrowserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_ACCOUNT, account);
        // A null mailUid is stored as 0, the value every later check reads as "no source mail".
        args.putLong(ARG_MAIL_UID, mailUid == null ? 0L : mailUid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the fields are set before initView and initData
        // read title and url; missing arguments leave them null rather than "".
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(ARG_URL, "");
            title = args.getString(ARG_TITLE, "");
            account = args.getString(ARG_ACCOUNT, "");
            mailUid = args.getLong(ARG_MAIL_UID, 0L);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chirp_browser, container, false);
    }

    @Override
    public void initView() {
        backButton = rootView.findViewById(R.id.iv_back);
        titleView = rootView.findViewById(R.id.tv_title);
        moreButton = rootView.findViewById(R.id.iv_more);
        mProgressBar = rootView.findViewById(R.id.web_progress);
        mWebView = rootView.findViewById(R.id.wv_browser);
        // An empty title keeps the layout's own text, and H5Fragment.setUpWebView is then given
        // the title as it stands, with the title view and progress bar to update.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        H5Fragment.setUpWebView(this, mWebView, titleView, mProgressBar, title);
    }

    @Override
    protected void initData() {
        // This relies on initView having already found mWebView; an empty url loads nothing and
        // leaves the page blank.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(v -> {
            // onKeyBack returns true when H5Fragment.goBack took a step back in the WebView's
            // history; only when there was nothing to go back to does the back button close the
            // fragment.
            if (!onKeyBack()) {
                dismissSelf();
            }
        });
        moreButton.setOnClickListener(v -> showHandleDialog());
    }

    private void showHandleDialog() {
        HandleChirpBrowserDialog dialog = HandleChirpBrowserDialog.newInstance();
        // The dialog gets the host of the page showing now, and it calls back with the action type
        // the user picked.
        dialog.setCallBack(H5Fragment.hostOf(currentUrl()), type -> {
            switch (type) {
                case Forward:
                    forward();
                    break;
                case OpenInOtherAPP:
                    openInOtherApp();
                    break;
                case OpenInBrowser:
                    H5Fragment.openUrlWithSystem(getContextWithinHost(), currentUrl());
                    break;
                case Favorites:
                    addToFavorites();
                    break;
                case Report:
                    report();
                    break;
                case Refresh:
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                    break;
                case CopyLink:
                    copyLink();
                    break;
                default:
            }
        });
        dialog.show(getFragmentManagerWithinHost(), HandleChirpBrowserDialog.TAG);
    }

    /**
     * The page the WebView shows now, or the opened link before anything loaded.
     */
    private String currentUrl() {
        // After the user follows links, getUrl differs from the opened url; the opened url is the
        // fallback until the first page has loaded or after the WebView is released.
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getUrl())) {
            return mWebView.getUrl();
        }
        return url;
    }

    private String currentTitle() {
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getTitle())) {
            return mWebView.getTitle();
        }
        // Falls back to the title the user sees, which can be the title argument or an empty
        // string.
        return titleView == null ? "" : titleView.getText().toString();
    }

    /**
     * A new mail from the same mailbox with the page title as subject and the link as body.
     */
    private void forward() {
        Intent intent = new Intent(getContextWithinHost(), WriteMailActivity.class);
        if (!TextUtils.isEmpty(account)) {
            // The sending mailbox is passed only when known, so an empty account leaves
            // WriteMailActivity to choose the sender itself.
            intent.putExtra(Constants.SEND_ADDRESS, account);
        }
        String subject = currentTitle();
        if (!TextUtils.isEmpty(subject)) {
            intent.putExtra(Constants.SUBJECT, subject);
        }
        intent.putExtra(Constants.BODY, currentUrl());
        startActivityWithinHost(intent);
        // The override runs after the activity starts, so the compose screen slides up from the
        // bottom while this screen fades out.
        getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
    }

    private void openInOtherApp() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, currentUrl());
        // A chooser with no title lists the apps that accept plain text, with the page address as
        // the text.
        startActivityWithinHost(Intent.createChooser(send, null));
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getContextWithinHost().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip carries the page address as a URI with the label "url"; the toast only
            // shows when there was a clipboard service to write to.
            clipboard.setPrimaryClip(ClipData.newRawUri("url", Uri.parse(currentUrl())));
            ToastUtil.showMessage(R.string.link_copied);
        }
    }

    private MailHeaders mailHeaders() {
        // Looks the mail up again by pkid each time, and returns null when no mail was given or no
        // row is found.
        return mailUid > 0 ? MailHeadersDaoUtil.getInstance().queryMailHeaders(mailUid) : null;
    }

    /**
     * Favorites the link; the favorite names the sender of the mail it came from.
     */
    private void addToFavorites() {
        MailHeaders headers = mailHeaders();
        // Without the mail's headers, the favorite is filed under the reading mailbox's own
        // address with no sender name, and with no mail id.
        String address = headers == null ? account : headers.from_address;
        String name = headers == null ? "" : headers.from_name;
        new FavoriteFlowForUrl(address, name, mailUid > 0 ? mailUid : null, currentTitle(), currentUrl(),
                new ChirpOperationCallback<String, String>() {
                    @Override
                    public void succeeded(String result) {
                        ToastUtil.showMessage(R.string.favorite_success);
                    }

                    @Override
                    public void failed(String error) {
                        ToastUtil.showToast(error);
                    }
                }).start();
    }

    /**
     * Reports the link together with the mail it came from, as MailDetailActivity reports a mail.
     */
    @SuppressLint("CheckResult")
    private void report() {
        MailHeaders headers = mailHeaders();
        String fromName = headers == null ? "" : headers.from_name;
        String fromAddress = headers == null ? "" : headers.from_address;
        // Lines are CRLF-separated; with headers the body reads TALKKEY, MESSAGE-ID, SUBJECT, then
        // URL, and without them only the URL line is sent.
        String body = "URL:" + currentUrl() + "\r\n";
        if (headers != null) {
            body = "TALKKEY:" + headers.talk_key + "\r\nMESSAGE-ID:" + headers.message_id + "\r\n"
                    + "SUBJECT:" + headers.subject + "\r\n" + body;
        }
        // The sender fields are empty when there is no source mail; the last argument is passed
        // empty, and both outcomes only show a toast.
        ApiService.report(fromName, fromAddress, account, body, "")
                .subscribe(reportResp -> ToastUtil.showMessage(R.string.report_success_tips),
                        error -> ToastUtil.showToast(ServerErrorUtil.getErrorMsg(error)));
    }

    @Override
    public boolean onKeyBack() {
        return H5Fragment.goBack(mWebView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is released after the superclass's onDestroy, then dropped so later dialog
        // callbacks see null instead of a destroyed view.
        H5Fragment.release(mWebView);
        mWebView = null;
    }
}
