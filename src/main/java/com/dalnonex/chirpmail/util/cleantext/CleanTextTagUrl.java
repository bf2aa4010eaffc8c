package com.dalnonex.chirpmail.util.cleantext;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 格式：[url=http://xxx]text[/url]
 */

public class CleanTextTagUrl extends CleanTextTag {

    @Override
    public String openTag() {
        return "[url=";
    }

    @Override
    public String closeTag() {
        return "[/url]";
    }

    @Override
    public String separaterTag() {
        return "]";
    }

    public int maxTags() {
        return 240;
    }

    // replace each tag with the text inside it.
    public String getSimpleText(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (!content.contains(openTag()) || !content.contains(closeTag())) {
            return content;
        }
        String regex = "\\[url=[\\s\\S]*?][\\s\\S]*?\\[/url]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            String group = matcher.group();
            // The first "]" ends the link target.
            int separatorIndex = group.indexOf(separaterTag());
            String date = group.substring("[url=".length(), separatorIndex);
            String text = group.substring(separatorIndex + 1, group.indexOf(closeTag()));
            content = content.replace(group, text);
        }
        return content;
    }

    /**
     * Builds "[url=href]text[/url]" with nothing replaced. The href must not contain "]" and the
     * text must not contain "[/url]", or parsing splits the tag in the wrong place. Null text
     * gives "", and a null href gives an empty target.
     */
    public String wrapText(String textString, String href) {
        if (textString == null) {
            return "";
        }
        if (href == null) {
            href = "";
        }
        return openTag() + href + separaterTag() + textString + closeTag();
    }


}
