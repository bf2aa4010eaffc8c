/*
 * Decides whether a line of plain text is a separator that starts quoted earlier mail. It accepts
 * a line framed by dashes with other text inside, an "=====" line containing a fixed marker, or,
 * when checkOutlook is set, a line beginning with ten underscores.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.text.TextUtils;

public class TextFilter {
    private String text;
    private boolean checkOutlook;
    public TextFilter(String text, boolean checkOutlook) {
        this.text = text;
        this.checkOutlook = checkOutlook;
    }
    public boolean quoteStart(){
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (text.startsWith("-----") && text.endsWith("-----")) {
            // Removing all dashes must leave something, so "--- Original ---" counts but a bare
            // rule like "------" does not.
            String trimTemp = text.replace("-", "");
            if (!TextUtils.isEmpty(trimTemp)) {
                return true;
            }
        }

        if (text.startsWith("---") && text.endsWith("---")) {
            String trimTemp = text.replace("-", "");
            if (!TextUtils.isEmpty(trimTemp)) {
                return true;
            }
        }

        if (text.startsWith("=====") && text.endsWith("=====")
                && text.contains("原始邮件")) {
            return true;
        }
        if (checkOutlook && text.startsWith("__________")){
            return true;
        }
        return false;
    }
}
