/*
 * Shows an editable IMAP and SMTP server form for one account and turns it back into mail-core
 * session objects. setOldData stores the address, password and optional saved IMAP and SMTP
 * records. initData needs the views that initView binds; it copies the records into the form or,
 * where a record is null, fills defaults guessed from the address's domain. getImapSession and
 * getSmtpSession then read the current host, port and security choice and pass them to
 * MailCoreApi. They send the shared username and password, which both protocols take from one
 * field.
 */
package com.dalnonex.chirpmail.business.mailbox.configmailbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.mailcore.MailCoreApi;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.util.ConnectionTypeUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.libmailcore.IMAPSession;
import com.libmailcore.SMTPSession;

public class ConfigImapFragment extends BaseFragment {

    private TextView mTvUsername;
    private EditText mInputPassword;
    private EditText mInputHostImap;
    private EditText mInputPortImap;
    private RadioGroup mRgImap;
    private EditText mInputHostSmtp;
    private EditText mInputPortSmtp;
    private RadioGroup mRgSmtp;

    private TextView mTvPassword;
    private TextView mTvHostImap;
    private TextView mTvPortImap;
    private TextView mTvHostSmtp;
    private TextView mTvPortSmtp;

    /**
     * Set by setOldData; a null imapMsp or smtpMsp makes initData fall back to default hosts and
     * ports.
     */
    private String address;
    private String password;
    private MspService imapMsp;
    private MspService smtpMsp;
    public static final String TAG = ConfigImapFragment.class.getSimpleName();


