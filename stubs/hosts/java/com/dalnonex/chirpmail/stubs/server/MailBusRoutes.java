// Part of the API server stand-in: the mail bus (the service's own mail domain) routes.
package com.dalnonex.chirpmail.stubs.server;

import com.dalnonex.chirpmail.stubs.server.ApiServerState.Device;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Mail bus errors (the 4001..4014 codes ServerErrorUtil maps): 4001 name taken, 4002 name
 * reserved, 4003 invalid name, 4004 wrong current password, 4005 password too short, 4006 password
 * too simple, 4007 no such mailbox, 4008 invalid backup address, 4009 no backup address,
 * 4010 backup address not verified, 4011 backup address is the mailbox itself, 4012 too many
 * requests, 4013 domain not offered, 4014 mailbox belongs to another owner.
 */
final class MailBusRoutes {

    static final List<String> DOMAINS = Arrays.asList("mailbus.com", "chirpmail.net");
    private static final List<String> RESERVED = Arrays.asList("admin", "administrator", "postmaster", "root",
            "support", "abuse", "noreply", "no-reply", "webmaster", "security", "info", "help", "mailer-daemon");

    static final class MailBusAccount {
        String address;
        String password;
        String backupEmail;
        boolean verified;
        String ownerKey;
        long lastResetAt;
    }

    static final Map<ApiServerState, Map<String, MailBusAccount>> ACCOUNTS = new java.util.WeakHashMap<>();

    private final ApiServerState s;
    private final StandInExchange ex;
    private final ApiRoutes api;

    MailBusRoutes(ApiServerState s, StandInExchange ex, Device device, ApiRoutes api) {
        this.s = s;
        this.ex = ex;
        this.api = api;
    }

    private Map<String, MailBusAccount> accounts() {
        return ACCOUNTS.computeIfAbsent(s, k -> new LinkedHashMap<>());
    }

    void route(String method, JsonObject req) throws IOException {
        switch (method) {
            case "CheckEmail": {
                String user = ApiRoutes.str(req, "user").trim().toLowerCase(Locale.ROOT);
                String domain = ApiRoutes.str(req, "domain").trim().toLowerCase(Locale.ROOT);
                if (!validate(user, domain)) {
                    return;
                }
                JsonObject resp = new JsonObject();
                resp.addProperty("is_exist", accounts().containsKey(user + "@" + domain));
                resp.addProperty("is_reserved", RESERVED.contains(user));
                api.ok(resp);
                break;
            }
            case "CreateEmail": create(req); break;
            case "GetEmailProfile": {
                MailBusAccount account = mine(ApiRoutes.str(req, "mailbox"));
                if (account == null) {
                    return;
                }
                JsonObject resp = new JsonObject();
                resp.addProperty("mailbox", account.address);
                resp.addProperty("backup_email", account.backupEmail == null ? "" : account.backupEmail);
                resp.addProperty("verified", account.verified);
                api.ok(resp);
                break;
            }
            case "ChangePassword": {
                MailBusAccount account = mine(ApiRoutes.str(req, "mailbox"));
                if (account == null) {
                    return;
                }
                if (!account.password.equals(decode(ApiRoutes.str(req, "password")))) {
                    api.fail(4004, "current password is wrong");
                    return;
                }
                String next = decode(ApiRoutes.str(req, "new_password"));
                if (!strong(next)) {
                    return;
                }
                account.password = next;
                api.effected(1);
                break;
            }
            case "ForgetPassword": {
                MailBusAccount account = accounts().get(ApiRoutes.str(req, "mailbox").trim().toLowerCase(Locale.ROOT));
                if (account == null) {
                    api.fail(4007, "no such mailbox");
                    return;
                }
                if (account.backupEmail == null || account.backupEmail.isEmpty()) {
                    api.fail(4009, "no backup address");
                    return;
                }
                if (!account.verified) {
                    api.fail(4010, "backup address not verified");
                    return;
                }
                long now = System.currentTimeMillis();
                if (now - account.lastResetAt < 60_000) {
                    api.fail(4012, "too many requests");
                    return;
                }
                account.lastResetAt = now;
                String token = ApiServerStub.newToken(s, "");
                File dir = new File(StandInTls.dir(), "mailbus");
                dir.mkdirs();
                // The reset link is only written to a file named after the mailbox under
                // StandInTls.dir(); no mail is sent to the backup address.
                Files.write(new File(dir, account.address + ".reset.txt").toPath(),
                        ("To: " + account.backupEmail + "\nReset link: https://" + ex.host + "/mailbus/reset?token=" + token + "\n")
                                .getBytes(StandardCharsets.UTF_8));
                api.effected(1);
                break;
            }
            case "SetBackupEmail": {
                MailBusAccount account = mine(ApiRoutes.str(req, "mailbox"));
                if (account == null) {
                    return;
                }
                String backup = ApiRoutes.str(req, "backup_email").trim().toLowerCase(Locale.ROOT);
                if (!backup.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    api.fail(4008, "invalid backup address");
                    return;
                }
                if (backup.equals(account.address)) {
                    api.fail(4011, "backup address is the mailbox itself");
                    return;
                }
                boolean same = backup.equals(account.backupEmail);
                account.backupEmail = backup;
                // setting the same address again confirms it (the verification step)
                account.verified = same;
                api.effected(1);
                break;
            }
            default:
                ex.replyError(404, 404, "no route mailbus " + method);
        }
    }

