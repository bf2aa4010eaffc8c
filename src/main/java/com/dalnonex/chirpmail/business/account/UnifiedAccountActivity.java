/*
 * Collects a phone number with its country calling code and hands the combined "code number"
 * string to either a password-login or an SMS-code-login screen. Country codes are read from a
 * bundled property-list resource into countryCodeList, which backs a RecyclerView shown in a
 * drop-down PopupWindow, and the device's country ISO picks the default entry.
 * currentCountryCodeBean is shared state: default selection, popup clicks, rebuildPhoneNum and
 * findCurrentCountryItem all set it, and setNextEnable reads it for the minimum-length rule that
 * enables both buttons. Before navigating, input starting with "+" is split into code and local
 * number, and a number equal to the stored account's mobile is stopped with a dialog unless the
 * screen was opened after a 401.
 */
package com.dalnonex.chirpmail.business.account;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.CustomError;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ButtonClickTimer;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.NetworkUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.module.Account;
import com.dalnonex.chirpmail.bean.viewbean.CountryCodeBean;
import com.dalnonex.chirpmail.business.welcome.WelcomeActivity;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.PropertyListParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class UnifiedAccountActivity extends HPBaseActivity implements View.OnClickListener {

    /**
     * onBackPressed compares from with this value; when they are equal, back restarts the app's
     * launch task instead of doing a normal back.
     */
    public static final String FROM_SWITCH_ACCOUNT = "switch_account";//只有从切换账号页面才会有这个值，否则为空字符串
    private TitleBar mTitle;
    private TextView mCountryCode;
    private EditText mInputPhone;
    private View line;
    private TextView mNext;
    private TextView mLoginPassword;
    private TextView mTipsAuthFailed;
    private TextView mLoginTips;

    // region init view
    private RecyclerView mRvCountryCode;
    private PopupWindow popupWindow;
    private View popContentView;
    LinearLayoutManager layoutManagerForCountryCodeRv;
    // endregion

    private boolean error401;
    /**
     * Never null: initIntent replaces a missing or empty extra with "".
     */
    private String from = "";
    private List<CountryCodeBean> countryCodeList = new ArrayList<>();
    /**
     * Shown when no country entry matches the device ISO; it is replaced by the matched entry's
     * code otherwise.
     */
    private String defaultCountryCode = "+86";
    private SelectCountryCodeAdapter selectCountryCodeAdapter;
    /**
     * Null means no list entry is chosen; setNextEnable then falls back to a fixed minimum of 6
     * characters.
     */
    private CountryCodeBean currentCountryCodeBean;

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, UnifiedAccountActivity.class);
        intent.putExtra(Constants.FROM, from);
        context.startActivity(intent);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_unified_account;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initIntent();
        createView();
        //region 埋点处理
        if (error401) {
            AnalyticsUtil.logEvent(AnalyticsEvent.authFailLogin);
        }
        AnalyticsUtil.logEventWithFrom(AnalyticsEvent.page_unified_account, from);
        //endregion
    }

    /**
     * With no intent, the field defaults stay: error401 false and from "".
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        error401 = intent.getBooleanExtra(Constants.ERROR_401, false);
        from = intent.getStringExtra(Constants.FROM);
        if (TextUtils.isEmpty(from)) {
            from = "";
        }
    }

    @Override
    public void initView() {

        mTitle = findViewById(R.id.title_bar);
        mCountryCode = findViewById(R.id.tv_country_code);
        mInputPhone = findViewById(R.id.et_input_phone);
        line = findViewById(R.id.line);
        mNext = findViewById(R.id.tv_next);
        mLoginPassword = findViewById(R.id.tv_login_password);
        mTipsAuthFailed = findViewById(R.id.tv_tips_auth_failed);
        mLoginTips = findViewById(R.id.tv_login_tips);
        initPopContentView();
        initPopUpWindow();
        mTipsAuthFailed.setVisibility(error401 ? View.VISIBLE : View.GONE);

        mCountryCode.setOnClickListener(this);
        mNext.setOnClickListener(this);
        mLoginPassword.setOnClickListener(this);
    }

    /**
     * The adapter gets the countryCodeList reference itself, so buildCountryCodeData's
     * clear-and-refill shows up after notifyDataSetChanged.
     */
    private void initPopContentView() {
        popContentView = LayoutInflater.from(this).inflate(R.layout.layout_select_country_code, null);
        mRvCountryCode = popContentView.findViewById(R.id.rv_select_country_code);
        layoutManagerForCountryCodeRv = new LinearLayoutManager(this);
        layoutManagerForCountryCodeRv.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCountryCode.setLayoutManager(layoutManagerForCountryCodeRv);
        selectCountryCodeAdapter = new SelectCountryCodeAdapter(R.layout.item_select_country_code, countryCodeList);
        mRvCountryCode.setAdapter(selectCountryCodeAdapter);
        // initPopUpWindow later sets another click listener on the same view, and a View keeps
        // only the latest one.
        popContentView.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // Picking an entry fixes the bean, shows its code, clears the typed number and reopens the
        // keyboard.
        selectCountryCodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentCountryCodeBean = (CountryCodeBean) adapter.getData().get(position);
            mCountryCode.setText(currentCountryCodeBean.code);
            popupWindow.dismiss();
            mInputPhone.setText("");
            autoShowKeyBoard();
        });
    }

    /**
     * Must run after initPopContentView, because it wraps popContentView. A background drawable
     * plus outside-touchable lets touches outside the popup dismiss it.
     */
    private void initPopUpWindow() {
        popContentView.setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        popupWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    /**
     * The order matters: buildCountryCodeData fills the list, setDefaultCountryCode then picks a
     * bean from it and sets the code text, and findCurrentCountryItem marks and scrolls to that
     * bean.
     */
    @Override
    public void initData() {
        if (error401) {
            AppCache.getInstance().finishOtherActivity(this);
        }
        showLoginTips();

        //让登陆按钮状态暂时为Disable
        mNext.setEnabled(false);
        mLoginPassword.setEnabled(false);

        buildCountryCodeData();
        setDefaultCountryCode();
        findCurrentCountryItem();
    }

    /**
     * The tip is visible only when no account is stored and the local mailbox table has at least
     * one row.
     */
    private void showLoginTips() {
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
        //没有登录过 && 存在存量数据
        if (null == account) {
            List<MailBoxes> mailBoxes = MailBoxesDaoUtil.getInstance().loadAll();
            if (null != mailBoxes && mailBoxes.size() > 0) {
                mLoginTips.setVisibility(View.VISIBLE);
            } else {
                mLoginTips.setVisibility(View.GONE);
            }
        } else {
            mLoginTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        mTitle.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {
            }

            @Override
            public void onLeftClick() {
                UnifiedAccountActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });

        // Every edit, including the programmatic setText calls elsewhere, re-runs the button
        // enable check.
        mInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setNextEnable();
            }
        });
    }

    /**
     * finish and finishCurrent both apply the same exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }

    @Override
    public void finishCurrent() {
        super.finishCurrent();
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }

    @Override
    public void onClick(View v) {
        // Clicks that ButtonClickTimer rejects as too soon are dropped before any branch runs.
        if (!ButtonClickTimer.canClick(v)) {
            return;
        }

        Intent intent;
        String input;
        String phone_number;
        switch (v.getId()) {
            case R.id.tv_country_code:
                // The popup drops below the divider, the keyboard is hidden, and the current entry
                // is re-marked so the list scrolls to it.
                popupWindow.showAsDropDown(line);
                KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputPhone);
                findCurrentCountryItem();
                break;
            case R.id.tv_login_password:
                // The number is normalized first, so a typed "+code…" is split before the code
                // text and input are joined.
                rebuildPhoneNum();
                input = getInputPhone();

                if (TextUtils.isEmpty(input)) {
                    return;
                }
                // The result is code, a space, then digits; for example "+44" and "7700900123"
                // give "+44 7700900123", which is the same form isRepeatLogin compares with the
                // stored mobile.
                phone_number = mCountryCode.getText().toString().trim() + " " + input;
                if (isRepeatLogin(input, phone_number)) {
                    return;
                }

                intent = new Intent(getContextWithinHost(), PasswordLoginActivity.class);
                intent.putExtra(Constants.PHONE, phone_number);
                startActivity(intent);
                break;
            case R.id.tv_next:
                rebuildPhoneNum();
                input = getInputPhone();
                if (TextUtils.isEmpty(input)) {
                    return;
                }
                phone_number = mCountryCode.getText().toString().trim() + " " + input;
                if (isRepeatLogin(input, phone_number)) {
                    return;
                }
                // Only the SMS path checks connectivity before leaving this screen.
                if (!NetworkUtil.isConnected(GlobalCache.getContext())) {
                    ToastUtil.showToast(CustomError.getErrorMessage(10002));
                    return;
                }

                //region 埋点

                AnalyticsUtil.logEventWithFrom(AnalyticsEvent.page_unified_account_next, from, phone_number);

                //endregion

                intent = new Intent(getContextWithinHost(), AuthCodeLoginActivity.class);
                intent.putExtra(Constants.PHONE, phone_number);
                // Tells the next screen to send the SMS code without waiting for a tap.
                intent.putExtra(Constants.IS_AUTO_SEND_SMS_CODE, true);
                intent.putExtra(Constants.FROM, from);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Splits input that starts with "+" into a country code and a local number, and updates the
     * bean, the code text and the input field.
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void rebuildPhoneNum() {
        String inputWords = getInputPhone();

        String countryCode = mCountryCode.getText().toString().trim();

        // This exact input with any other code forces "+86" and clears the bean, so setNextEnable
        // uses the 6-character fallback.
        if ("12345678901".equals(inputWords) && !"+86".equals(countryCode)) {
            mCountryCode.setText("+86");
            currentCountryCodeBean = null;
        }

        if (!inputWords.startsWith("+")) {
            return;
        }

        String finalLocalCountryIso = StringUtil.getCountryCode(GlobalCache.getContext());
        // The work is done on a copy, so removing non-matching entries leaves the adapter's list
        // unchanged.
        ArrayList<CountryCodeBean> tempCountryList = new ArrayList<>(countryCodeList);
        for (ListIterator<CountryCodeBean> itr = tempCountryList.listIterator(); itr.hasNext(); ) {
            // An entry is kept only when its code is a prefix of the input. With input
            // "+12025550100", "+1" is kept and "+44" is removed.
            if (!inputWords.startsWith(itr.next().code)) {
                itr.remove();
            }
        }
        if (tempCountryList.size() == 0) {
            return;
        }

        // When lhs has the local ISO the comparator returns 1, moving that entry back. Otherwise
        // longer codes come first, so between "+1" and "+12" the entry "+12" wins index 0.
        Collections.sort(tempCountryList, new Comparator<CountryCodeBean>() {
            @Override
            public int compare(CountryCodeBean lhs, CountryCodeBean rhs) {
                if (lhs.iso.equals(finalLocalCountryIso)) {
                    return 1;
                }
                return Integer.compare(rhs.code.length(), lhs.code.length());
            }
        });

        CountryCodeBean countryCodeBean = tempCountryList.get(0);
        if (countryCodeBean != null) {
            currentCountryCodeBean = countryCodeBean;
            String countryCodeStr = countryCodeBean.code;
            // The winning code's length is cut off the front. "+12025550100" with "+1" leaves
            // "2025550100", and setting that text triggers setNextEnable again.
            String phoneNum = inputWords.substring(countryCodeStr.length());
            mInputPhone.setText(phoneNum);
            mInputPhone.setSelection(mInputPhone.getText().length());
            mCountryCode.setText(countryCodeStr);
        }
    }


    /**
     * The check is skipped when error401 is set, so re-authentication with the logged-in number
     * can go on.
     */
    private boolean isRepeatLogin(String input, String phone_number) {
        Account account = Store.getObject(getContextWithinHost(), Constants.ACCOUNT_INFO, Account.class);
        if (!error401 && null != account && phone_number.equals(account.mobile)) {
            showHasLoginDialog(input);
            return true;
        }
        return false;
    }

    /**
     * The message shows the bare digits without the code. Confirming clears the field and reopens
     * the keyboard.
     */
    private void showHasLoginDialog(String input) {
        String title = getStringWithinHost(R.string.tips);
        String content = String.format(getStringWithinHost(R.string.current_phone_has_login_tips), input);
        String confirmText = getStringWithinHost(R.string.ok);
        DialogManager.showExecuteDialogSingle(this, title, content, confirmText, () -> {
            mInputPhone.setText("");
            autoShowKeyBoard();
        });
    }

    /**
     * Each plist dictionary needs code, note, length, key and iso. The key is also the name of the
     * string resource used as the display name.
     */
    private void buildCountryCodeData() {
        countryCodeList.clear();
        try {
            // If any cast, missing key or missing string resource throws, the catch below logs it.
            // Entries added before the failure stay, but the list is neither sorted nor reported
            // to the adapter.
            NSArray countrys = (NSArray) PropertyListParser.parse(getResources().openRawResource(R.raw.country_code));
            for (int i = 0; i < countrys.count(); i++) {
                NSDictionary country = (NSDictionary) countrys.objectAtIndex(i);
                String code = country.objectForKey("code").toJavaObject().toString();
                String note = country.objectForKey("note").toJavaObject().toString();
                String length = country.objectForKey("length").toJavaObject().toString();
                String key = country.objectForKey("key").toJavaObject().toString();
                String iso = country.objectForKey("iso").toJavaObject().toString();
                LogUtil.log("country_code", "\ncode:" + code + "\nnote:" + note + "\nlength:" + length + "\nkey:" + key + "\niso:" + iso + "\n");
                CountryCodeBean countryCodeBean = new CountryCodeBean();
                countryCodeBean.code = code;
                countryCodeBean.note = note;
                countryCodeBean.length = length;
                countryCodeBean.key = key;
                countryCodeBean.iso = iso;
                countryCodeBean.name = getString(getResources().getIdentifier(key, "string", getPackageName()));

                countryCodeList.add(countryCodeBean);
            }
            // This sorts by CountryCodeBean's natural ordering.
            Collections.sort(countryCodeList);
            selectCountryCodeAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    /**
     * The first entry whose iso matches the device ISO, ignoring case, becomes current. With no
     * match the text is "+86" and the bean keeps its current value, which is null at startup.
     */
    private void setDefaultCountryCode() {
        String simCountryIso = StringUtil.getCountryCode(getContextWithinHost());
        if (!TextUtils.isEmpty(simCountryIso)) {

            for (CountryCodeBean bean : countryCodeList) {
                if (bean == null) {
                    continue;
                }
                if (simCountryIso.equalsIgnoreCase(bean.iso)) {
                    defaultCountryCode = bean.code;
                    currentCountryCodeBean = bean;
                    break;
                }
            }
        }
        mCountryCode.setText(defaultCountryCode);
    }

    /**
     * All whitespace is removed, so "138 0000 0000" becomes "13800000000". A missing view gives
     * "", which the callers treat as no input.
     */
    private String getInputPhone() {
        if (mInputPhone == null) {
            return "";
        }
        return mInputPhone.getText().toString().replaceAll("\\s*", "");
    }

    /**
     * Both buttons are enabled together when the input has 1 to 16 characters and meets the
     * minimum for the current bean.
     */
    private void setNextEnable() {
        String input = getInputPhone();
        boolean e = !TextUtils.isEmpty(input);
        if (input.length() > 16) {
            e = false;
        }
        if (currentCountryCodeBean == null) {
            if (input.length() < 6) {
                e = false;
            }
        } else {
            // The minimum is the entry's length minus 5, with a floor of 1. Length "11" gives 6,
            // and "4" gives -1, raised to 1. A non-numeric length makes parseInt throw.
            int minPhoneLength = Integer.parseInt(currentCountryCodeBean.length) - 5;
            if (minPhoneLength <= 0) {
                minPhoneLength = 1;
            }
            if (input.length() < minPhoneLength) {
                e = false;
            }
        }
        if (e) {
            mNext.setEnabled(true);
            mLoginPassword.setEnabled(true);
        } else {
            mNext.setEnabled(false);
            mLoginPassword.setEnabled(false);
        }
    }

    /**
     * Resets every entry's selected flag and sets it on the matching entries, then scrolls the
     * list to the match.
     */
    private void findCurrentCountryItem() {
        if (ListUtil.isEmpty(countryCodeList)) {
            return;
        }
        String countryCode = mCountryCode.getText().toString().trim();
        if (TextUtils.isEmpty(countryCode)) {
            return;
        }

        for (CountryCodeBean tempBean : countryCodeList) {
            if (tempBean == null) {
                continue;
            }
            // With a bean set, an entry matches only if both code and key are equal, because
            // several countries can share one code. Without a bean, the shown code text is
            // compared, and the last matching entry becomes current.
            if (currentCountryCodeBean != null) {
                if (currentCountryCodeBean.code.equals(tempBean.code) && currentCountryCodeBean.key.equals(tempBean.key)) {
                    tempBean.selected = true;
                    currentCountryCodeBean = tempBean;
                    // The scroll is deferred by 50 ms, so it runs after this method's
                    // notifyDataSetChanged. The offset is half the visible extent, less 100 when
                    // above 100; an extent of 800 gives 300.
                    mRvCountryCode.postDelayed(() -> {
                        int itemPositionOffset = mRvCountryCode.computeVerticalScrollExtent() / 2;
                        if (itemPositionOffset > 100) {
                            itemPositionOffset = itemPositionOffset - 100;
                        }
                        layoutManagerForCountryCodeRv.scrollToPositionWithOffset(countryCodeList.indexOf(tempBean), itemPositionOffset);
                    }, 50);
                } else {
                    tempBean.selected = false;
                }
            } else {
                if (countryCode.equals(tempBean.code)) {
                    tempBean.selected = true;
                    currentCountryCodeBean = tempBean;

                    mRvCountryCode.postDelayed(() -> {
                        int itemPositionOffset = mRvCountryCode.computeVerticalScrollExtent() / 2;
                        if (itemPositionOffset > 100) {
                            itemPositionOffset = itemPositionOffset - 100;
                        }
                        layoutManagerForCountryCodeRv.scrollToPositionWithOffset(countryCodeList.indexOf(tempBean), itemPositionOffset);
                    }, 50);
                } else {
                    tempBean.selected = false;
                }
            }
        }
        selectCountryCodeAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes the WelcomeActivity instance if AppCache holds one; with none held it does nothing.
     */
    private void finishWelcomeActivity() {
        HPBaseActivity act = AppCache.getInstance().getActivityInstanceByName(WelcomeActivity.class.getSimpleName());
        if(act!=null){
            AppCache.getInstance().finishTargetActivity(act);
        }
    }

    /**
     * Hides the keyboard and writes false to the SWITCH_ACCOUNT flag; onResume writes the same
     * false.
     */
    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputPhone);
        Store.putBoolean(GlobalCache.getContext(), Constants.SWITCH_ACCOUNT, false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        autoShowKeyBoard();

        Store.putBoolean(GlobalCache.getContext(), Constants.SWITCH_ACCOUNT, false);
    }

    /**
     * Showing the keyboard is delayed by 200 ms instead of happening at once.
     */
    private void autoShowKeyBoard() {
        mInputPhone.postDelayed(() -> {
            KeyboardUtil.showKeyboard(getContextWithinHost(), mInputPhone);
        }, 200);
    }

    @Override
    public void onBackPressed() {
        //只有从切换账号页面才会有这个值，否则为空字符串
        if (FROM_SWITCH_ACCOUNT.equals(from)) {
            LogUtil.log(TAG, "SWITCH_ACCOUNT");
            // makeRestartActivityTask builds an intent that clears the task and starts the launch
            // activity as its root. If the package has no launch intent, this screen just
            // finishes.
            Intent appStartIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (null != appStartIntent) {
                appStartIntent = Intent.makeRestartActivityTask(appStartIntent.getComponent());
                startActivity(appStartIntent);
            }
            finish();
        } else {
            super.onBackPressed();
        }

    }
}
