/*
 * Lets the user choose between no signature and a custom one, stored as JSON in the config table
 * under MAIL_SIGNATURE. Each choice reads the SignatureBean from the database, sets its type,
 * writes it back and updates which of the two rows looks selected. The custom row also opens
 * CustomSignatureActivity. onResume re-applies the stored type and refreshes the custom row's
 * summary, so edits made in the editor show on return.
 */
package com.dalnonex.chirpmail.business.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.bean.viewbean.SignatureBean;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.SignatureUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.R;

public class MailSignatureActivity extends HPBaseActivity implements View.OnClickListener {

    private TitleBar mTitle;
    private LinearLayout mNoSignature;
    private LinearLayout mCustomSignature;
    private TextView mCustomSignAbstract;

    public static int getCurrentType (){
        return SignatureUtil.getSignatureBeanFromDB().type;
    }

    /**
     * Reads the stored bean, sets the type, saves it and updates the rows. Types 0 and 1 both
     * select the no-signature row, and 2 selects the custom row. Any other value leaves both rows
     * unselected. The bean is saved even when the type has not changed, as happens on every
     * resume.
     */
    private void setCurrentSignToBeSelected (int type){
        SignatureBean signatureBean = SignatureUtil.getSignatureBeanFromDB();
        SignatureUtil.setSignatureByType(type,signatureBean);
        String signature = GsonUtils.newInstance().getGson().toJson(signatureBean);
        ConfigDaoUtil.getInstance().updateConfig(Constants.MAIL_SIGNATURE, signature);

        mNoSignature.setSelected((type == 0) || (type == 1));
        mCustomSignature.setSelected(type == 2);
    }

    @Override
    public void initView() {
        mTitle = findViewById(R.id.title_bar);
        mNoSignature = findViewById(com.dalnonex.chirpmail.R.id.ll_no_signature);
        mCustomSignature = findViewById(com.dalnonex.chirpmail.R.id.ll_custom_signature);
        mCustomSignAbstract = findViewById(com.dalnonex.chirpmail.R.id.tv_custom_sign_abstract);

        mNoSignature.setOnClickListener(this);
        mCustomSignature.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps that ButtonClickTimer rejects as too soon are dropped.
        if (!ButtonClickTimer.canClick(v)) {
            return;
        }
        switch (v.getId()) {
            case com.dalnonex.chirpmail.R.id.ll_no_signature:
                setCurrentSignToBeSelected(0);
                break;
            case com.dalnonex.chirpmail.R.id.ll_custom_signature:
                // The custom type is chosen only when the stored signature is not empty, so an
                // empty one keeps the previous type. The editor opens in both cases.
                SignatureBean signatureBean = SignatureUtil.getSignatureBeanFromDB();
                if(!SignatureUtil.isMailSignatureEmpty(signatureBean)){
                    setCurrentSignToBeSelected(2);
                }

                Intent intent = new Intent(getContextWithinHost(),CustomSignatureActivity.class);
                startActivity(intent);
                break;
            default:
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    /**
     * 每次Resume 的时候，要设置当前的选定item （目前保存的Signature 类型为准）
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Uses the stored type, so the selection matches what the editor may have saved meanwhile.
        setCurrentSignToBeSelected(getCurrentType());
        setCustomSignAbstract();
    }

    /**
     * Shows the first non-empty field in this order: name, title, company, then the first
     * additional line, or the default text if all are empty. For example, an empty name with title
     * "Editor" shows "Editor".
     */
    public void setCustomSignAbstract (){
        SignatureBean signatureBean = SignatureUtil.getSignatureBeanFromDB();
        if(!"".equals(signatureBean.name)){
            mCustomSignAbstract.setText(signatureBean.name);
        }else if(!"".equals(signatureBean.title)){
            mCustomSignAbstract.setText(signatureBean.title);
        }else if(!"".equals(signatureBean.company)){
            mCustomSignAbstract.setText(signatureBean.company);
        }else if(!signatureBean.addtionalList.isEmpty()){
            mCustomSignAbstract.setText(signatureBean.addtionalList.get(0));
        }else{
            mCustomSignAbstract.setText(getString(com.dalnonex.chirpmail.R.string.custom_signature_text));
        }
    }

    @Override
    public void initData() {
        AnalyticsUtil.logEvent(AnalyticsEvent.meMailSignature);
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes the screen; the title and right buttons do nothing.
                finishCurrent();
            }

            @Override
            public void onTitleClick() {
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    public int setLayout() {
        return com.dalnonex.chirpmail.R.layout.activity_mail_signature;
    }
}
