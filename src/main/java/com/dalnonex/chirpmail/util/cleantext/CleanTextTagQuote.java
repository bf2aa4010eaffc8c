/*
 * Handles quote markup of the form [quote=address]text[/quote]. It supplies the markers to the
 * base class, reduces tags to their inner text, turns them into HTML blocks, drops tags that have
 * no separator or no email address, and builds a new tag from reply text. Each converter first
 * checks that both markers are present. It then finds each complete tag with a reluctant regex and
 * rewrites the working string with String.replace, which swaps every identical copy of a tag at
 * once.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Entities;
import org.jsoup.safety.Safelist;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式：[quote=email]text[/quote]
 */

public class CleanTextTagQuote extends CleanTextTag {

    @Override
    public String openTag() {
        return "[quote=";
    }

    @Override
    public String closeTag() {
        return "[/quote]";
    }

    @Override
    public String separaterTag() {
        return "]";
    }

    public int maxTags() {
        return 20;
    }

    // replace each tag with the text inside it.
    public String getSimpleText(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (!content.contains(openTag()) || !content.contains(closeTag())) {
            return content;
        }
        String regex = "\\[quote=[\\s\\S]*?][\\s\\S]*?\\[/quote]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            int separatorIndex = group.indexOf(separaterTag());
            String date = group.substring("[quote=".length(), separatorIndex);
            String text = group.substring(separatorIndex + 1, group.indexOf(closeTag()));
            content = content.replace(group, text);
        }
        return content;
    }

    // 构建 html 片段，顶部保留有 [quote=xx@xx.com], 底部保留有 [/quote]
    private String buildQuoteHtml(String date, String text) {
        // The address is HTML-escaped, and the body is passed through Jsoup.clean with the relaxed
        // safelist, before either is placed in markup.
        date = Entities.escape(date);
        text = Jsoup.clean(text, Safelist.relaxed());
        // Hidden divs keep the raw open marker, address and "]" above the block and the close
        // marker below it, so the markers remain in the HTML. The visible part is a grey, italic,
        // indented block with the address in bold as its header.
        String html = "<div style=\"color:#888888;font-size:10px;display: none\">"
                + openTag() + date + separaterTag() + "</div>"
                + "<div style=\"color:#888888;font-size:10px;font-style:italic;padding-left:20px\">"
                + "<div class=\"chirpmail_template_invisible_cls\"><b>" + date + ":</b></div>"
                + text + "</div>"
                + "<div style=\"color:#888888;font-size:10px;display: none\">" + closeTag() + "</div>";
        return html;
    }

    // our tag -> html
    public String handleTagToHtml(String content) {
        // Each complete tag is swapped for the HTML built from its address and body; text outside
        // the tags is left as it is.
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (!content.contains(openTag()) || !content.contains(closeTag())) {
            return content;
        }
        String regex = "\\[quote=[\\s\\S]*?][\\s\\S]*?\\[/quote]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while(matcher.find()) {
            String group = matcher.group();
            int separatorIndex = group.indexOf(separaterTag());
            String date = group.substring("[quote=".length(), separatorIndex);
            String text = group.substring(separatorIndex + 1, group.indexOf(closeTag()));
            content = content.replace(group, buildQuoteHtml(date, text));
        }
        return content;
    }

    // remove quote tags without a separator or whose address is not an email
    public String removeInvalidTag(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (!content.contains(openTag()) || !content.contains(closeTag())) {
            return content;
        }
        // This pattern does not require a "]" after the address, so it also catches a tag that has
        // no separator at all.
        String regex = "\\[quote=[\\s\\S]*?\\[/quote]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            // The separator is searched only before the close tag, because "[/quote]" itself ends
            // with "]". For example "[quote=abc[/quote]" has no "]" in "[quote=abc", so it is
            // removed.
            String searchGroup = group.substring(0, group.length() - closeTag().length());
            if (!searchGroup.contains(separaterTag())) {
                content = content.replace(group, "");
            } else {
                int separatorIndex = group.indexOf(separaterTag());
                String date = group.substring(openTag().length(), separatorIndex);
                String text = group.substring(separatorIndex + 1, group.indexOf(closeTag()));
                // A tag whose address fails StringUtil.isEmail is removed together with its body.
                if (!StringUtil.isEmail(date)) {
                    content = content.replace(group, "");
                }
            }
        }
        return content;
    }

    /**
     * Null text gives "", and a null email becomes empty. Markers inside the text are replaced by
     * spaces so they cannot end the new tag early. A line break followed by ">", six dashes or six
     * underscores becomes a line break and "...", so "a\n> b" becomes "a\n... b". The text is then
     * trimmed and wrapped.
     */
    public String wrapText(String text, String email) {
        if (text == null) {
            return "";
        }
        if (email == null) {
            email = "";
        }
        // 替换掉 text 中存在被匹配的字符，防止误识别
        text = text.replace(openTag(), " ");
        text = text.replace(closeTag(), " ");
        text = text.replace("\n>", "\n...");
        text = text.replace("\n------", "\n...");
        text = text.replace("\n______", "\n...");
        text = text.trim();
        return openTag() + email + separaterTag() + text + closeTag();
    }

}
