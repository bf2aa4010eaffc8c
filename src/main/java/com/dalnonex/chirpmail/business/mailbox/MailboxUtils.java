/*
 * Helpers for mailbox presentation and account maintenance, built on the MailboxCache contents.
 * Drawer logos and list icons are chosen by the enterprise flag first, then the exchange flag,
 * then a lookup of msp_name in fixed maps, with dark-mode variants for logos. For the mailbox
 * returned by MailboxCache.getMailboxForJaltabex, the code can rebuild its server config and
 * replace a plain password with an MD4 hash, first on the server and then in the local database.
 * It can also draw an address watermark over given views.
 */
package com.dalnonex.chirpmail.business.mailbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ThemeUtils;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.module.MBConfig;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.bean.server.resp.SetMBConfigResp;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.libcommon.utils.MD4Utils;
import com.dalnonex.chirpmail.libcommon.views.WatermarkDrawable;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MspServersDaoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MailboxUtils {

    /**
     * Keys are msp_name values, and several providers share one drawable; any name missing from
     * the map falls back to the generic drawable in setMailboxLogo.
     */
    private static Map<String, Integer> logoLightMap = new HashMap<String, Integer>() {{
        put("outlook", R.drawable.select_drawer_outlook_mailbox);
        put("qq", R.drawable.select_drawer_qq_mailbox);
        put("alipersonal", R.drawable.select_drawer_aliyun_mailbox);
        put("mobileme", R.drawable.select_drawer_apple_mailbox);
        put("gmail", R.drawable.select_drawer_google_mailbox);
        put("yahoo", R.drawable.select_drawer_yahoo_mailbox);
        put("rogers.com", R.drawable.select_drawer_yahoo_mailbox);
        put("aol", R.drawable.select_drawer_yahoo_mailbox);
        put("verizon.net", R.drawable.select_drawer_yahoo_mailbox);
        put("netease", R.drawable.select_drawer_netease_mailbox);
        put("netease-126", R.drawable.select_drawer_netease_mailbox);
        put("netease-yeah", R.drawable.select_drawer_netease_mailbox);
        put("netease-vip163", R.drawable.select_drawer_netease_mailbox);
        put("netease-vip126", R.drawable.select_drawer_netease_mailbox);
        put("netease-188", R.drawable.select_drawer_netease_mailbox);
    }};

    /**
     * Holds the same keys as logoLightMap, so switching theme never changes which provider logo is
     * chosen, only its variant.
     */
    private static Map<String, Integer> logoDarkMap = new HashMap<String, Integer>() {{
        put("outlook", R.drawable.select_drawer_outlook_mailbox_dark);
        put("qq", R.drawable.select_drawer_qq_mailbox_dark);
        put("alipersonal", R.drawable.select_drawer_aliyun_mailbox_dark);
        put("mobileme", R.drawable.select_drawer_apple_mailbox_dark);
        put("gmail", R.drawable.select_drawer_google_mailbox_dark);
        put("yahoo", R.drawable.select_drawer_yahoo_mailbox_dark);
        put("rogers.com", R.drawable.select_drawer_yahoo_mailbox_dark);
        put("aol", R.drawable.select_drawer_yahoo_mailbox_dark);
        put("verizon.net", R.drawable.select_drawer_yahoo_mailbox_dark);
        put("netease", R.drawable.select_drawer_netease_mailbox_dark);
        put("netease-126", R.drawable.select_drawer_netease_mailbox_dark);
        put("netease-yeah", R.drawable.select_drawer_netease_mailbox_dark);
        put("netease-vip163", R.drawable.select_drawer_netease_mailbox_dark);
        put("netease-vip126", R.drawable.select_drawer_netease_mailbox_dark);
        put("netease-188", R.drawable.select_drawer_netease_mailbox_dark);
    }};

    /**
     * Covers the logo keys plus three more names that all map to the same drawable; read by
     * setMailboxIcon.
     */
    private static Map<String, Integer> iconMap = new HashMap<String, Integer>() {{
        put("outlook", R.drawable.item_mailbox_outlook);
        put("qq", R.drawable.item_mailbox_qq);
        put("alipersonal", R.drawable.item_mailbox_aliyun);
        put("mobileme", R.drawable.item_mailbox_apple);
        put("gmail", R.drawable.item_mailbox_gmail);
        put("yahoo", R.drawable.item_mailbox_yahoo);
        put("rogers.com", R.drawable.item_mailbox_yahoo);
        put("aol", R.drawable.item_mailbox_yahoo);
        put("verizon.net", R.drawable.item_mailbox_yahoo);
        put("netease", R.drawable.item_mailbox_163);
        put("netease-126", R.drawable.item_mailbox_163);
        put("netease-yeah", R.drawable.item_mailbox_163);
        put("netease-vip163", R.drawable.item_mailbox_163);
        put("netease-vip126", R.drawable.item_mailbox_163);
        put("netease-188", R.drawable.item_mailbox_163);
        put("mailchatapp", R.drawable.item_mailbox_mailbus);
        put("chirpmail", R.drawable.item_mailbox_mailbus);
        put("mailbus", R.drawable.item_mailbox_mailbus);
    }};

    @Nullable
    public static MBConfig getExchangeMBConfig(MailBoxes mailBoxes) {
        // Null input returns null, which password2hash treats as nothing to send.
        if (mailBoxes != null) {
            MspService in = new MspService();
            MspService out = new MspService();
            MBConfig mbConfig = new MBConfig();
            mbConfig.mailbox_id = mailBoxes.getRemote_mailbox_id();
            // Any value other than exactly 1 counts as not enterprise.
            mbConfig.is_enterprise = mailBoxes.getIs_enterprise() == 1;
            in.msp_name = mailBoxes.getMsp_name();
            // msi_in and msi_out hold local server row ids; if a row is missing, the matching
            // MspService keeps only msp_name and its other fields stay unset.
            MspServers inServer = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.getMsi_in());
            if (inServer != null) {
                in.msp_service_id = inServer.getRemote_msp_service_id();
                in.exchange_url = inServer.getExchange_url();
                in.exchange_domain = inServer.getDomain();
                in.service_type = "ServiceExchange";
            }
            out.msp_name = mailBoxes.getMsp_name();
            MspServers outServer = MspServersDaoUtil.getInstance().queryMspServerById(mailBoxes.getMsi_out());
            if (outServer != null) {
                out.msp_service_id = outServer.getRemote_msp_service_id();
                out.exchange_url = outServer.getExchange_url();
                out.exchange_domain = outServer.getDomain();
                out.service_type = "ServiceExchange";
            }
            mbConfig.address = mailBoxes.getAddress();
            mbConfig.password = mailBoxes.getPassword();
            // Set to TRUE for every mailbox passed in, whatever its own exchange flag says.
            mbConfig.is_exchange = Boolean.TRUE;
            mbConfig.in = in;
            mbConfig.out = out;
            return mbConfig;
        }
        return null;
    }

    public static String getMailboxDomains() {
        List<MailBoxes> mailboxesList = MailboxCache.buildMailboxCacheList();
        if (!ListUtil.isEmpty(mailboxesList)) {
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < mailboxesList.size(); i++) {
                MailBoxes mailBoxes = mailboxesList.get(i);
                result.append(StringKit.extractDomain(mailBoxes.getAddress()));
                // The comma goes after every entry except the last, so three mailboxes give three
                // domains joined by two commas and no trailing comma.
                if (i != mailboxesList.size() - 1) result.append(",");
            }
            return result.toString();
        } else {
            // An empty cache gives the empty string, not null.
            return "";
        }
    }

    public static boolean isPasswordHash(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // 长度
        int len = str.length();
        // Only strings of exactly 32 characters qualify, the length of a 128-bit digest written in
        // hex.
        if (len != 32) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            // Character.digit with radix 16 accepts 0-9, a-f and A-F, so case is ignored; a
            // 32-character string containing the letter g returns false.
            if (Character.digit(str.charAt(i), 16) == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * The hash check comes first so that an already converted password is not hashed again, and
     * the local row is updated only after the server accepts the new value.
     */
    public static void password2hash() {
        MailBoxes mailboxes = MailboxCache.getMailboxForJaltabex();
        if (mailboxes == null) {
            LogUtil.log("TAG8", "--------password2hash() called,no jaltabex mailbox");
            return;
        }
        if (isPasswordHash(mailboxes.getPassword())) {
            LogUtil.log("TAG8", "--------password2hash() called,isPasswordHash");
            return;
        }
        MBConfig mbConfig = getExchangeMBConfig(mailboxes);
        if (mbConfig == null) {
            LogUtil.log("TAG8", "--------password2hash() called,mbConfig==null");
            return;
        }
        String password = mbConfig.password;
        // The plain password is replaced only in the config; the cached MailBoxes object still
        // holds it until the success callback runs.
        mbConfig.password = MD4Utils.INSTANCE.getMD4(password);
        // On failure nothing local changes, so the password stays plain and the next call tries
        // again.
        ApiService.setMBConfig(mbConfig)
                .subscribe(
                        (SetMBConfigResp _content) -> {
                            LogUtil.log("TAG8", "++++password2hash() called,update local db");
                            // Writes the hash into the cached object and the database, so later
                            // calls stop at the isPasswordHash check, provided the stored hash is
                            // 32 hex digits.
                            mailboxes.setPassword(mbConfig.password);
                            MailBoxesDaoUtil.getInstance().updateMailboxes(mailboxes);
                        },
                        (Throwable e) -> {
                            LogUtil.log("TAG8", "password2hash error");
                            LogUtil.logError(e);
                        }
                );
    }

    public static void setMailboxIcon(Context context,ImageView imageView, MailBoxes mailBoxes) {
        Integer resId = null;
        // Enterprise wins over exchange, and both win over the provider name; a mailbox with both
        // flags set shows the enterprise icon.
        if (mailBoxes.getIs_enterprise() == 1) {
            resId = R.drawable.item_mailbox_enterprise;
        } else if (mailBoxes.getIs_exchange() == 1) {
            resId = R.drawable.item_mailbox_exchange;
        } else {
            String mspName = mailBoxes.getMsp_name();
            // A null or unknown msp_name falls back to the generic icon, since a HashMap lookup
            // accepts a null key.
            resId = iconMap.getOrDefault(mspName, R.drawable.item_mailbox_others);
        }
        if (resId != null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, resId));
        }
    }

    public static void setMailboxLogo(Context context,ImageView imageView, MailBoxes mailBoxes) {
        // Dark mode is read once per call, so an icon already set keeps its variant until this is
        // called again after a theme change.
        boolean isDarkMode = ThemeUtils.INSTANCE.isDarkMode(context);
        Integer resId = null;
        if (mailBoxes.getIs_enterprise() == 1) {
            resId = isDarkMode ? R.drawable.select_drawer_enterprise_mailbox_dark : R.drawable.select_drawer_enterprise_mailbox;
        } else if (mailBoxes.getIs_exchange() == 1) {
            resId = isDarkMode ? R.drawable.select_drawer_exchange_mailbox_dark : R.drawable.select_drawer_exchange_mailbox;
        } else {
            String mspName = mailBoxes.getMsp_name();
            if (isDarkMode) {
                resId = logoDarkMap.getOrDefault(mspName, R.drawable.select_drawer_other_mailbox_dark);
            } else {
                resId = logoLightMap.getOrDefault(mspName, R.drawable.select_drawer_other_mailbox);
            }
        }
        if (resId != null) {
            imageView.setImageDrawable(ContextCompat.getDrawable(context, resId));
        }
    }

    public static void setWatermarkForJaltabex(View... views) {
        MailBoxes mailBoxes = MailboxCache.getMailboxForJaltabex();
        // A missing mailbox becomes an empty address, which sends both cases down the no-watermark
        // branch.
        String address = mailBoxes != null ? mailBoxes.getAddress() : "";
        if (TextUtils.isEmpty(address)) {
            LogUtil.log("TAG8", "------noWatermarkForJaltabex");
            for (View view : views) {
                // Any existing foreground is removed, not only a watermark set earlier; views
                // without a foreground are left alone.
                Drawable oldForeground = view.getForeground();
                if (oldForeground != null) {
                    LogUtil.log("TAG8", "------setForeground(null)");
                    view.setForeground(null);
                }
            }
        } else {
            for (View view : views) {
                LogUtil.log("TAG8", "------setForeground(WatermarkDrawable)");
                // Each view gets the drawable from WatermarkDrawable.Companion.getInstance,
                // passing the address, a 16dp value converted to pixels and the current dark-mode
                // flag, both read from the application context.
                view.setForeground(WatermarkDrawable.Companion.getInstance(address,
                        DensityUtil.dp2px(GlobalCache.getContext(), 16.0F),
                        ThemeUtils.INSTANCE.isDarkMode(GlobalCache.getContext())));
            }
        }
    }
}
