/*
 * Keeps a persisted list of domains treated as the user's company and answers whether an address
 * belongs to it. write adds the lowercased argument and, when a user name is given, a domain built
 * from the name's part before a backslash; it then saves the list through Store. read loads the
 * list from Store once into a static field. isColleague and write both hold the class lock while
 * they read or change that list.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 企业数据
 */
public class EnterpriseDataUtil {

    /**
     * Store key under which the EnterpriseData object is saved and loaded.
     */
    private static final String KEY = "enterprise";

    public static boolean isColleague(String address) {
        synchronized (EnterpriseDataUtil.class) {
            // Null is not a colleague. A non-null address is compared as given, without
            // lowercasing, against the lowercased stored domains.
            if (address == null) {
                return false;
            }
            read();
            for (String domain : enterpriseData.list) {
                if (address.endsWith("." + domain)) {//同一个二级域名的所有邮件地址，都认为是同一个公司同事
                    return true;
                }
                if (address.endsWith("@" + domain)) {//同域名的，安装上一条，应该被包含，但这里处理的更快。
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isEnterprise(String address) {
        // Three fixed domain suffixes always count, whatever the stored list holds. Unlike
        // isColleague, this dereferences address before any null check.
        if (address.endsWith("@alpha-corp.example")
            || address.endsWith("@beta-corp.example")
            || address.endsWith("@mail-vendor.example")
        ) {
            return true;
        }
        return isColleague(address);
    }

    public static void write(String address, String userName) {
        if (TextUtils.isEmpty(address)) {
            return;
        }

        List<String> addDomains = new ArrayList<>();
        // The whole argument is lowercased and stored as a domain as-is.
        String domain = address.toLowerCase();
        addDomains.add(domain);

        if (!TextUtils.isEmpty(userName)) {
            String netBios = userName.toLowerCase();
            // The regex matches one backslash, so arr[0] is the text before the first backslash,
            // or the whole name if there is none.
            String[] arr = netBios.split("\\\\");
            netBios = arr[0];
            if (!domain.startsWith(netBios + ".")) {
                List mList = new ArrayList(Arrays.asList(address.toLowerCase().split("\\.")));
                mList.remove(0);
                String strDomain = TextUtils.join(".", mList);
                addDomains.add(netBios + "." + strDomain);
            }
        }

        // Read, merge and save happen under one lock, so two concurrent writes cannot lose each
        // other's domains.
        synchronized (EnterpriseDataUtil.class) {
            read();
            addDomains(enterpriseData.list, addDomains);
            Store.saveObject(GlobalCache.getContext(), KEY, enterpriseData);
        }
    }


    /**
     * Appends in order and skips domains already present, so repeated writes do not grow the list.
     */
    private static void addDomains(List<String> mainDomains, List<String> addDomains) {
        for (String domain : addDomains) {
            //如果某域名已经出现在列表中，不需要再添加
            if (!mainDomains.contains(domain)) {
                mainDomains.add(domain);
            }
        }
    }


    /**
     * In-memory copy of the persisted list; it stays null until the first read.
     */
    private static EnterpriseData enterpriseData;

    private static void read() {
        if (enterpriseData != null) {
            return;
        }
        // Loaded only once; later changes reach disk only through write. With nothing stored, an
        // empty list is used.
        enterpriseData = Store.getObject(GlobalCache.getContext(), KEY, EnterpriseData.class);
        if (enterpriseData == null) {

            enterpriseData = new EnterpriseData();
        }
    }

    /**
     * Bean that Store saves and restores as a whole.
     */
    public static class EnterpriseData extends BusinessBean {

        public List<String> list = new ArrayList<String>();
    }
}
