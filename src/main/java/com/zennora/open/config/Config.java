/*
 * Holds per-domain JSON configurations keyed by domain name and merges other sets into them by
 * version. Each domain object carries a numeric _seq field that getVersion reads. For a non-local
 * update, updateByDomain accepts the object only when that version is valid and strictly greater
 * than the stored one. Local loads are stored with no check. merge runs updateByDomain for every
 * domain of another Config and returns the names that actually changed, which callers use to
 * decide whether to notify and save.
 */
package com.zennora.open.config;

import android.text.TextUtils;

import com.zennora.open.data.log.WKLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Config {
    /**
     * Concurrent map, so getConfig can read while another thread merges; subclasses fill it in
     * their constructors.
     */
    protected Map<String, JSONObject> domainConfigs = new ConcurrentHashMap<String, JSONObject>();

    /**
     * Returns the map's live key view, not a copy, so later puts show up in it.
     */
    public Set<String> getAllConfigDomain() {
        return domainConfigs.keySet();
    }

    public JSONObject getConfig(String domain) {
        return domainConfigs.get(domain);
    }

    /**
     * A null object or an unreadable _seq gives -9 and a missing _seq gives -10. Both are at most
     * -9, so updateByDomain rejects them. A config whose _seq is 5 yields 5.
     */
    public long getVersion(JSONObject config) {
        if (config == null) {
            return -9;
        }
        if (!config.has("_seq")) {
            return -10;
        }
        try {
            return config.getLong("_seq");
        } catch (JSONException e) {
            return -9;
        }
    }

    public boolean isEmpty() {
        return getAllConfigDomain().isEmpty();
    }

    /**
     * fromLocal is passed to every domain, so a local merge always returns an empty list, because
     * updateByDomain returns false for local loads.
     */
    public List<String> merge(Config other, boolean fromLocal) {
        List<String> changeDomains = new ArrayList<String>();
        if (other == null) {
            return changeDomains;
        }
        Set<String> domains = other.getAllConfigDomain();
        for (String domain : domains) {
            if (updateByDomain(domain, other.getConfig(domain), fromLocal)) {
                changeDomains.add(domain);
            }
        }
        return changeDomains;
    }

    /**
     * Produces a="{...}", b="{...}" in map iteration order; a separator is added only while
     * another entry follows, so there is none at the end.
     */
    @Override
    public String toString() {
        StringBuilder ret = new StringBuilder();
        Set<Entry<String, JSONObject>> entrys = domainConfigs.entrySet();
        Iterator<Entry<String, JSONObject>> iterator = entrys.iterator();
        while (iterator.hasNext()) {
            Entry<String, JSONObject> next = iterator.next();
            ret.append(next.getKey());
            ret.append('=');
            ret.append('"');
            ret.append(next.getValue());
            ret.append('"');
            if (iterator.hasNext()) {
                ret.append(',');
                ret.append(' ');
            }
        }
        return ret.toString();
    }

    public boolean updateByDomain(String domain, JSONObject config, boolean fromLocal) {
        WKLog.d("#ConfigSDK# Update config by domain[%s]", domain);
        if (TextUtils.isEmpty(domain) || config == null) {
            WKLog.d("#ConfigSDK# Domain[%s]: EMPTY config");
            return false;
        }
        // Local data replaces the stored entry with no version check and reports no change, so
        // loading it never notifies listeners or triggers a save.
        if (fromLocal) {
            // Load from local, just put old
            WKLog.d("#ConfigSDK# Domain[%s]: Load local config[%s]", domain, config);
            domainConfigs.put(domain, config);
            return false;
        }
        // Example: with _seq 3 stored and _seq 4 incoming, 4 > 3, so the entry is replaced and
        // true is returned; an incoming 3 or lower is ignored.
        long newVersion = getVersion(config);
        if (newVersion <= -9) {
            WKLog.w("#ConfigSDK# Domain[%s] version[%s]: IGNORE no version Config[%s]", domain, newVersion, config);
            return false;
        }
        // A domain not yet stored is accepted with any version above -9.
        if (!domainConfigs.containsKey(domain)) {
            WKLog.d("#ConfigSDK# Domain[%s] version[%s]: A fresh config[%s]", domain, newVersion, config);
        } else {
            long oldVersion = getVersion(domainConfigs.get(domain));
            if (newVersion <= oldVersion) {
                WKLog.d("#ConfigSDK# Domain[%s] version[%s->%s]: IGNORE", domain, oldVersion, newVersion);
                return false;
            }
            WKLog.d("#ConfigSDK# Domain[%s] version[%s->%s]: Update config[%s]", domain, oldVersion, newVersion,
                    config);
        }
        domainConfigs.put(domain, config);
        return true;
    }
}
