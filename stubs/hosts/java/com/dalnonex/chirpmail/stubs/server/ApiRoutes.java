// Part of the API server stand-in: the routes of ApiInterface on the MailUrl host.
package com.dalnonex.chirpmail.stubs.server;

import com.dalnonex.chirpmail.stubs.server.ApiServerState.Account;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.Collection;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.Device;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.ListEntry;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.Mailbox;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.Owner;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.Remind;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.SmsCode;
import com.dalnonex.chirpmail.stubs.server.ApiServerState.Task;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request on the API host. Business errors use the codes ServerErrorUtil maps: 4100 bad
 * parameter, 4101 code or password does not match, 4102 no such account, 4103 mailbox bound,
 * 4104/4105 SMS too often / over the daily limit, 4106 not a mail domain, 52010/52020 storage,
 * 52030 duplicate favorite. A request without a known X-DALNONEX-UUID gets 401.
 */
final class ApiRoutes {

    /**
     * Dispatches one request by its path. Storage object URLs are handled before any body check,
     * and GetUUID creates or refreshes a Device matched by device_code. Every other route runs
     * against the Device found for the request's UUID. Handlers change the shared ApiServerState
     * mostly through owner(), which s.ownerOf resolves from the device, so bound mailboxes,
     * contacts and settings follow the account once a login sets device.diuu. The readers str,
     * num, bool, obj and strings turn missing, null or mistyped fields into empty defaults.
     * Handlers answer through ok, fail (status 417 with a business code) or effected, and mailbus
     * paths go on to MailBusRoutes.
     */
    private static final long SMS_INTERVAL_MS = 60_000;
    private static final int SMS_DAILY_LIMIT = 10;
    private static final long MB = 1024L * 1024L;

    private final ApiServerState s;
    private final StandInExchange ex;
    private Device device;

    ApiRoutes(ApiServerState s, StandInExchange ex) {
        this.s = s;
        this.ex = ex;
    }

    void route() throws IOException {
        String path = ex.path.replaceAll("^/+", "");
        if (path.startsWith("v1/storage.File/put/") || path.startsWith("v1/storage.Uploader/avatar/")
                || path.startsWith("v1/storage.Uploader/file/")) {
            object(path);
            return;
        }
        if (ex.ciphered && ex.rawBody.length > 0 && ex.body.isEmpty()) {
            ex.replyError(400, 4000, "body could not be deciphered");
            return;
        }
        JsonObject req = ex.json();
        if (req == null && !path.startsWith("v1/storage.Uploader/") && !path.equals("v1/storage.File/sign")) {
            ex.replyError(417, 4000, "body is not JSON");
            return;
        }
        if (path.equals("v1/account.Account/GetUUID")) {
            getUuid(req);
            return;
        }
        device = ex.uuid == null ? null : s.devices.get(ex.uuid);
        if (device == null) {
            ex.replyError(401, 401, "unknown device");
            return;
        }
        switch (path) {
            case "v1/foo.Foo/Bar": {
                JsonObject resp = new JsonObject();
                resp.addProperty("message", "Bar, " + str(req, "name"));
                ok(resp);
                break;
            }
            case "v1/account.Account/SendAuthCode": sendAuthCode(req); break;
            case "v1/account.Account/LoginWithAuthCode": loginWithAuthCode(req); break;
            case "v1/account.Account/LoginWithPassword": loginWithPassword(req); break;
            case "v1/account.Account/GetAccountInfo": ok(loginResp(s.accountOf(device))); break;
            case "v1/account.Account/UptAccountInfo": updateAccountInfo(req); break;
            case "v1/account.Account/ChangePassword": changePassword(req); break;
            case "v1/account.Account/RemoveAccount": removeAccount(req); break;
            case "v1/account.Account/GetAccountSummaries": accountSummaries(req); break;
            case "v1/account.Account/CheckMailbox": checkMailbox(req); break;
            case "v1/account.Account/BindMailbox": bindMailbox(req); break;
            case "v1/account.Account/UnbindMailbox": unbindMailbox(req); break;
            case "v1/account.Account/GetMBToken": getMbToken(req); break;
            case "v1/account.Account/SetMBToken": setMbToken(req); break;
            case "v1/account.Account/SetMBConfig": setMbConfig(req, false); break;
            case "v1/account.Account/SetMBMspService": setMbConfig(req, true); break;
            case "v1/account.Account/SetChirpMailboxAlias": setChirpAlias(req); break;
            case "v1/account.Account/VerifyReceipt": verifyReceipt(req); break;
            case "v1/notify.Config/SetAccountMute": owner().accountMuted = bool(req, "muted"); effected(1); break;
            case "v1/notify.Config/GetAccountMute": {
                JsonObject resp = new JsonObject();
                resp.addProperty("muted", owner().accountMuted);
                ok(resp);
                break;
            }
            case "v1/notify.Config/SetMailboxMute":
            case "v1/notify.Config/SetPushDetail": mailboxNotify(path, req); break;
            case "v1/notify.Config/GetMailBoxNotifyInfo": getMailboxNotify(req); break;
            case "v1/notify.Config/SetTalkKeyMute": setTalkKeyMute(req); break;
            case "v1/notify.Config/GetTalkKeyMute": getTalkKeyMute(req); break;
            case "v1/notify.Config/SetTalkKeyInfo": setTalkKeyInfo(req); break;
            case "v1/notify.Config/GetTalkKeyInfoList": getTalkKeyInfo(req); break;
            case "v1/notify.Config/SetGroupKeyInfo": setGroupKeyInfo(req); break;
            case "v1/notify.Config/GetGroupKeyInfoList": getGroupKeyInfo(req); break;
            case "v1/notify.Config/SetStrangerPushOpt": {
                owner().strangerOpt = str(req, "opt");
                owner().strangerBeforeAt = num(req, "before_at");
                okFlag(true);
                break;
            }
            case "v1/notify.Config/GetStrangerPushOpt": {
                JsonObject resp = new JsonObject();
                resp.addProperty("opt", owner().strangerOpt);
                resp.addProperty("before_at", owner().strangerBeforeAt);
                ok(resp);
                break;
            }
            case "v1/notify.Snooze/AddRemind": addRemind(req); break;
            case "v1/notify.Snooze/ConfirmRemind": confirmRemind(req); break;
            case "v1/notify.Notify/NotifyApn": notifyApn(req); break;
            case "v1/activity.Device/Active":
            case "v1/activity.Device/Stay": activeOrStay(path, req); break;
            case "v1/activity.Device/Event": events(req); break;
            case "v1/activity.Device/Notify": device.pushOpens.add(num(req, "nid")); effected(1); break;
            case "v1/contact.Contact/Sync": syncContacts(req); break;
            case "v1/storage.File/RequestUploadUrls": requestUploadUrls(req); break;
            case "v1/storage.File/sign": signedFile(); break;
            case "v1/storage.Collection/GetCollections": getCollections(req); break;
            case "v1/storage.Collection/GetCollectionStat": collectionStat(); break;
            case "v1/storage.Collection/CommitCollection": commitCollection(req); break;
            case "v1/storage.Collection/DeleteCollection": deleteCollection(req); break;
            case "v1/storage.Uploader/avatar":
            case "v1/storage.Uploader/file": upload(path); break;
            case "v1/enterprise.Enterprise/GetURLs": enterpriseList(req, s.urlEntries, true); break;
            case "v1/enterprise.Enterprise/GetSenders": enterpriseList(req, s.senderEntries, false); break;
            case "v1/feedback.Feedback/Feedback": record(s.feedbacks, req); break;
            case "v1/feedback.Feedback/Report": record(s.reports, req); break;
            case "chatgpt/chat": ai(req); break;
            case "v1/activity.Task/GetTasks": getTasks(req); break;
            case "v1/activity.Task/GetWinners": getWinners(req); break;
            case "v1/activity.Task/GetSerialNo": getSerialNo(req); break;
            default:
                if (path.startsWith("v1/mailbus.Mailbus/")) {
                    new MailBusRoutes(s, ex, device, this).route(path.substring("v1/mailbus.Mailbus/".length()), req);
                } else {
                    ex.replyError(404, 404, "no route " + path);
                }
        }
    }

