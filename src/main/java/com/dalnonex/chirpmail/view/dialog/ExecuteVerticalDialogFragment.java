/*
 * Shows a dialog with an optional title, a message and up to two buttons, all taken from a
 * DialogParamBundle. newInstance stores the bundle in the inherited mParamBundle field, onCreate
 * copies its values into fields, and onCreateView reads those fields to fill in the views and wire
 * them. The bundle must therefore be set before the fragment is created. Each button dismisses the
 * dialog and then calls its listener, if one was given.
 */
package com.dalnonex.chirpmail.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogParamBundle;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;

/**
 * Subclasses can swap the layout through getLayoutRes and can read the protected title fields. Any
 * layout used must contain the views that onCreateView looks up.
 */
public class ExecuteVerticalDialogFragment extends BaseDialogFragment {
    /**
     * This is the same string that DialogManager passes as the tag when it shows this fragment.
     */
    public static final String FRAGMENT_TAG = "ExecuteVerticalDialogFragment";
    protected String mTitleText;
    protected boolean mHasTitle;
    private String mContentText;
    private String mNegativeBtnText;
    private String mPositiveBtnText;
    /**
     * Either listener may be null; the click handlers check for that before calling it.
     */
    private DialogResponseListener mPositiveOnClickListener;
    private DialogResponseListener mNegativeClickListener;

    public static ExecuteVerticalDialogFragment newInstance(DialogParamBundle bundle) {
        ExecuteVerticalDialogFragment fragment = new ExecuteVerticalDialogFragment();
        fragment.mParamBundle = bundle;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads mParamBundle without a null check, so newInstance must have set it before onCreate
        // runs.
        mNegativeBtnText = mParamBundle.negativeBtnText;
        mPositiveBtnText = mParamBundle.positiveBtnText;
        mContentText = mParamBundle.contentText;
        mHasTitle = mParamBundle.hasTitle;
        mTitleText = mParamBundle.titleText;
        mNegativeClickListener = mParamBundle.negitiveveClick;
        mPositiveOnClickListener = mParamBundle.positiveClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must provide tv_dialog_title, tv_dialog_msg, bt_dialog_negative and
        // bt_dialog_positive as TextViews, since they are used without null checks.
        View view = inflater.inflate(getLayoutRes(), container,false);

        TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
        TextView tvMsg = view.findViewById(R.id.tv_dialog_msg);
        TextView tvNegative = view.findViewById(R.id.bt_dialog_negative);
        TextView tvPositive = view.findViewById(R.id.bt_dialog_positive);

        // The title is visible only when hasTitle is true and the text is non-empty. For example,
        // hasTitle true with an empty title still hides it, and hasTitle false hides any title
        // text.
        if (mHasTitle) {
            if (!TextUtils.isEmpty(mTitleText)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mTitleText);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
        }else {
            tvTitle.setVisibility(View.GONE);
        }

        // The message is set even when it is null or empty, in which case the view shows no text.
        tvMsg.setText(mContentText);

        // A null or empty label hides its button, so a bundle with no negative label gives a
        // one-button dialog.
        if(!TextUtils.isEmpty(mNegativeBtnText)){
            tvNegative.setText(mNegativeBtnText);
        }else {
            tvNegative.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mPositiveBtnText)){
            tvPositive.setText(mPositiveBtnText);
        }else {
            tvPositive.setVisibility(View.GONE);
        }

        // dismiss() runs before the callback, so the dialog is already closing when the listener
        // reacts, for example when the listener opens another dialog.
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mNegativeClickListener!=null){
                    mNegativeClickListener.response();
                }
            }
        });

        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if(mPositiveOnClickListener!=null){
                    mPositiveOnClickListener.response();
                }
            }
        });

        // A tap on the root view goes to the inherited mSpaceClickListener only when the inherited
        // bIsBackAble flag is set.
        if (bIsBackAble) {
            view.setOnClickListener(mSpaceClickListener);
        }

        return view;
    }

    /**
     * The layout; ExecuteDialogFragment puts the two buttons side by side.
     */
    protected int getLayoutRes() {
        return R.layout.dialog_excute_vertical_layout;
    }
}
