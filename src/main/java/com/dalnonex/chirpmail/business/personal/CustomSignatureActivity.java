/*
 * Edits the user's custom mail signature: a name, a title and a company capped at 100 characters
 * each, plus any number of extra lines capped at 80. initView fills the fields from the
 * SignatureBean saved in the database and adds one row for each stored extra line, while the
 * add-field button appends blank rows. The right title button writes the form back as JSON under
 * Constants.MAIL_SIGNATURE and closes the screen. The left button closes it without saving.
 */
package com.dalnonex.chirpmail.business.personal;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.bean.viewbean.SignatureBean;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.SignatureUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import java.util.ArrayList;

public class CustomSignatureActivity extends HPBaseActivity {

    private TitleBar    mTitle;
    private EditText    mCustomName;
    private EditText    mCustomTitle;
    private EditText    mCustomCompany;
    private LinearLayout mCustomContent;
    private TextView    mAddField;
    /**
     * Each limit feeds both the input filter and the hint text, so the hint shows the same number
     * that the filter enforces.
     */
    private final int   SIGN_MAX_LIMIT = 100;
    private final int   CUSTOM_MAX_LIMIT = 80;

    /**
     * Appends an empty extra-line row whose hint shows the 80-character limit and whose filter
     * enforces it. storeCustomSignature reads these rows back.
     */
    private void addCustomField() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.item_add_custom_sign_field,
                null, false);
        EditText etnCustomField = view.findViewById(R.id.et_custom_content);
        etnCustomField.setHint(String.format(getStringWithinHost(R.string.custom_sign_content), CUSTOM_MAX_LIMIT));
        etnCustomField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CUSTOM_MAX_LIMIT)});
        mCustomContent.addView(view, layoutParams);
    }

    private void setSignatureView() {
        SignatureBean mUserSignBean = SignatureUtil.getSignatureBeanFromDB();
        mCustomName.setText(mUserSignBean.name);
        mCustomTitle.setText(mUserSignBean.title);
        mCustomCompany.setText(mUserSignBean.company);
        // Restores one row per saved extra line from the same layout that addCustomField uses, so
        // storeCustomSignature finds et_custom_content in every child.
        for (String field : mUserSignBean.addtionalList) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.item_add_custom_sign_field,
                    null, false);
            EditText etnCustomField = view.findViewById(R.id.et_custom_content);
            etnCustomField.setText(field);
            mCustomContent.addView(view, layoutParams);
        }
    }

    private void storeCustomSignature() {
        SignatureBean bean = new SignatureBean();
        bean.name = mCustomName.getText().toString().trim();
        bean.title = mCustomTitle.getText().toString().trim();
        bean.company = mCustomCompany.getText().toString().trim();

        // Every child of mCustomContent is read in order, and empty rows are dropped, so a blank
        // added row is not saved. Unlike the three fixed fields, extra lines are not trimmed: rows
        // "Tel 123", "" and "  " are saved as ["Tel 123", "  "].
        ArrayList<String> addtionalList = new ArrayList<>();
        int childCount = mCustomContent.getChildCount();
        for (int i = 0; i < childCount; i ++) {
            View itemView = mCustomContent.getChildAt(i);
            EditText etnCustomField = itemView.findViewById(R.id.et_custom_content);
            String customInfo = etnCustomField.getText().toString();
            if (!TextUtils.isEmpty(customInfo)) {
                addtionalList.add(customInfo);
            }
        }
        bean.addtionalList = addtionalList;
        // SignatureUtil tags the bean with type 2 before Gson serializes it, and the stored JSON
        // replaces the signature config held under Constants.MAIL_SIGNATURE.
        SignatureUtil.setSignatureByType(2, bean);

        String content = GsonUtils.newInstance().getGson().toJson(bean);
        ConfigDaoUtil.getInstance().updateConfig(Constants.MAIL_SIGNATURE, content);
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
                storeCustomSignature();

                // The saved signature is read back. If SignatureUtil reports it empty, its type is
                // switched to 0 and it is stored again, so an all-blank form does not stay saved
                // as type 2.
                SignatureBean mUserSigBean = SignatureUtil.getSignatureBeanFromDB();
                if (SignatureUtil.isMailSignatureEmpty(mUserSigBean)) {
                    SignatureUtil.setSignatureByType(0, mUserSigBean);
                    String newSig = GsonUtils.newInstance().getGson().toJson(mUserSigBean);
                    ConfigDaoUtil.getInstance().updateConfig(Constants.MAIL_SIGNATURE, newSig);
                }

                finishCurrent();
            }
        });

        mAddField.setOnClickListener(view ->
                addCustomField());
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mCustomName = findViewById(R.id.et_custom_name);
        mCustomTitle = findViewById(R.id.et_custom_title);
        mCustomCompany = findViewById(R.id.et_custom_company);
        mCustomContent = findViewById(R.id.ll_custom_content);
        mAddField = findViewById(R.id.tv_add_field);

        mCustomName.setHint(String.format(getStringWithinHost(R.string.custom_sign_name), SIGN_MAX_LIMIT));
        mCustomTitle.setHint(String.format(getStringWithinHost(R.string.custom_sign_title), SIGN_MAX_LIMIT));
        mCustomCompany.setHint(String.format(getStringWithinHost(R.string.custom_sign_company), SIGN_MAX_LIMIT));
        mCustomName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SIGN_MAX_LIMIT)});
        mCustomTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SIGN_MAX_LIMIT)});
        mCustomCompany.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SIGN_MAX_LIMIT)});
        // This runs after the filters are attached, so saved values longer than a field's limit
        // are cut when they are set into it.
        setSignatureView();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public void initData() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_custom_signature;
    }
}