    // ---- device and account ----

    private void getUuid(JsonObject req) throws IOException {
        String deviceCode = str(req, "device_code");
        if (deviceCode.isEmpty()) {
            fail(4100, "device_code is required");
            return;
        }
        Device found = null;
        for (Device d : s.devices.values()) {
            if (d.deviceCode.equals(deviceCode)) {
                found = d;
            }
        }
        if (found == null) {
            found = new Device();
            found.uuid = ApiServerStub.newUuid();
            found.deviceCode = deviceCode;
            s.devices.put(found.uuid, found);
        }
        found.name = str(req, "device_name");
        found.os = str(req, "device_os");
        found.version = str(req, "device_version");
        if (!str(req, "device_secret_code").isEmpty()) {
            found.secretCode = str(req, "device_secret_code");
        }
        device = found;
        JsonObject resp = new JsonObject();
        resp.addProperty("uuid", found.uuid);
        resp.add("chirp_mailbox_info", chirpInfo(s.ownerOf(found)));
        ok(resp);
    }

    private void sendAuthCode(JsonObject req) throws IOException {
        String mobile = str(req, "mobile");
        if (!mobile.matches("\\+?[0-9][0-9 \\-]{4,19}")) {
            fail(4100, "invalid mobile");
            return;
        }
        List<SmsCode> codes = s.smsCodes.get(mobile);
        long now = System.currentTimeMillis();
        if (codes != null && !codes.isEmpty()) {
            if (now - codes.get(codes.size() - 1).sentAt < SMS_INTERVAL_MS) {
                fail(4104, "auth code requested too often");
                return;
            }
            int today = 0;
            for (SmsCode c : codes) {
                if (now - c.sentAt < 24 * 3600_000L) {
                    today++;
                }
            }
            if (today >= SMS_DAILY_LIMIT) {
                fail(4105, "auth code daily limit reached");
                return;
            }
        }
        s.sendCode(mobile);
        effected(1);
    }

    /** True when code is the newest unused code sent to mobile (and marks it used). */
    private boolean takeCode(String mobile, String code) {
        List<SmsCode> codes = s.smsCodes.get(mobile);
        if (codes == null || codes.isEmpty() || code.isEmpty()) {
            return false;
        }
        SmsCode newest = codes.get(codes.size() - 1);
        if (newest.used || !newest.code.equals(code) || System.currentTimeMillis() - newest.sentAt > 15 * 60_000L) {
            return false;
        }
        newest.used = true;
        return true;
    }

    private void loginWithAuthCode(JsonObject req) throws IOException {
        String mobile = str(req, "mobile");
        if (!takeCode(mobile, str(req, "auth_code"))) {
            fail(4101, "auth code does not match");
            return;
        }
        Account account = s.accounts.get(mobile);
        if (account == null || account.deleted) {
            account = new Account();
            account.diuu = s.ids.incrementAndGet();
            account.mobile = mobile;
            account.username = "";
            account.signature = "";
            account.updatedAt = System.currentTimeMillis() / 1000;
            s.accounts.put(mobile, account);
        }
        account.verified = true;
        if (!str(req, "password").isEmpty()) {
            account.passwordHash = str(req, "password");
            account.version++;
        }
        login(account, req);
    }

    private void loginWithPassword(JsonObject req) throws IOException {
        Account account = s.accounts.get(str(req, "mobile"));
        if (account == null || account.deleted) {
            fail(4102, "no such account");
            return;
        }
        if (account.passwordHash == null || !account.passwordHash.equals(str(req, "password"))) {
            fail(4101, "password does not match");
            return;
        }
        login(account, req);
    }

