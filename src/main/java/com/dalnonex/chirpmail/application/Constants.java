/*
 * Holds fixed values used across the app, all of them static with no instance state. They cover a
 * day length in milliseconds, a retry count, address domain suffixes and channel tags. They also
 * include short numeric string keys, request and message header names, reply-type codes and bit
 * flags for messages and folders. A fixed list of domains and a quick-reply list complete the set,
 * and the quick-reply list is filled once by the static block at the end. The quick-reply entries
 * pair a row-type tag with a string resource id.
 */
package com.dalnonex.chirpmail.application;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants {
    /**
     * 1000*60*60*24 is computed in int arithmetic and gives 86,400,000, well under the int maximum
     * of about 2.1 billion, so widening to long loses nothing. Multiplying by 30 days before
     * widening would reach 2,592,000,000 and overflow int.
     */
    public static final long ONE_DAY_MS = 1000 * 60 * 60 * 24;

    public static final int CHECK_ACCOUNT_RETRY_COUNT = 2;

    public static final String DOMAIN_DALNONEX = "@mail.example";

    public static final String DOMAIN_JALTABEX = "@corp.example";
    /**
     * Most string constants from here on are short numeric codes used as keys. Checked against
     * each other across the 100, 200, 300 and 400 ranges, no two share a value. A new key needs an
     * unused code, or it would collide with the existing key in any map or store keyed by these
     * strings.
     */
    public static final String JALTABEX_DOMAINS = "217";
    public static final String JALTABEX_URL_TIMESTAMP = "218";
    public static final String JALTABEX_SENDER_TIMESTAMP = "219";
    public static final String ALL_ADDRESS = "318";
    public static final String IN_REPLY_TYPE = "319";

    public static final String DOMAIN_SHENGPAY = "@pay.example";

    public static final String DOMAIN_WIFI = "@group.example";

    /**
     * Channel tags are lowercase literals, and String.equals is case-sensitive, so a capitalised
     * channel name would not match them.
     */
    public static final String CHANNEL_GOOGLE = "google";
    public static final String CHANNEL_OFFICIAL = "official";
    public static final String CHANNEL_HUAWEI = "huawei";
    public static final String CHANNEL_XIAOMI = "xiaomi";
    public static final String CHANNEL_OPPO = "oppo";
    public static final String CHANNEL_SAMSUNG = "samsung";

    /**
     * The value is a key code, not a UUID itself.
     */
    public static final String UUID = "100";
    public static final String ACCOUNT_INFO = "101";
    public static final String PREMIUM_INFO = "114";
    public static final String SWITCH_ACCOUNT = "112";
    public static final String PUSH_DEVICE_ID = "103";
    /**
     * Current and next codes sit under separate keys, matching the separate current and next
     * request headers declared further down.
     */
    public static final String CURRENT_SECRET_CODE = "104";
    public static final String NEXT_SECRET_CODE = "105";
    public static final String DIUU = "106";

    public static final String INSTALL_ANALYTICS = "115";

    public static final String CHECK_UPDATE_APP_TIME = "107";

    public static final String DOT_WRITE_MAIL = "108";

    public static final String SYNC_CONTACTS_VERSION = "200";
    public static final String SYNC_CONTACT_ACCOUNT_TIME = "201";

    public static final String IS_CHIRP_ACCOUNT_LOGIN = "328";

    public static final String FIRST_BINDING_SUCCESS = "122";

    public static final String APP_INSTALL_TIME = "116";

    /**
     * One key per retention milestone, with codes running 118, 119 and 120 in the same order as
     * the 2, 7 and 30 milestones.
     */
    public static final String HAS_RETENTION_2 = "118";

    public static final String HAS_RETENTION_7 = "119";

    public static final String HAS_RETENTION_30 = "120";

    public static final String HAS_REPORTED_ADID = "121";

    public static final String S2S_NEED_SAVE = "123";

    public static final String S2S_REPORTED = "124";

    public static final String S2S_DATA = "125";

    public static final String SMART_SWITCH_IS_OPEN = "129";

    public static final String DISPLAY_SEND_TIPS = "113";

    public static final String FIX_ERROR_ADDRESS_COUNT = "126";

    public static final String REPORT_ADDRESS_CHANGED_TIME = "127";

    public static final String ADDRESS_CHANGED_LIST = "128";

    public static final String APP_DID_ACTIVE_TIME = "215";

    public static final String MAILBUS_DOMAINS = "216";

    public static final String LAST_FETCH_AT_FAVORITES = "214";

    public static final String SMART_AND_PIN_GUIDE = "130";

    public static final String SURVEY_VERSION = "132";

    public static final String TAILS = "133";

    public static final String GUIDE_CONVERSATION_DETAIL_QUICK_REPLY = "134";

    public static final String GUIDE_MAIL_DETAIL_QUICK_REPLY = "135";

    public static final String TIMESTAMP = "136";

    public static final String EXCHANGE_ADDRESS_ALERT_IN_CONVERSATION = "211";

    public static final String CONVERSATION_DETAIL_GUIDE = "110";

    public static final String SEND_AUDIO_GUIDE = "109";

    public static final String CONVERSATION_DOUBLE_CLICK_TIPS = "207";

    public static final String CONVERSATION_SEND_AUDIO_TIPS = "206";
    public static final String AGREEMENT = "138";

    public static final String FETCH_FOLDER_TIME = "210";

    public static final String IS_MUST_ADD_MAILBOX = "307";
    public static final String CURRENT_MAILBOX = "345";
    public static final String IS_AUTO_SEND_SMS_CODE = "309";
    public static final String ERROR_401 = "306";
    public static final String IS_BIND_WITH_OTHER_ACCOUNT = "304";
    public static final String USERNAME = "300";
    public static final String PASSWORD = "301";
    public static final String CONTACTS = "302";
    public static final String ADDRESS = "303";
    public static final String PHONE = "308";

    public static final String FETCH_SEND_MAIL_TIME = "213";

    public static final String MAIL_SIGNATURE = "205";

    public static final String TEXT_SIZE = "204";

    public static final String SEARCH_KEYBOARD_LIST = "202";

    public static final String CONFIRM_BEFORE_SEND_AUDIO = "203";

    public static final String SYNC_CONTACTS_TIME = "208";

    public static final String TUNNEL_CONNECTIONS_ON_UNSTABLE_NETWORK = "209";

    public static final String CONVERSATION = "322";
    /**
     * Subject, to, cc, bcc and body take the consecutive codes 323 through 327.
     */
    public static final String SUBJECT = "323";

    public static final String TO = "324";
    public static final String CC = "325";
    public static final String BCC = "326";
    public static final String BODY = "327";


    public static final String SELECT_PICTURE = "321";

    public static final String FORWARD_ATTACHMENT = "329";

    public static final String TARGET_PKID = "336";

    public static final String FAVORITE_ID = "340";

    public static final String FAVORITE_ADDRESS = "339";
    public static final String FAVORITE_MAIL_META = "338";
    public static final String FAVORITE_MAIL_BODY = "337";


    public static final String ATTACHMENTS = "332";
    public static final String PREVIEW_ATTACHMENT = "330";

    public static final String ALL_ATTENDEE = "331";
    public static final String TITLE = "333";
    public static final String ALLOW_CLICK = "334";
    public static final String ONLY_PREVIEW_ATTACHMENT = "335";
    public static final String FROM_SHARE = "343";
    public static final String SHARE_ATTACHMENTS = "341";
    public static final String SHARE_TEXT = "342";

    public static final String IS_ENTERPRISE = "314";
    public static final String PKID = "315";

    public static final String TALK_KEY = "316";

    public static final String MAIL_CONFIG = "310";
    public static final String MSP_IMAP = "311";
    public static final String MSP_SMTP = "312";
    public static final String MSP_EXCHANGE = "313";
    public static final String MSP_NAME = "346";
    public static final String AUTO_CHECK_CONFIG = "344";
    public static final String SMART_INBOX_ENTITY = "347";
    public static final String SEND_ADDRESS = "317";
    public static final String URL = "320";

    public static final String ACCOUNT_MAILBOXES_DOMAINS = "131";
    public static final String EDIT_ACCOUNT_USERNAME = "400";
    public static final String EDIT_MAILBOX_DISPLAY_NAME = "401";
    public static final String EDIT_ACCOUNT_SIGNATURE = "402";
    public static final String EDIT_GROUP_NAME = "403";

    public static final String FROM = "404";

    public static final String GUIDE_ADD_STRANGER_CONTACTS = "111";

    /**
     * Quick reply is 1 and the AI type is 0, so an int field left at Java's default of zero reads
     * as the AI type.
     */
    public static final int REPLY_TYPE_QUICK = 1;

    public static final int REPLY_TYPE_AI = 0;

    /**
     * Header names are sent as written. HTTP treats header names case-insensitively, but Java
     * string comparisons against these constants stay case-sensitive.
     */
    public static final String HEADER_DEVICE = "X-DALNONEX-DEVICE";

    public static final String HEADER_UUID = "X-DALNONEX-UUID";

    public static final String HEADER_CURRENT_SECRET_CODE = "X-DALNONEX-SECRET-CURRENT";

    public static final String HEADER_NEXT_SECRET_CODE = "X-DALNONEX-SECRET-NEXT";

    public static final String MESSAGE_HEADER_MID = "X-DALNONEX-MID";

    public static final String MESSAGE_HEADER_STYLE = "X-CATMAIL-STYLE";

    public static final String HEADER_ENCODE = "X-CIPHER-ENCODED";

    public static final String SALT_SECRET_CODE = "SALT_SECRET_CODE_PLACEHOLDER";
    public static final String SALT_PROXY_SECRET = "SALT_PROXY_SECRET_PLACEHOLDER";

    public static final String SUBSCRIPTION_PRODUCT_ID = "monthly001";

    public static final String TAICHI_APP_ID = "TAICHI_APP_ID_PLACEHOLDER";

    public static final String TAICHI_APP_KEY = "TAICHI_APP_KEY_PLACEHOLDER";

    public static final String TAICHI_APP_SECRET = "TAICHI_APP_SECRET_PLACEHOLDER";

    public static final String TAICHI_URL = "http://config.example/alps/fcompb.pgs";

    public static final String ELE_SIGN_DOMAIN_1 = "docusign.net";

    public static final String ELE_SIGN_DOMAIN_2 = "mail.hellosign.com";

    public static final String ELE_SIGN_DOMAIN_3 = "hellosign.com";

    public static final String ELE_SIGN_DOMAIN_4 = "lleida.com";

    public static final String ELE_SIGN_DOMAIN_5 = "esign.com";

    /**
     * Arrays.asList returns a fixed-size list backed by an array, so set works but add and remove
     * throw UnsupportedOperationException. It holds the five domains in declaration order, and the
     * second entry is a subdomain of the third.
     */
    public static final List<String> ELE_SIGN_LIST = Arrays.asList(ELE_SIGN_DOMAIN_1, ELE_SIGN_DOMAIN_2,
            ELE_SIGN_DOMAIN_3, ELE_SIGN_DOMAIN_4, ELE_SIGN_DOMAIN_5);

    /**
     * Readable text keys, kept apart from the numeric codes so they cannot clash with them. The
     * sign item's value reads elesign rather than sign, so lookups must use the constant and not a
     * string rebuilt from the name.
     */
    public static final String TALK_KEY_IN_CONVERSATION_LIST_MEETING_ITEM = "talk_key_in_conversation_list_meeting_item";

    public static final String TALK_KEY_IN_CONVERSATION_LIST_STRANGER_ITEM = "talk_key_in_conversation_list_stranger_item";

    public static final String TALK_KEY_IN_CONVERSATION_LIST_SIGN_ITEM = "talk_key_in_conversation_list_elesign_item";

    public static final String TALK_KEY_IN_CONVERSATION_LIST_REMINDER_ITEM = "talk_key_in_conversation_list_reminder_item";

    /**
     * A single bit, bit 26. Test it with (flags & MESSAGE_FLAG_SEEN_PENDING) != 0 and set it with
     * |=.
     */
    public static final int MESSAGE_FLAG_SEEN_PENDING = 0x04000000;

    /**
     * The three folder flags are bits 20, 21 and 22, so they combine without overlap. For example,
     * ATTACHMENT | CONTACTS gives 0x00500000, and each bit stays testable with &.
     */
    public static final int MAIL_FOLDER_FLAG_ATTACHMENT = 0x00100000;
    public static final int MAIL_FOLDER_FLAG_SEND_BY_ME = 0x00200000;
    public static final int MAIL_FOLDER_FLAG_CONTACTS = 0x00400000;
    /**
     * Text path that goes with the send-by-me folder, held as a string alongside the send-by-me
     * bit flag.
     */
    public static final String MAIL_FOLDER_PATH_SEND_BY_ME = "folder_send_by_me";

    /**
     * A public static ArrayList shared by the whole process, filled once by the static block
     * below. Any caller that adds or removes entries changes it for every other reader.
     */
    public static final List<TwoTuple<Integer, Integer>> QUICK_REPLY_LIST = new ArrayList<>();

    /**
     * Row-type tags stored as the first element of each quick-reply pair, and the block below
     * seeds only TYPE_ITEM rows.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_AD = 2;

    static {
        // Runs once at class initialisation, after QUICK_REPLY_LIST has been assigned because that
        // field is declared earlier. It appends six pairs, each made of TYPE_ITEM and a string
        // resource id, in order 1 through 6. The ids are ints that are turned into text elsewhere.
        QUICK_REPLY_LIST.add(new TwoTuple<>(TYPE_ITEM, R.string.quick_reply_1));
        QUICK_REPLY_LIST.add(new TwoTuple<>(TYPE_ITEM, R.string.quick_reply_2));
        QUICK_REPLY_LIST.add(new TwoTuple<>(TYPE_ITEM, R.string.quick_reply_3));
        QUICK_REPLY_LIST.add(new TwoTuple<>(TYPE_ITEM, R.string.quick_reply_4));
        QUICK_REPLY_LIST.add(new TwoTuple<>(TYPE_ITEM, R.string.quick_reply_5));
        QUICK_REPLY_LIST.add(new TwoTuple<>(TYPE_ITEM, R.string.quick_reply_6));
    }
}
