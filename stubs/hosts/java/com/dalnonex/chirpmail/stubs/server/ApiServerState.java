// Part of the API server stand-in: everything the app's server would keep, in memory.
package com.dalnonex.chirpmail.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Devices, unified accounts, SMS codes, and per owner (an account, or a device not logged in)
 * the bound mailboxes, notify settings, reminders, collections, contacts and reports. Tests and
 * the start read it through {@link ApiServerStub#state()}; every method is synchronized on it.
 */
public final class ApiServerState {

    final SecureRandom random = new SecureRandom();
    final AtomicLong ids = new AtomicLong(1000);

    /** Device by uuid. */
    final Map<String, Device> devices = new LinkedHashMap<>();
    /** Account by mobile. */
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Owner> owners = new LinkedHashMap<>();
    /** SMS codes sent, by mobile; the newest last. */
    final Map<String, List<SmsCode>> smsCodes = new LinkedHashMap<>();
    /** Stored objects (uploads, avatars) by their path on the API host. */
    final Map<String, byte[]> objects = new LinkedHashMap<>();
    /** Enterprise URL lists and sender list: value -> entry. */
    final Map<String, ListEntry> urlEntries = new LinkedHashMap<>();
    final Map<String, ListEntry> senderEntries = new LinkedHashMap<>();
    /** Mail server settings by mail domain, when a test or the start points a domain elsewhere. */
    final Map<String, JsonObject> mailConfigs = new LinkedHashMap<>();
    /** Receipts a test declared paid: receipt -> product. Nothing else ever counts as paid. */
    final Map<String, String> paidReceipts = new LinkedHashMap<>();
    /** Push notifications the app asked the server to send (NotifyApn). */
    final List<JsonObject> pushOutbox = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    final List<JsonObject> reports = new ArrayList<>();
    /** OAuth codes and tokens issued by the sign-in stand-in: value -> address. */
    final Map<String, String> oauthCodes = new LinkedHashMap<>();
    final Map<String, String> oauthTokens = new LinkedHashMap<>();
    /** JaltaBex apps: app id -> signing secret (the app's own, as its build carries it). */
    final Map<String, String> appSecrets = new LinkedHashMap<>();
    final List<JsonObject> installReports = new ArrayList<>();
    /** Tasks and their draws. */
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    /** Published remote config, tails and market list (what the OSS host serves). */
    JsonObject remoteConfig;
    JsonObject tails;
    JsonArray marketList = new JsonArray();

    static final class Device {
        String uuid;
        String deviceCode;
        String secretCode;
        String name;
        String os;
        String version;
        Long diuu;
        String pushDeviceId;
        String language;
        String platform;
        String appVersion;
        String timezone;
        long activeAt;
        long stayAt;
        final List<JsonObject> events = new ArrayList<>();
        final List<Long> pushOpens = new ArrayList<>();
    }

    static final class Account {
        long diuu;
        String mobile;
        String passwordHash;
        String username;
        String signature;
        String avatarUrl;
        int version = 1;
        boolean verified;
        boolean deleted;
        long updatedAt;
        String premiumLevel = "PremiumNone";
        long premiumExpiredAt;
    }

    static final class SmsCode {
        String code;
        long sentAt;
        boolean used;
    }

    static final class Mailbox {
        long id;
        String address;
        JsonObject config;
        JsonObject token;
        long mspId;
        boolean muted;
        boolean pushDetail = true;
    }

    static final class Remind {
        String id;
        JsonObject request;
        boolean confirmed;
    }

    static final class Collection {
        String id;
        String data;
        long createdAt;
        List<String> uris = new ArrayList<>();
    }

    static final class ListEntry {
        String value;
        String kind;
        long changedAt;
        boolean deleted;
    }

    static final class Task {
        long id;
        JsonObject info;
        final Map<String, String> serialNos = new LinkedHashMap<>();
        final List<String[]> winners = new ArrayList<>();
    }

    static final class Owner {
        final String key;
        final Map<Long, Mailbox> mailboxes = new LinkedHashMap<>();
        boolean accountMuted;
        String strangerOpt = "";
        long strangerBeforeAt;
        final Map<String, JsonObject> talkKeyInfo = new LinkedHashMap<>();
        final Set<String> mutedTalkKeys = new LinkedHashSet<>();
        final Map<String, JsonObject> groupKeyInfo = new LinkedHashMap<>();
        final Map<String, Remind> reminds = new LinkedHashMap<>();
        final Map<String, Collection> collections = new LinkedHashMap<>();
        /** Seconds, like the collections' createdAt and the client's fetch marks. */
        long collectionsChangedAt;
        final Map<Long, JsonObject> contacts = new LinkedHashMap<>();
        final Map<Long, Integer> contactVersions = new LinkedHashMap<>();
        int contactVersion;
        String chirpAlias;
        String chirpDefaultMailbox;

        Owner(String key) {
            this.key = key;
        }
    }

    ApiServerState() {
        appSecrets.put("YOUR_APP_ID", "YOUR_SECURE_KEY");
    }

    // ---- for tests and the start ----

    /** The newest SMS code "sent" to mobile, or null. Also written to dir/sms/MOBILE.txt. */
    public synchronized String lastAuthCode(String mobile) {
        List<SmsCode> codes = smsCodes.get(mobile);
        return codes == null || codes.isEmpty() ? null : codes.get(codes.size() - 1).code;
    }

    /** Points mail of a domain at given IMAP and SMTP servers (e.g. a loopback GreenMail). */
    public synchronized void setMailServers(String domain, String imapHost, int imapPort, boolean imapSsl,
                                            String smtpHost, int smtpPort, boolean smtpSsl) {
        JsonObject servers = new JsonObject();
        servers.addProperty("imap_host", imapHost);
        servers.addProperty("imap_port", imapPort);
        servers.addProperty("imap_ssl", imapSsl);
        servers.addProperty("smtp_host", smtpHost);
        servers.addProperty("smtp_port", smtpPort);
        servers.addProperty("smtp_ssl", smtpSsl);
        mailConfigs.put(domain.toLowerCase(), servers);
    }

    /** Declares a purchase receipt paid (only a test's own call may). */
    public synchronized void declarePaidReceipt(String receipt, String productId) {
        paidReceipts.put(receipt, productId);
    }

    /** Adds or removes an enterprise URL ("white" or "black"). */
    public synchronized void putEnterpriseUrl(String url, String kind, boolean deleted) {
        putEntry(urlEntries, url, kind, deleted);
    }

    /** Publishes a task (fields as the app's Tasks rows carry them); returns its id. */
    public synchronized long publishTask(JsonObject info) {
        Task task = new Task();
        task.id = info.has("id") ? info.get("id").getAsLong() : ids.incrementAndGet();
        info.addProperty("id", task.id);
        task.info = info;
        tasks.put(task.id, task);
        return task.id;
    }

    public synchronized List<JsonObject> pushOutbox() {
        return new ArrayList<>(pushOutbox);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The uuid the server gave a device code, or null. */
    public synchronized String uuidOf(String deviceCode) {
        for (Device device : devices.values()) {
            if (device.deviceCode.equals(deviceCode)) {
                return device.uuid;
            }
        }
        return null;
    }

    /** When the device of a uuid last sent its Stay report (ms), or 0. */
    public synchronized long stayAt(String uuid) {
        Device device = devices.get(uuid);
        return device == null ? 0 : device.stayAt;
    }

    // ---- inside the stand-in ----

    private void putEntry(Map<String, ListEntry> entries, String value, String kind, boolean deleted) {
        ListEntry entry = new ListEntry();
        entry.value = value;
        entry.kind = kind;
        entry.deleted = deleted;
        entry.changedAt = System.currentTimeMillis() / 1000;
        entries.put(value, entry);
    }

    Owner owner(String key) {
        return owners.computeIfAbsent(key, Owner::new);
    }

    /** The owner a device acts for: its account when logged in, else the device itself. */
    Owner ownerOf(Device device) {
        return owner(device.diuu != null ? "a" + device.diuu : "d" + device.uuid);
    }

    Account accountOf(Device device) {
        if (device.diuu == null) {
            return null;
        }
        for (Account account : accounts.values()) {
            if (account.diuu == device.diuu && !account.deleted) {
                return account;
            }
        }
        return null;
    }

    SmsCode sendCode(String mobile) throws IOException {
        SmsCode sms = new SmsCode();
        sms.code = String.format("%06d", random.nextInt(1_000_000));
        sms.sentAt = System.currentTimeMillis();
        smsCodes.computeIfAbsent(mobile, k -> new ArrayList<>()).add(sms);
        File dir = new File(StandInTls.dir(), "sms");
        dir.mkdirs();
        Files.write(new File(dir, mobile.replaceAll("[^0-9A-Za-z+]", "_") + ".txt").toPath(),
                sms.code.getBytes(StandardCharsets.UTF_8));
        return sms;
    }
}