    /**
     * Moves what the device bound while logged out over to the account, and answers as
     * GetAccountInfo does.
     */
    private void login(Account account, JsonObject req) throws IOException {
        Owner before = s.ownerOf(device);
        device.diuu = account.diuu;
        if (!str(req, "device_secret_code").isEmpty()) {
            device.secretCode = str(req, "device_secret_code");
        }
        Owner after = s.ownerOf(device);
        if (before != after) {
            for (Mailbox mailbox : before.mailboxes.values()) {
                after.mailboxes.put(mailbox.id, mailbox);
            }
            before.mailboxes.clear();
        }
        ok(loginResp(account));
    }

    private JsonObject loginResp(Account account) {
        JsonObject resp = new JsonObject();
        resp.addProperty("uuid", device.uuid);
        resp.add("account_info", account == null ? null : accountJson(account));
        resp.add("chirp_mailbox_info", chirpInfo(s.ownerOf(device)));
        resp.add("device_secret_code", ApiServerStub.orNull(device.secretCode));
        JsonArray configs = new JsonArray();
        JsonArray tokens = new JsonArray();
        for (Mailbox mailbox : s.ownerOf(device).mailboxes.values()) {
            configs.add(mailboxConfig(mailbox));
            if (mailbox.token != null) {
                tokens.add(mailbox.token);
            }
        }
        resp.add("configs", configs);
        resp.add("tokens", tokens);
        return resp;
    }

    private JsonObject accountJson(Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("diuu", account.diuu);
        json.addProperty("mobile", account.mobile);
        json.addProperty("username", account.username);
        json.addProperty("signature", account.signature);
        json.add("avatar_url", ApiServerStub.orNull(account.avatarUrl));
        json.addProperty("version", account.version);
        json.addProperty("deleted", account.deleted);
        json.addProperty("verified", account.verified);
        json.addProperty("premium_level", account.premiumLevel);
        boolean valid = account.premiumExpiredAt * 1000 > System.currentTimeMillis();
        json.addProperty("is_premium_valid", valid);
        json.addProperty("premium_expired_at", account.premiumExpiredAt);
        json.addProperty("is_multiple_purchase", false);
        return json;
    }

