package com.dalnonex.chirpmail.business.mailbox.configmailbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.baselibrary.base.BaseFragment;
import com.dalnonex.chirpmail.bean.exchange.ExchangeSession;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.libcommon.utils.MD4Utils;
import com.dalnonex.chirpmail.util.cleantext.StringKit;

public class ConfigExchangeFragment extends BaseFragment {
    public static final String TAG = ConfigExchangeFragment.class.getSimpleName();

    private TextView mTvAccount;
    private EditText mEtUri;
    private EditText mEtDomain;
    private EditText mEtPassword;
    private EditText mEtUserName;

    private TextView mTvUri;
    private TextView mTvDomain;
    private TextView mTvPassword;
    private TextView mTvUsername;

    /**
     * Values handed in by setOldData; exchangeMsp may be null, in which case initData guesses the
     * server URI from the address.
     */
    private String address;
    private String password;
    private MspService exchangeMsp;


    private String buildExchangeDomain(String input, String id) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        if (TextUtils.isEmpty(id)) {
            return input;
        }
        if (id.contains("@")) {
            String[] split = id.split("@");
            return buildExchangeDomain(input, split[0]);
        }
        String result = input + "\\" + id;
        if (address.equals(result)) return "";
        return result;
    }

    public static ConfigExchangeFragment newInstance() {
        Bundle bundle = new Bundle();
        ConfigExchangeFragment fragment = new ConfigExchangeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the form back: the account is trimmed and lowercased, and every other field is only
     * trimmed.
     */
    public ExchangeSession getExchangeSession() {
        String uri = mEtUri.getText().toString().trim();
        String account = mTvAccount.getText().toString().trim().toLowerCase();
        String inputPassword = mEtPassword.getText().toString().trim();
        String domain = mEtDomain.getText().toString().trim();
        String userName = mEtUserName.getText().toString().trim();
        if (JaltaBexUtils.INSTANCE.isJaltaBexExchange(account)) {
            // jaltabex 非明文密码
            inputPassword = MD4Utils.INSTANCE.getMD4(inputPassword);
        }
        return ExchangeApi.buildExchangeSession(uri, account, inputPassword,
                buildExchangeDomain(domain, userName), null);
    }

    @Override
    public void initData() {
        mTvAccount.setText(address);
        mEtPassword.setText(password);
        if (exchangeMsp != null) {
            mEtUri.setText(exchangeMsp.exchange_url);
            String exchange_domain = exchangeMsp.exchange_domain;
            if (!TextUtils.isEmpty(exchange_domain)) {
                // The split pattern is a regex that matches one literal backslash. "CORP\bob"
                // fills domain CORP and user bob. "CORP\" splits into one part because Java drops
                // trailing empty strings, so the whole text goes into the domain field. Parts
                // after the second are ignored.
                if (exchange_domain.contains("\\")) {
                    String[] split = exchange_domain.split("\\\\");
                    if (split.length == 1) {
                        mEtDomain.setText(exchange_domain);
                    } else if (split.length > 1) {
                        mEtDomain.setText(split[0]);
                        mEtUserName.setText(split[1]);
                    }
                } else {
                    mEtDomain.setText(exchange_domain);
                }
            }
        } else {
            // With no saved record, the URI defaults to "mail." plus the domain that StringKit
            // extracts from the address; e.g. example.com gives mail.example.com.
            String domain = StringKit.extractDomain(address);
            mEtUri.setText(String.format("mail.%s", domain));
        }
    }

    @Override
    public void initListener() {
        mEtUri.setOnFocusChangeListener(getOnFocusChangeListener(mEtUri, mTvUri));
        mEtDomain.setOnFocusChangeListener(getOnFocusChangeListener(mEtDomain, mTvDomain));
        mEtPassword.setOnFocusChangeListener(getOnFocusChangeListener(mEtPassword, mTvPassword));
        mEtUserName.setOnFocusChangeListener(getOnFocusChangeListener(mEtUserName, mTvUsername));
    }

    @Override
    public void initView() {
        mTvAccount = rootView.findViewById(R.id.tv_account);
        mEtUri = rootView.findViewById(R.id.et_uri_exchange);
        mEtDomain = rootView.findViewById(R.id.et_domain_exchange);
        mEtPassword = rootView.findViewById(R.id.et_password_exchange);
        mEtUserName = rootView.findViewById(R.id.et_username_exchange);

        mTvUri = rootView.findViewById(R.id.tv_uri);
        mTvDomain = rootView.findViewById(R.id.tv_domain);
        mTvPassword = rootView.findViewById(R.id.tv_password);
        mTvUsername = rootView.findViewById(R.id.tv_username);
    }

    public void setOldData(String address, String password, MspService exchangeMsp) {
        this.address = address;
        this.password = password;
        this.exchangeMsp = exchangeMsp;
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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to its
        // container itself.
        return inflater.inflate(R.layout.fragment_config_exchange,container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
