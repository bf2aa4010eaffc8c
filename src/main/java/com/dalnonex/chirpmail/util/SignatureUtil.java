/*
 * Builds signature HTML for a SignatureBean and loads the saved bean from the config table.
 * setSignatureByType is the entry point: it picks no signature, the default one, or a custom one
 * built from the bean's fields. Both builders go through setSignatureString, which wraps the
 * content in a chirp_signature div and stores the result in the shared currentCustomSignature
 * field, which they then return.
 */
package com.dalnonex.chirpmail.util;

import android.text.TextUtils;

import com.dalnonex.chirpmail.bean.viewbean.SignatureBean;
import com.dalnonex.chirpmail.util.daoutil.ConfigDaoUtil;

import java.util.List;

public class SignatureUtil {
    /**
     * Computed once when the class loads; later calls reuse the same default HTML.
     */
    static private String defaultSignatureHtml = SignatureBean.getDefaultSign();
    /**
     * Scratch result written by setSignatureString and read right after by the two builders, so
     * each builder's set-then-return order must stay together.
     */
    static private String currentCustomSignature;

    /**
     * Each field that is not exactly "" becomes its own div: the name at 17px, then title, company
     * and each additional line at 13px, in that order. addtionalList must not be null.
     */
    private static String getCustomSignatureHtml(SignatureBean signatureBean) {
        String name = signatureBean.name;
        String title = signatureBean.title;
        String company = signatureBean.company;
        List<String> addtions = signatureBean.addtionalList;
        StringBuilder signBuilder = new StringBuilder();
        if (!"".equals(name)) {
            signBuilder.append("<div style='font-size:17px'>");
            signBuilder.append(name);
            signBuilder.append("</div>\n");
        }
        if (!"".equals(title)) {
            signBuilder.append("<div style='font-size:13px'>");
            signBuilder.append(title);
            signBuilder.append("</div>\n");
        }
        if (!"".equals(company)) {
            signBuilder.append("<div style='font-size:13px'>");
            signBuilder.append(company);
            signBuilder.append("</div>\n");
        }
        if (!addtions.isEmpty()) {
            for (String item : addtions) {
                signBuilder.append("<div style='font-size:13px'>");
                signBuilder.append(item);
                signBuilder.append("</div>\n");
            }
        }
        setSignatureString(signBuilder.toString());
        return currentCustomSignature;
    }

    private static String getDefaultSignatureHtml() {
        setSignatureString(defaultSignatureHtml);
        return currentCustomSignature;
    }

    public static SignatureBean getSignatureBeanFromDB() {
        // Returns a fresh default bean when nothing is stored, when the JSON parses to null, or
        // when the stored type is anything other than 2 (custom).
        String json = ConfigDaoUtil.getInstance().queryConfigByKey("205", "");
        if (TextUtils.isEmpty(json)) {
            return new SignatureBean();
        }
        SignatureBean bean = GsonUtils.newInstance().getGson().fromJson(json, SignatureBean.class);
        if (bean != null && bean.type == 2) {
            return bean;
        }
        return new SignatureBean();
    }

    /**
     * Empty only when name, title and company are all exactly "" and the additional list has no
     * items.
     */
    public static boolean isMailSignatureEmpty(SignatureBean bean) {
        String name = bean.name;
        String title = bean.title;
        String company = bean.company;
        List<String> addtions = bean.addtionalList;
        return "".equals(name) && "".equals(title) && "".equals(company)
                && addtions.isEmpty();
    }

    /**
     * Type 0 clears html, 1 uses the default signature and 2 builds from the bean's fields. Any
     * other value sets type but leaves html unchanged.
     */
    public static void setSignatureByType(int signatureType, SignatureBean bean) {
        bean.type = signatureType;
        if (signatureType == 0) {
            bean.html = "";
        } else if (signatureType == 1) {
            bean.html = getDefaultSignatureHtml();
        } else if (signatureType == 2) {
            bean.html = getCustomSignatureHtml(bean);
        }
    }

    /**
     * The varargs are joined in order inside one wrapper div with a 10px top margin.
     */
    private static void setSignatureString(String... args) {
        StringBuilder builder = new StringBuilder();
        builder.append("<div class='chirp_signature' style='margin-top: 10px'>");
        for (String item : args) {
            builder.append(item);
        }
        builder.append("</div>");
        currentCustomSignature = builder.toString();
    }
}