    private JsonElement chirpInfo(Owner owner) {
        if (owner.chirpAlias == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.addProperty("display_alias", owner.chirpAlias);
        JsonArray aliases = new JsonArray();
        aliases.add(owner.chirpAlias);
        info.add("aliases", aliases);
        for (Mailbox mailbox : owner.mailboxes.values()) {
            if (mailbox.address.equalsIgnoreCase(owner.chirpDefaultMailbox)) {
                info.add("config", mailboxConfig(mailbox));
            }
        }
        Account account = s.accountOf(device);
        if (account != null) {
            info.addProperty("associated_mobile_alias", mask(account.mobile));
        }
        return info;
    }

    private void updateAccountInfo(JsonObject req) throws IOException {
        Account account = requireAccount();
        if (account == null) {
            return;
        }
        if (req.has("username") && !req.get("username").isJsonNull()) {
            account.username = str(req, "username");
        }
        if (req.has("signature") && !req.get("signature").isJsonNull()) {
            account.signature = str(req, "signature");
        }
        account.version++;
        account.updatedAt = System.currentTimeMillis() / 1000;
        version(account.version);
    }

    private void changePassword(JsonObject req) throws IOException {
        Account account = requireAccount();
        if (account == null) {
            return;
        }
        if (!takeCode(account.mobile, str(req, "auth_code"))) {
            fail(4101, "auth code does not match");
            return;
        }
        if (str(req, "new_password").isEmpty()) {
            fail(4100, "new_password is required");
            return;
        }
        account.passwordHash = str(req, "new_password");
        account.version++;
        version(account.version);
    }

    private void removeAccount(JsonObject req) throws IOException {
        Account account = requireAccount();
        if (account == null) {
            return;
        }
        if (!bool(req, "confirmed")) {
            fail(4100, "removal not confirmed");
            return;
        }
        account.deleted = true;
        s.owners.remove("a" + account.diuu);
        for (Device d : s.devices.values()) {
            if (d.diuu != null && d.diuu == account.diuu) {
                d.diuu = null;
            }
        }
        effected(1);
    }

    private void accountSummaries(JsonObject req) throws IOException {
        JsonObject resp = new JsonObject();
        JsonArray items = new JsonArray();
        long now = System.currentTimeMillis() / 1000;
        if (req.has("conditions") && req.get("conditions").isJsonArray()) {
            for (JsonElement c : req.getAsJsonArray("conditions")) {
                JsonObject condition = c.getAsJsonObject();
                long since = num(condition, "sync_time");
                if (!condition.has("diuus") || !condition.get("diuus").isJsonArray()) {
                    continue;
                }
                for (JsonElement d : condition.getAsJsonArray("diuus")) {
                    for (Account account : s.accounts.values()) {
                        if (account.diuu == d.getAsLong() && !account.deleted && account.updatedAt >= since) {
                            JsonObject item = new JsonObject();
                            item.addProperty("diuu", account.diuu);
                            item.addProperty("username", account.username);
                            item.addProperty("signature", account.signature);
                            item.add("avatar_url", ApiServerStub.orNull(account.avatarUrl));
                            items.add(item);
                        }
                    }
                }
            }
        }
        resp.add("items", items);
        resp.addProperty("max_time", now);
        ok(resp);
    }

    private void verifyReceipt(JsonObject req) throws IOException {
        String receipt = str(req, "receipt");
        String product = s.paidReceipts.get(receipt);
        Account account = s.accountOf(device);
        JsonObject resp = new JsonObject();
        boolean paid = product != null && product.equals(str(req, "product_id"));
        if (paid && account != null) {
            account.premiumLevel = product.toLowerCase(Locale.ROOT).contains("advanced") ? "PremiumAdvanced" : "PremiumElementary";
            account.premiumExpiredAt = System.currentTimeMillis() / 1000 + 31L * 24 * 3600;
        }
        resp.addProperty("is_premium_valid", paid && account != null);
        resp.addProperty("premium_expired_at", account == null ? 0 : account.premiumExpiredAt);
        resp.addProperty("premium_level", account == null ? "PremiumNone" : account.premiumLevel);
        resp.addProperty("is_premium_share_quota_full", false);
        resp.addProperty("is_multiple_purchase", false);
        ok(resp);
    }

    // ---- mailboxes ----

    private void checkMailbox(JsonObject req) throws IOException {
        String address = str(req, "address").trim().toLowerCase(Locale.ROOT);
        int at = address.indexOf('@');
        if (at <= 0 || at != address.lastIndexOf('@') || address.indexOf('.', at) < 0) {
            fail(4100, "invalid address");
            return;
        }
        String domain = address.substring(at + 1);
        if (domain.endsWith(".invalid") || domain.endsWith(".test") && !s.mailConfigs.containsKey(domain)) {
            fail(4106, "domain has no mail exchanger");
            return;
        }
        JsonObject resp = new JsonObject();
        Owner holder = null;
        for (Owner owner : s.owners.values()) {
            if (owner != s.ownerOf(device) && findMailbox(owner, address) != null) {
                holder = owner;
            }
        }
        resp.addProperty("is_exist", holder != null);
        Account holderAccount = null;
        if (holder != null && holder.key.startsWith("a")) {
            for (Account a : s.accounts.values()) {
                if (("a" + a.diuu).equals(holder.key)) {
                    holderAccount = a;
                }
            }
        }
        resp.addProperty("is_normal_account", holderAccount != null);
        resp.addProperty("account_desc", holderAccount == null ? "" : mask(holderAccount.mobile));
        resp.add("config", mailConfig(domain));
        ok(resp);
    }

    /** The server's own table: the Exchange server of a domain whose mail is on Exchange. */
    private static final Map<String, String> EXCHANGE_SERVERS = Map.of(
            EwsServerStandIn.DOMAIN, EwsServerStandIn.EWS_HOST, "office365.example", "outlook.office365.com");
    /** The provider names (msp_name) of the domains whose app passwords the app has help pages for. */
    private static final Map<String, String> MSP_NAMES = Map.of("qq.com", "qq", "163.com", "netease",
            "sina.com", "sina-free", "yahoo.com", "yahoo", "icloud.com", "mobileme", "aol.com", "aol");

    /**
     * The server's settings for a domain: its Exchange server from the table, else a registered
     * override, else imap./smtp. on SSL.
     */
    JsonObject mailConfigFor(String domain) {
        return mailConfig(domain);
    }

    private JsonObject mailConfig(String domain) {
        JsonObject servers = s.mailConfigs.get(domain);
        String imapHost = servers != null ? servers.get("imap_host").getAsString() : "imap." + domain;
        int imapPort = servers != null ? servers.get("imap_port").getAsInt() : 993;
        boolean imapSsl = servers == null || servers.get("imap_ssl").getAsBoolean();
        String smtpHost = servers != null ? servers.get("smtp_host").getAsString() : "smtp." + domain;
        int smtpPort = servers != null ? servers.get("smtp_port").getAsInt() : 465;
        boolean smtpSsl = servers == null || servers.get("smtp_ssl").getAsBoolean();
        String exchange = EXCHANGE_SERVERS.get(domain);
        String msp = MSP_NAMES.getOrDefault(domain, "");
        JsonObject config = new JsonObject();
        config.addProperty("tokenizer", oauthTokenizer(domain));
        config.add("imaps", exchange != null ? new JsonArray() : single(service(imapHost, imapPort, imapSsl, "ServiceImap", msp)));
        config.add("pop3s", new JsonArray());
        config.add("smtps", exchange != null ? new JsonArray() : single(service(smtpHost, smtpPort, smtpSsl, "ServiceSmtp", msp)));
        config.add("exchanges", exchange == null ? new JsonArray() : single(exchange(exchange)));
        config.addProperty("require_imap_enabled", false);
        config.addProperty("is_enterprise", exchange != null);
        config.addProperty("is_exchange", exchange != null);
        config.addProperty("max_attachment_size", 25 * MB);
        config.addProperty("password_type", oauthTokenizer(domain).isEmpty() ? "password" : "oauth");
        return config;
    }

    private static String oauthTokenizer(String domain) {
        switch (domain) {
            case "gmail.com":
            case "googlemail.com":
                return "gmail";
            case "outlook.com":
            case "hotmail.com":
            case "live.com":
                return "outlook";
            case "yahoo.com":
                return "yahoo";
            default:
                return "";
        }
    }

    private static JsonObject exchange(String url) {
        JsonObject service = new JsonObject();
        service.addProperty("exchange_url", url);
        service.addProperty("exchange_domain", "");
        service.addProperty("service_type", "ServiceExchange");
        service.addProperty("login_type", "LoginPassword");
        service.addProperty("msp_service_id", 0);
        service.addProperty("msp_name", "");
        return service;
    }

    private static JsonObject service(String host, int port, boolean ssl, String type, String msp) {
        JsonObject service = new JsonObject();
        service.addProperty("host", host);
        service.addProperty("port", port);
        service.addProperty("connection_type", ssl ? "ConnectionSsl" : (port == 25 ? "ConnectionClear" : "ConnectionStarttls"));
        service.addProperty("service_type", type);
        service.addProperty("login_type", "LoginPassword");
        service.addProperty("msp_service_id", 0);
        service.addProperty("msp_name", msp);
        return service;
    }

    private static JsonArray single(JsonObject o) {
        JsonArray array = new JsonArray();
        array.add(o);
        return array;
    }

    private Mailbox findMailbox(Owner owner, String address) {
        for (Mailbox mailbox : owner.mailboxes.values()) {
            if (mailbox.address.equalsIgnoreCase(address)) {
                return mailbox;
            }
        }
        return null;
    }

    private Mailbox mailboxById(long id) {
        return owner().mailboxes.get(id);
    }

    private JsonObject mailboxConfig(Mailbox mailbox) {
        JsonObject config = mailbox.config.deepCopy();
        config.addProperty("mailbox_id", mailbox.id);
        config.addProperty("address", mailbox.address);
        return config;
    }

    private void bindMailbox(JsonObject req) throws IOException {
        JsonObject config = obj(req, "config");
        String address = str(config, "address").trim().toLowerCase(Locale.ROOT);
        if (!address.contains("@")) {
            fail(4100, "config.address is required");
            return;
        }
        Owner owner = owner();
        Account account = s.accountOf(device);
        int limit = account != null && account.premiumExpiredAt * 1000 > System.currentTimeMillis() ? 8 : 4;
        Mailbox mailbox = findMailbox(owner, address);
        if (mailbox == null && owner.mailboxes.size() >= limit) {
            fail(4100, "mailbox limit reached");
            return;
        }
        // a mailbox bound elsewhere moves to the binding owner
        for (Owner other : s.owners.values()) {
            Mailbox held = other == owner ? null : findMailbox(other, address);
            if (held != null) {
                other.mailboxes.remove(held.id);
            }
        }
        if (mailbox == null) {
            mailbox = new Mailbox();
            mailbox.id = s.ids.incrementAndGet();
            mailbox.address = address;
            owner.mailboxes.put(mailbox.id, mailbox);
        }
        mailbox.config = config.deepCopy();
        mailbox.mspId = s.ids.incrementAndGet();
        JsonObject token = obj(req, "token");
        if (token.size() > 0) {
            token.addProperty("mailbox_id", mailbox.id);
            mailbox.token = token;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("diuu", account == null ? 0 : account.diuu);
        resp.addProperty("mailbox_id", mailbox.id);
        resp.addProperty("msp_id", mailbox.mspId);
        resp.addProperty("version", owner.mailboxes.size());
        ok(resp);
    }

    private void unbindMailbox(JsonObject req) throws IOException {
        Mailbox mailbox = mailboxById(num(req, "mailbox_id"));
        if (mailbox == null) {
            fail(4100, "no such mailbox");
            return;
        }
        owner().mailboxes.remove(mailbox.id);
        version(owner().mailboxes.size());
    }

    private void getMbToken(JsonObject req) throws IOException {
        Mailbox mailbox = mailboxById(num(req, "mailbox_id"));
        if (mailbox == null) {
            fail(4100, "no such mailbox");
            return;
        }
        JsonObject resp = new JsonObject();
        resp.add("token", mailbox.token);
        ok(resp);
    }

    private void setMbToken(JsonObject req) throws IOException {
        JsonObject token = obj(req, "token");
        Mailbox mailbox = mailboxById(num(token, "mailbox_id"));
        if (mailbox == null) {
            fail(4100, "no such mailbox");
            return;
        }
        mailbox.token = token;
        effected(1);
    }

    private void setMbConfig(JsonObject req, boolean mspService) throws IOException {
        JsonObject config = obj(req, "config");
        Mailbox mailbox = mailboxById(num(config, "mailbox_id"));
        if (mailbox == null) {
            mailbox = findMailbox(owner(), str(config, "address"));
        }
        if (mailbox == null) {
            fail(4100, "no such mailbox");
            return;
        }
        for (Map.Entry<String, JsonElement> e : config.entrySet()) {
            mailbox.config.add(e.getKey(), e.getValue());
        }
        if (mspService) {
            mailbox.mspId = s.ids.incrementAndGet();
            JsonObject resp = new JsonObject();
            resp.addProperty("msp_id", mailbox.mspId);
            ok(resp);
        } else {
            effected(1);
        }
    }

    private void setChirpAlias(JsonObject req) throws IOException {
        String alias = str(req, "mailbox_alias");
        if (alias.isEmpty()) {
            fail(4100, "mailbox_alias is required");
            return;
        }
        owner().chirpAlias = alias;
        owner().chirpDefaultMailbox = str(req, "default_mailbox");
        ok(new JsonObject());
    }

    // ---- notify settings ----

    private void mailboxNotify(String path, JsonObject req) throws IOException {
        Mailbox mailbox = mailboxById(num(req, "mailbox_id"));
        if (mailbox == null) {
            mailbox = findMailbox(owner(), str(req, "address"));
        }
        if (mailbox == null) {
            fail(4100, "no such mailbox");
            return;
        }
        if (path.endsWith("SetMailboxMute")) {
            mailbox.muted = bool(req, "muted");
        } else {
            mailbox.pushDetail = bool(req, "push_detail");
        }
        effected(1);
    }

    private void getMailboxNotify(JsonObject req) throws IOException {
        Mailbox mailbox = mailboxById(num(req, "mailbox_id"));
        if (mailbox == null) {
            fail(4100, "no such mailbox");
            return;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("muted", mailbox.muted);
        resp.addProperty("push_detail", mailbox.pushDetail);
        ok(resp);
    }

    private void setTalkKeyMute(JsonObject req) throws IOException {
        String key = str(req, "key");
        if (key.isEmpty()) {
            fail(4100, "key is required");
            return;
        }
        boolean changed = bool(req, "muted") ? owner().mutedTalkKeys.add(key) : owner().mutedTalkKeys.remove(key);
        effected(changed ? 1 : 0);
    }

    private void getTalkKeyMute(JsonObject req) throws IOException {
        JsonArray muted = new JsonArray();
        List<String> asked = strings(req, "talkKeys");
        for (String key : owner().mutedTalkKeys) {
            if (asked.isEmpty() || asked.contains(key)) {
                muted.add(key);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("mute_talkkeys", muted);
        ok(resp);
    }

    private void setTalkKeyInfo(JsonObject req) throws IOException {
        String key = str(req, "talkKey");
        if (key.isEmpty()) {
            fail(4100, "talkKey is required");
            return;
        }
        JsonObject info = owner().talkKeyInfo.computeIfAbsent(key, k -> new JsonObject());
        info.addProperty("talkKey", key);
        if (req.has("name") && !req.get("name").isJsonNull()) {
            info.addProperty("name", str(req, "name"));
        }
        if (req.has("stickTop") && !req.get("stickTop").isJsonNull()) {
            info.addProperty("stickTop", str(req, "stickTop"));
        }
        okFlag(true);
    }

    private void getTalkKeyInfo(JsonObject req) throws IOException {
        JsonArray list = new JsonArray();
        List<String> asked = strings(req, "talkKeys");
        for (Map.Entry<String, JsonObject> e : owner().talkKeyInfo.entrySet()) {
            if (asked.isEmpty() || asked.contains(e.getKey())) {
                list.add(e.getValue());
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("list", list);
        ok(resp);
    }

    private void setGroupKeyInfo(JsonObject req) throws IOException {
        String key = str(req, "groupKey");
        if (key.isEmpty()) {
            fail(4100, "groupKey is required");
            return;
        }
        Mailbox by = mailboxById(num(req, "modifiedByMBId"));
        JsonObject info = new JsonObject();
        info.addProperty("groupKey", key);
        info.addProperty("name", str(req, "name"));
        info.addProperty("lastModifiedBy", by == null ? "" : by.address);
        info.addProperty("lastModifiedAt", System.currentTimeMillis() / 1000);
        owner().groupKeyInfo.put(key, info);
        okFlag(true);
    }

    private void getGroupKeyInfo(JsonObject req) throws IOException {
        JsonArray list = new JsonArray();
        List<String> asked = strings(req, "GroupKeys");
        for (Map.Entry<String, JsonObject> e : owner().groupKeyInfo.entrySet()) {
            if (asked.isEmpty() || asked.contains(e.getKey())) {
                list.add(e.getValue());
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("list", list);
        ok(resp);
    }

    private void addRemind(JsonObject req) throws IOException {
        long remindAt = num(req, "remind_at");
        if (remindAt <= 0 || str(req, "talkkey").isEmpty()) {
            fail(4100, "remind_at and talkkey are required");
            return;
        }
        Remind remind = new Remind();
        remind.id = "R" + s.ids.incrementAndGet();
        remind.request = req;
        owner().reminds.put(remind.id, remind);
        JsonObject resp = new JsonObject();
        resp.addProperty("id", remind.id);
        resp.addProperty("ok", true);
        ok(resp);
    }

    private void confirmRemind(JsonObject req) throws IOException {
        Remind remind = owner().reminds.get(str(req, "id"));
        boolean found = remind != null && !remind.confirmed;
        if (found) {
            remind.confirmed = true;
        }
        okFlag(found);
    }

    private void notifyApn(JsonObject req) throws IOException {
        List<String> tos = strings(req, "tos");
        if (tos.isEmpty() || str(req, "talkKey").isEmpty()) {
            fail(4100, "tos and talkKey are required");
            return;
        }
        JsonObject push = req.deepCopy();
        push.addProperty("sender_uuid", device.uuid);
        push.addProperty("nid", s.ids.incrementAndGet());
        s.pushOutbox.add(push);
        effected(tos.size());
    }

    private void activeOrStay(String path, JsonObject req) throws IOException {
        device.language = str(req, "language");
        device.platform = str(req, "platform");
        device.appVersion = str(req, "version");
        if (!str(req, "push_device_id").isEmpty()) {
            device.pushDeviceId = str(req, "push_device_id");
        }
        device.timezone = ex.header("X-DALNONEX-TIMEZONE");
        long now = System.currentTimeMillis();
        boolean first;
        if (path.endsWith("Active")) {
            first = device.activeAt == 0;
            device.activeAt = now;
        } else {
            first = device.stayAt == 0 || now - device.stayAt > 24 * 3600_000L;
            device.stayAt = now;
        }
        effected(first ? 1 : 0);
    }

    private void events(JsonObject req) throws IOException {
        int count = 0;
        if (req.has("events") && req.get("events").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("events")) {
                device.events.add(e.getAsJsonObject());
                count++;
            }
        }
        effected(count);
    }

    private void syncContacts(JsonObject req) throws IOException {
        Owner owner = owner();
        long clientVersion = num(req, "current_version");
        if (req.has("changes") && req.get("changes").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("changes")) {
                JsonObject contact = e.getAsJsonObject().deepCopy();
                long id = num(contact, "contact_id");
                if (id == 0) {
                    String mailbox = str(contact, "mailbox");
                    for (Map.Entry<Long, JsonObject> known : owner.contacts.entrySet()) {
                        if (!mailbox.isEmpty() && mailbox.equalsIgnoreCase(str(known.getValue(), "mailbox"))) {
                            id = known.getKey();
                        }
                    }
                    if (id == 0) {
                        id = s.ids.incrementAndGet();
                    }
                    contact.addProperty("contact_id", id);
                }
                contact.addProperty("updated_at", System.currentTimeMillis() / 1000);
                owner.contacts.put(id, contact);
                owner.contactVersions.put(id, ++owner.contactVersion);
            }
        }
        JsonArray changes = new JsonArray();
        for (Map.Entry<Long, JsonObject> e : owner.contacts.entrySet()) {
            if (owner.contactVersions.get(e.getKey()) > clientVersion) {
                changes.add(e.getValue());
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("latest_version", owner.contactVersion);
        resp.add("changes", changes);
        ok(resp);
    }

    // ---- storage ----

    private long quotaBytes() {
        Account account = s.accountOf(device);
        boolean premium = account != null && account.premiumExpiredAt * 1000 > System.currentTimeMillis();
        return (premium ? 2048 : 100) * MB;
    }

    private long usageBytes() {
        long usage = 0;
        String prefix = "/v1/storage.File/put/" + owner().key + "/";
        for (Map.Entry<String, byte[]> e : s.objects.entrySet()) {
            if (e.getKey().startsWith(prefix)) {
                usage += e.getValue().length;
            }
        }
        return usage;
    }

    private void requestUploadUrls(JsonObject req) throws IOException {
        if (!req.has("infos") || !req.get("infos").isJsonArray() || req.getAsJsonArray("infos").size() == 0) {
            fail(4100, "infos are required");
            return;
        }
        long total = 0;
        for (JsonElement e : req.getAsJsonArray("infos")) {
            long size = num(e.getAsJsonObject(), "size");
            if (size > 50 * MB) {
                fail(52020, "file too large");
                return;
            }
            total += size;
        }
        if (usageBytes() + total > quotaBytes()) {
            fail(52010, "storage exceeded");
            return;
        }
        JsonArray infos = new JsonArray();
        for (JsonElement e : req.getAsJsonArray("infos")) {
            JsonObject info = e.getAsJsonObject();
            String name = str(info, "name").replaceAll("[^A-Za-z0-9._-]", "_");
            String objectPath = "/v1/storage.File/put/" + owner().key + "/" + s.ids.incrementAndGet() + "-" + name;
            String uri = "https://" + ex.host + objectPath;
            JsonObject out = new JsonObject();
            out.addProperty("uri", uri);
            out.addProperty("upload_url", uri + "?size=" + num(info, "size") + "&sig="
                    + ApiServerStub.newToken(s, ""));
            infos.add(out);
        }
        JsonObject resp = new JsonObject();
        resp.add("infos", infos);
        ok(resp);
    }

    /** PUT stores an object under its path (an upload URL); GET reads it back. */
    private void object(String path) throws IOException {
        String key = "/" + path;
        if ("PUT".equals(ex.http.getRequestMethod()) || "POST".equals(ex.http.getRequestMethod())) {
            if (!ex.query.containsKey("sig")) {
                ex.replyError(403, 403, "upload URL not signed");
                return;
            }
            s.objects.put(key, ex.rawBody);
            JsonObject resp = new JsonObject();
            resp.addProperty("uri", "https://" + ex.host + key);
            resp.addProperty("size", ex.rawBody.length);
            ex.reply(200, "application/json; charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            byte[] bytes = s.objects.get(key);
            if (bytes == null) {
                ex.reply(404, "text/plain", ("not found: " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                ex.reply(200, ApiServerStub.guessMime(key), bytes);
            }
        }
    }

    /** storage.File/sign?uri=...: the stored object behind a collection uri, for its owner only. */
    private void signedFile() throws IOException {
        String uri = ex.query.getOrDefault("uri", "");
        int pathStart = uri.indexOf("/v1/storage.File/put/");
        String key = pathStart >= 0 ? uri.substring(pathStart) : "";
        if (!key.startsWith("/v1/storage.File/put/" + owner().key + "/")) {
            ex.replyError(403, 403, "not your file");
            return;
        }
        byte[] bytes = s.objects.get(key);
        if (bytes == null) {
            ex.reply(404, "text/plain", ("not found: " + uri).getBytes(StandardCharsets.UTF_8));
        } else {
            ex.reply(200, "application/octet-stream", bytes);
        }
    }

    private void upload(String path) throws IOException {
        String field = path.endsWith("avatar") ? "avatar" : "file";
        StandInMultipart.Part part = StandInMultipart.find(ex.header("Content-Type"), ex.rawBody, field);
        if (part == null || part.bytes.length == 0) {
            fail(4100, "multipart field " + field + " is required");
            return;
        }
        String name = part.fileName == null ? field : part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "/" + path + "/" + owner().key + "/" + s.ids.incrementAndGet() + "-" + name;
        s.objects.put(key, part.bytes);
        String url = "https://" + ex.host + key;
        if (field.equals("avatar")) {
            Account account = s.accountOf(device);
            if (account != null) {
                account.avatarUrl = url;
                account.version++;
                account.updatedAt = System.currentTimeMillis() / 1000;
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("url", url);
        resp.addProperty("size", part.bytes.length);
        ex.reply(200, "application/json; charset=utf-8", resp.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void getCollections(JsonObject req) throws IOException {
        Owner owner = owner();
        long beforeAt = num(req, "beforeAt");
        long limit = num(req, "limit");
        long lastFetch = num(req, "client_last_fetch_at");
        List<Collection> all = new ArrayList<>(owner.collections.values());
        all.sort(Comparator.comparingLong((Collection c) -> c.createdAt).reversed());
        JsonArray list = new JsonArray();
        for (Collection c : all) {
            if (beforeAt > 0 && c.createdAt >= beforeAt) {
                continue;
            }
            if (limit > 0 && list.size() >= limit) {
                break;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", c.id);
            item.addProperty("data", c.data);
            item.addProperty("createdAt", c.createdAt);
            item.add("uris", ApiServerStub.strings(c.uris));
            list.add(item);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("modified", owner.collectionsChangedAt >= lastFetch);
        resp.addProperty("fetchAt", System.currentTimeMillis() / 1000);
        resp.add("collections", list);
        ok(resp);
    }

    private void collectionStat() throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("total", quotaBytes());
        resp.addProperty("usage", usageBytes());
        ok(resp);
    }

    private void commitCollection(JsonObject req) throws IOException {
        String id = str(req, "id");
        if (id.isEmpty()) {
            fail(4100, "id is required");
            return;
        }
        Owner owner = owner();
        if (owner.collections.containsKey(id)) {
            fail(52030, "already in favorites");
            return;
        }
        Collection c = new Collection();
        c.id = id;
        c.data = str(req, "data");
        c.createdAt = System.currentTimeMillis() / 1000;
        c.uris = strings(req, "uris");
        owner.collections.put(id, c);
        owner.collectionsChangedAt = c.createdAt;
        JsonObject resp = new JsonObject();
        resp.addProperty("id", id);
        resp.addProperty("ok", true);
        ok(resp);
    }

    private void deleteCollection(JsonObject req) throws IOException {
        Owner owner = owner();
        Collection removed = owner.collections.remove(str(req, "id"));
        if (removed != null) {
            owner.collectionsChangedAt = System.currentTimeMillis() / 1000;
            for (String uri : removed.uris) {
                int at = uri.indexOf("/v1/storage.File/put/");
                if (at >= 0) {
                    s.objects.remove(uri.substring(at));
                }
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("ok", removed != null);
        ok(resp);
    }

    // ---- enterprise, feedback, AI, tasks ----

    private void enterpriseList(JsonObject req, Map<String, ListEntry> entries, boolean urls) throws IOException {
        long since = num(req, "timestamp");
        JsonArray white = new JsonArray();
        JsonArray black = new JsonArray();
        JsonArray deleted = new JsonArray();
        long newest = since;
        for (ListEntry entry : entries.values()) {
            if (entry.changedAt <= since) {
                continue;
            }
            newest = Math.max(newest, entry.changedAt);
            if (entry.deleted) {
                deleted.add(entry.value);
            } else if ("black".equals(entry.kind) && urls) {
                black.add(entry.value);
            } else {
                white.add(entry.value);
            }
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("timestamp", newest);
        resp.add("whitelist", white);
        resp.add("blacklist", black);
        resp.add("deleted", deleted);
        ok(resp);
    }

    private void record(List<JsonObject> list, JsonObject req) throws IOException {
        JsonObject entry = req.deepCopy();
        entry.addProperty("device_uuid", device.uuid);
        entry.addProperty("received_at", System.currentTimeMillis());
        list.add(entry);
        effected(1);
    }

    /** The AI letter: a reply composed from the prompt and the quoted mail, streamed in pieces. */
    private void ai(JsonObject req) throws IOException {
        String content = str(req, "content").trim();
        String quote = str(req, "quote").trim();
        if (content.isEmpty() && quote.isEmpty()) {
            fail(4100, "content is required");
            return;
        }
        StringBuilder letter = new StringBuilder();
        String subject = content.isEmpty() ? firstSentence(quote) : content;
        letter.append("Hello,\n\n");
        if (!quote.isEmpty()) {
            letter.append("Thank you for your message about \"").append(firstSentence(quote)).append("\".\n");
        }
        letter.append("Regarding ").append(subject.endsWith(".") ? subject.substring(0, subject.length() - 1) : subject)
                .append(": I will take care of it and get back to you soon.\n\n");
        letter.append("Best regards");
        List<String> chunks = new ArrayList<>();
        String[] words = letter.toString().split("(?<= )");
        StringBuilder chunk = new StringBuilder();
        for (String word : words) {
            chunk.append(word);
            if (chunk.length() >= 12) {
                chunks.add(chunk.toString());
                chunk.setLength(0);
            }
        }
        if (chunk.length() > 0) {
            chunks.add(chunk.toString());
        }
        ApiServerStub.stream(ex, chunks);
    }

    private static String firstSentence(String text) {
        String line = text.split("[\\r\\n]+")[0];
        int end = line.indexOf(". ");
        String sentence = end > 0 ? line.substring(0, end) : line;
        return sentence.length() > 80 ? sentence.substring(0, 80) : sentence;
    }

    private void getTasks(JsonObject req) throws IOException {
        JsonArray list = new JsonArray();
        String language = str(req, "language");
        for (Task task : s.tasks.values()) {
            JsonObject info = task.info.deepCopy();
            if (info.has("subject_" + language)) {
                info.add("subject", info.get("subject_" + language));
            }
            list.add(info);
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("current", System.currentTimeMillis());
        resp.add("tasks", list);
        ok(resp);
    }

    private void getSerialNo(JsonObject req) throws IOException {
        Task task = s.tasks.get(num(req, "id"));
        long now = System.currentTimeMillis();
        if (task == null || num(task.info, "start") > now || num(task.info, "end") < now) {
            fail(4100, "no such running task");
            return;
        }
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new java.util.Date(now));
        String key = owner().key + "@" + day;
        String serial = task.serialNos.computeIfAbsent(key, k -> String.format(Locale.ROOT, "%d%06d", task.id % 100,
                task.serialNos.size() + 1));
        JsonObject resp = new JsonObject();
        resp.addProperty("serial_no", serial);
        ok(resp);
    }

    /** Draws winners once a task has ended: every third serial handed out, by order of issue. */
    private void getWinners(JsonObject req) throws IOException {
        Task task = s.tasks.get(num(req, "id"));
        if (task == null) {
            fail(4100, "no such task");
            return;
        }
        JsonArray winners = new JsonArray();
        if (num(task.info, "end") <= System.currentTimeMillis()) {
            if (task.winners.isEmpty()) {
                int i = 0;
                for (Map.Entry<String, String> e : task.serialNos.entrySet()) {
                    if (i++ % 3 == 0) {
                        task.winners.add(new String[]{e.getKey().substring(0, e.getKey().indexOf('@')), e.getValue()});
                    }
                }
            }
            for (String[] w : task.winners) {
                JsonObject winner = new JsonObject();
                winner.addProperty("user", mask(w[0]));
                winner.addProperty("serial_no", w[1]);
                winners.add(winner);
            }
        }
        JsonObject resp = new JsonObject();
        resp.add("winners", winners);
        ok(resp);
    }

    // ---- helpers ----

    Owner owner() {
        return s.ownerOf(device);
    }

    private Account requireAccount() throws IOException {
        Account account = s.accountOf(device);
        if (account == null) {
            fail(4102, "not logged in to an account");
        }
        return account;
    }

    static String mask(String value) {
        if (value == null || value.length() <= 4) {
            return value == null ? "" : value;
        }
        int keep = Math.min(3, value.length() / 3);
        StringBuilder masked = new StringBuilder(value.substring(0, keep));
        for (int i = keep; i < value.length() - keep; i++) {
            masked.append('*');
        }
        return masked.append(value.substring(value.length() - keep)).toString();
    }

    void ok(JsonObject resp) throws IOException {
        ex.replyJson(200, resp);
    }

    void fail(int code, String message) throws IOException {
        ex.replyError(417, code, message);
    }

    void effected(int n) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("effected", n);
        ok(resp);
    }

    private void okFlag(boolean value) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("ok", value);
        ok(resp);
    }

    private void version(int v) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("version", v);
        ok(resp);
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long num(JsonObject o, String key) {
        try {
            return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsLong();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        try {
            return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
        } catch (RuntimeException e) {
            return false;
        }
    }

    static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (!e.isJsonNull()) {
                    out.add(e.getAsString());
                }
            }
        }
        return out;
    }
}