    private boolean validate(String user, String domain) throws IOException {
        if (!DOMAINS.contains(domain)) {
            api.fail(4013, "domain not offered");
            return false;
        }
        if (!user.matches("[a-z0-9][a-z0-9._-]{2,29}")) {
            api.fail(4003, "invalid mailbox name");
            return false;
        }
        return true;
    }

    private boolean strong(String password) throws IOException {
        if (password.length() < 8) {
            api.fail(4005, "password too short");
            return false;
        }
        if (!password.matches(".*[A-Za-z].*") || !password.matches(".*[0-9].*")) {
            api.fail(4006, "password too simple");
            return false;
        }
        return true;
    }

    private void create(JsonObject req) throws IOException {
        String user = ApiRoutes.str(req, "user").trim().toLowerCase(Locale.ROOT);
        String domain = ApiRoutes.str(req, "domain").trim().toLowerCase(Locale.ROOT);
        if (!validate(user, domain)) {
            return;
        }
        String address = user + "@" + domain;
        if (RESERVED.contains(user)) {
            api.fail(4002, "mailbox name reserved");
            return;
        }
        if (accounts().containsKey(address)) {
            api.fail(4001, "mailbox name taken");
            return;
        }
        String password = ApiRoutes.str(req, "password");
        if (!strong(password)) {
            return;
        }
        String backup = ApiRoutes.str(req, "backup_email").trim().toLowerCase(Locale.ROOT);
        if (!backup.isEmpty() && !backup.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            api.fail(4008, "invalid backup address");
            return;
        }
        MailBusAccount account = new MailBusAccount();
        account.address = address;
        account.password = password;
        account.backupEmail = backup;
        account.ownerKey = api.owner().key;
        accounts().put(address, account);
        JsonObject resp = new JsonObject();
        resp.addProperty("address", address);
        resp.add("config", api.mailConfigFor(domain));
        api.ok(resp);
    }

    private MailBusAccount mine(String mailbox) throws IOException {
        MailBusAccount account = accounts().get(mailbox.trim().toLowerCase(Locale.ROOT));
        if (account == null) {
            api.fail(4007, "no such mailbox");
            return null;
        }
        if (!account.ownerKey.equals(api.owner().key)) {
            api.fail(4014, "mailbox belongs to another owner");
            return null;
        }
        return account;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return base64;
        }
    }
}
