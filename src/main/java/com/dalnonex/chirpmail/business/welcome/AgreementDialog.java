/*
 * Shows the agreement text with two tappable titles, one for the terms and one for privacy, and
 * asks the user to agree or exit. The text is built from a format resource with both titles
 * inserted. Each title is then found in the built text and given a link span that opens its web
 * page. The agree and exit buttons first dismiss the dialog and then notify the listener set
 * through newInstance, if one was set.
 */
package com.dalnonex.chirpmail.business.welcome;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.H5Url;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.libcommon.utils.IntentUtils;

public class AgreementDialog extends BaseDialogFragment {
    public static final String TAG = "AgreementDialog";
    private OnAgreeClickListener listener;

    /**
     * The listener goes into a plain field. If it is null, both buttons still dismiss the dialog
     * but report nothing.
     */
    public static AgreementDialog newInstance(OnAgreeClickListener listener) {
        AgreementDialog dialog = new AgreementDialog();
        dialog.setListener(listener);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_agreement, container, false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvAgree = view.findViewById(R.id.tv_agree);
        TextView tvExit = view.findViewById(R.id.tv_exit);

        // Each title is wrapped in double angle brackets, for example "Terms" becomes "<<Terms>>".
        // The same wrapped strings go into the format and are searched for below, so each span
        // covers exactly the inserted text.
        String temp1 = String.format("<<%s>>", getContext().getString(R.string.terms));
        String temp2 = String.format("<<%s>>", getContext().getString(R.string.privacy));
        String content = getContext().getString(R.string.agreement_content, temp1, temp2);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(content);

        // This is the start of the first match. The span runs temp1.length() characters from
        // there: for "Read <<Terms>>" it starts at 5 and ends at 14.
        int terms = content.indexOf(temp1);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The span takes the paint's link color and drops the underline, so the title
                // shows as colored text only.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                IntentUtils.INSTANCE.openWeb(getContext(), H5Url.getTermsUrl());
            }
        }, terms, terms + temp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The privacy span is placed the same way, at the first match of the wrapped privacy
        // title.
        int privacy = content.indexOf(temp2);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                IntentUtils.INSTANCE.openWeb(getContext(), H5Url.getPricacyUrl());
            }
        }, privacy, privacy + temp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(stringBuilder);
        // A ClickableSpan only gets taps when the TextView has a link movement method.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        // The dialog is dismissed before the listener runs, for both agree and exit.
        tvAgree.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClickAgree();
            }
        });

        tvExit.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClickExit();
            }
        });


        return view;
    }

    public void setListener(OnAgreeClickListener listener) {
        this.listener = listener;
    }

    public interface OnAgreeClickListener {
        void onClickAgree();

        void onClickExit();
    }
}