    public static ConfigImapFragment newInstance() {
        Bundle bundle = new Bundle();
        ConfigImapFragment fragment = new ConfigImapFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Copies host, port and security type into the IMAP widgets. connection_type must not be null,
     * because a switch on a null String throws NullPointerException. A value that matches none of
     * the three cases leaves the radio group's current choice unchanged.
     */
    private void refreshImapConfig(MspService mspService) {
        mInputHostImap.setText(mspService.host);
        mInputPortImap.setText(String.valueOf(mspService.port));
        String currentConnectionType = mspService.connection_type;
        switch (currentConnectionType) {
            case "ConnectionPlain":
                mRgImap.check(R.id.rb_imap_config_plain);
                break;
            case "ConnectionSsl":
                mRgImap.check(R.id.rb_imap_config_ssl);
                break;
            case "ConnectionStarttls":
                mRgImap.check(R.id.rb_imap_config_starttls);
                break;
        }
    }

    /**
     * Same mapping as refreshImapConfig, applied to the SMTP host, port and radio group.
     */
    private void refreshSmtpConfig(MspService mspService) {
        mInputHostSmtp.setText(mspService.host);
        mInputPortSmtp.setText(String.valueOf(mspService.port));
        String currentConnectionType = mspService.connection_type;
        switch (currentConnectionType) {
            case "ConnectionPlain":
                mRgSmtp.check(R.id.rb_smtp_config_plain);
                break;
            case "ConnectionSsl":
                mRgSmtp.check(R.id.rb_smtp_config_ssl);
                break;
            case "ConnectionStarttls":
                mRgSmtp.check(R.id.rb_smtp_config_starttls);
                break;
        }
    }

    /**
     * Builds an IMAP session from the form. An empty port field yields -1, and a non-numeric one
     * makes Integer.parseInt throw NumberFormatException. With no radio button checked, the
     * connection type stays -1. The local password shadows the field, so the typed value is used
     * rather than the one from setOldData.
     */
    public IMAPSession getImapSession() {
        String username = mTvUsername.getText().toString().trim().toLowerCase();
        String password = mInputPassword.getText().toString().trim();
        String host = mInputHostImap.getText().toString().trim();
        String port = mInputPortImap.getText().toString().trim();
        int portValue = -1;
        if (!TextUtils.isEmpty(port)) {
            portValue = Integer.parseInt(mInputPortImap.getText().toString().trim());
        }
        int connectionType = -1;
        int checkedRadioButtonId = mRgImap.getCheckedRadioButtonId();
        // Each radio button maps to its type name, which ConnectionTypeUtil turns into the numeric
        // type that the session builder takes.
        switch (checkedRadioButtonId) {
            case R.id.rb_imap_config_plain:
                connectionType = ConnectionTypeUtil.getConnectionType("ConnectionPlain");
                break;
            case R.id.rb_imap_config_ssl:
                connectionType = ConnectionTypeUtil.getConnectionType("ConnectionSsl");
                break;
            case R.id.rb_imap_config_starttls:
                connectionType = ConnectionTypeUtil.getConnectionType("ConnectionStarttls");
                break;
        }
        return MailCoreApi.buildImapSession(username, password, host, portValue, connectionType, null);
    }

    /**
     * Mirrors getImapSession for SMTP: the same username and password, but host, port and security
     * come from the SMTP widgets, with the same -1 defaults.
     */
    public SMTPSession getSmtpSession() {
        String username = mTvUsername.getText().toString().trim().toLowerCase();
        String password = mInputPassword.getText().toString().trim();
        String host = mInputHostSmtp.getText().toString().trim();
        String port = mInputPortSmtp.getText().toString().trim();
        int portValue = -1;
        if (!TextUtils.isEmpty(port)) {
            portValue = Integer.parseInt(mInputPortSmtp.getText().toString().trim());
        }
        int connectionType = -1;
        int checkedRadioButtonId = mRgSmtp.getCheckedRadioButtonId();
        switch (checkedRadioButtonId) {
            case R.id.rb_smtp_config_plain:
                connectionType = ConnectionTypeUtil.getConnectionType("ConnectionPlain");
                break;
            case R.id.rb_smtp_config_ssl:
                connectionType = ConnectionTypeUtil.getConnectionType("ConnectionSsl");
                break;
            case R.id.rb_smtp_config_starttls:
                connectionType = ConnectionTypeUtil.getConnectionType("ConnectionStarttls");
                break;
        }
        return MailCoreApi.buildSmtpSession(username, password, host, portValue, connectionType, null);
    }

    @Override
    public void initData() {
        // The domain is computed first because both default records below use it.
        String domain = StringKit.extractDomain(address);
        mTvUsername.setText(address);
        mInputPassword.setText(password);
        // imap
        if (imapMsp != null) {
            refreshImapConfig(imapMsp);
        } else {
            // Default IMAP record: imap.<domain> on port 993 over SSL, with id 0 and an empty
            // provider name. It is shown through the same path as a saved record.
            MspService mspService = new MspService();
            mspService.host = "imap." + domain;
            mspService.port = 993;
            mspService.connection_type = "ConnectionSsl";
            mspService.service_type = "ServiceImap";
            mspService.msp_service_id = 0;
            mspService.msp_name = "";
            refreshImapConfig(mspService);
        }
        // smtp
        if (smtpMsp != null) {
            refreshSmtpConfig(smtpMsp);
        } else {
            // Default SMTP record: smtp.<domain> on port 465 over SSL; e.g. if the extracted
            // domain is example.com, the host shown is smtp.example.com.
            MspService mspService = new MspService();
            mspService.host = "smtp." + domain;
            mspService.port = 465;
            mspService.connection_type = "ConnectionSsl";
            mspService.service_type = "ServiceSmtp";
            mspService.msp_service_id = 0;
            mspService.msp_name = "";
            refreshSmtpConfig(mspService);
        }
    }

    @Override
    public void initListener() {
        // Each editable field gets a listener that highlights its label while the field has focus;
        // the username is a TextView and gets none.
        mInputPassword.setOnFocusChangeListener(getOnFocusChangeListener(mInputPassword, mTvPassword));
        mInputHostImap.setOnFocusChangeListener(getOnFocusChangeListener(mInputHostImap, mTvHostImap));
        mInputPortImap.setOnFocusChangeListener(getOnFocusChangeListener(mInputPortImap, mTvPortImap));
        mInputHostSmtp.setOnFocusChangeListener(getOnFocusChangeListener(mInputHostSmtp, mTvHostSmtp));
        mInputPortSmtp.setOnFocusChangeListener(getOnFocusChangeListener(mInputPortSmtp, mTvPortSmtp));
    }

    @Override
    public void initView() {
        mTvUsername = rootView.findViewById(R.id.tv_username);
        mInputPassword = rootView.findViewById(R.id.et_password);

        mInputHostImap = rootView.findViewById(R.id.et_host_imap);
        mInputPortImap = rootView.findViewById(R.id.et_port_imap);
        mRgImap = rootView.findViewById(R.id.rg_imap_config_safe);

        mInputHostSmtp = rootView.findViewById(R.id.et_host_smtp);
        mInputPortSmtp = rootView.findViewById(R.id.et_port_smtp);
        mRgSmtp = rootView.findViewById(R.id.rg_smtp_config_safe);

        mTvPassword = rootView.findViewById(R.id.tv_password);
        mTvHostImap = rootView.findViewById(R.id.tv_host_imap);
        mTvPortImap = rootView.findViewById(R.id.tv_port_imap);
        mTvHostSmtp = rootView.findViewById(R.id.tv_host_smtp);
        mTvPortSmtp = rootView.findViewById(R.id.tv_port_smtp);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_config_imap,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must run before initData, which reads these values; this method does not touch the views.
     */
    public void setOldData(String address, String password,
                           MspService imapMsp, MspService smtpMsp) {
        this.address = address;
        this.password = password;
        this.imapMsp = imapMsp;
        this.smtpMsp = smtpMsp;
    }

    @NonNull
    private View.OnFocusChangeListener getOnFocusChangeListener(EditText editText, TextView textView) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    textView.setTextColor(getResources().getColor(R.color.color_ff007aff));
                } else {
                    textView.setTextColor(AttrUtils.INSTANCE.getAttrColor(getContext(), R.attr.CMPrimaryTextColor));
                }
            }
        };
    }
}
