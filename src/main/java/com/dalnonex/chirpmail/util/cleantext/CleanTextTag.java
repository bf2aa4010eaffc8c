/*
 * Turns mail text that contains bracket markup, [url=target]text[/url] for links and
 * [quote=address]text[/quote] for quotes, into an Android Spannable for display, and handles taps
 * on the links it creates. buildSpannerString finds each complete tag with one regex, swaps it in
 * a working string for its display text, and records the new range in a SpanData. After all swaps
 * it lays color, size, style, indent and click spans over those ranges. The click span sends
 * mailto: targets to the compose screen, tel: targets to a confirm-then-dial dialog, and other
 * targets to an app market, the system browser or an in-app browser fragment. Subclasses supply
 * the open, close and separator strings that findTagRange and removeIncompleteTag use;
 * buildSpannerString always uses the url and quote markers, whichever subclass it is called on.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Range;
import android.view.View;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.mail.ChirpBrowserFragment;
import com.dalnonex.chirpmail.business.mail.WriteMailActivity;
import com.dalnonex.chirpmail.business.jaltabex.JaltaBexUtils;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.UpdateAppUtil;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.FoldersDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public abstract class CleanTextTag {

    /**
     * Opens the dialer with the number filled in through ACTION_DIAL, which does not place the
     * call itself; the number is appended to "tel:" as given.
     */
    public static void call(Context context, String tel) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static void jumpToWriteMail(String mail, Host host, String account, String subject, String content, String to, String cc, String bcc) {
        Intent i = new Intent(host.getContextWithinHost(), WriteMailActivity.class);
        i.putExtra("317", account);
        String toText = TextUtils.isEmpty(to) ? mail : (mail + "," + to);
        i.putExtra("324", toText);
        if (!TextUtils.isEmpty(cc)) {
            i.putExtra("325", cc);
        }
        if (!TextUtils.isEmpty(bcc)) {
            i.putExtra("326", bcc);
        }
        if (!TextUtils.isEmpty(subject)) {
            i.putExtra("323", subject);
        }
        if (!TextUtils.isEmpty(content)) {
            i.putExtra("327", content);
        }
        host.startActivityWithinHost(i);
        // Android applies overridePendingTransition to the activity start that comes just before
        // it, so this call has to stay directly after startActivityWithinHost.
        host.getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
    }

    /**
     * Shows the url in a ChirpBrowserFragment, tied to the account and mail uid, which is added to
     * the host's fragment manager under H5Fragment.TAG.
     */
    private void openH5Fragment(Host host, String href, String account, long mailUid) {
        ChirpBrowserFragment fragment = ChirpBrowserFragment.newInstance(href, "", account, mailUid);
        FragmentController.addFragment(host.getFragmentManagerWithinHost(), fragment, H5Fragment.TAG);
    }

    /**
     * Empty input gives an empty builder. Input that has none of the four markers is returned
     * unchanged without setting spanDataList. Otherwise spanDataList holds one SpanData for each
     * tag that was converted.
     */
    public SpanBean buildSpannerString(Host host, Long mailUid, String inputString, String account) {
        String string = inputString;
        SpanBean spanBean = new SpanBean();
        List<SpanData> dataList = new ArrayList<>();
        if (TextUtils.isEmpty(string)) {
            spanBean.spannableStringBuilder = new SpannableStringBuilder("");
            return spanBean;
        }
        // This contains check only skips the regex; a lone marker still falls through, and the
        // regex then matches only complete tags.
        if (!string.contains(new CleanTextTagUrl().openTag()) && !string.contains(new CleanTextTagUrl().closeTag())
                && !string.contains(new CleanTextTagQuote().openTag()) && !string.contains(new CleanTextTagQuote().closeTag())) {
            spanBean.spannableStringBuilder = new SpannableStringBuilder(string);
            return spanBean;
        }

        // 支持 \n ...
        String regex = "(\\[url=[\\s\\S]*?][\\s\\S]*?\\[/url])|(\\[quote=[\\s\\S]*?][\\s\\S]*?\\[/quote])";
        // [\s\S] lets a tag's content span line breaks, and the reluctant quantifiers end each
        // match at the first closing tag, so two tags on one line give two matches.
        Pattern pattern = Pattern.compile(regex);
        // The matcher runs over the untouched input while string is rewritten inside the loop, so
        // each match's position has to be found again in the rewritten string.
        Matcher matcher = pattern.matcher(inputString);
        while (matcher.find()) {
            String group = matcher.group();
            // Earlier tags have already been swapped for their text, so this finds where the
            // current tag now sits. The value decides whether a quote needs a leading newline and
            // is the starting point for locating the replacement.
            int startIndex = string.indexOf(group);
            // handle quote
            int separatorIndex = group.indexOf(separaterTag());
            if (group.startsWith(new CleanTextTagQuote().openTag())) {
                String date = group.substring(new CleanTextTagQuote().openTag().length(), separatorIndex);
                String text = group.substring(separatorIndex + 1, group.indexOf(new CleanTextTagQuote().closeTag()));
                text = text.trim();
                date = date.trim();
                // An email address that has a stored contact becomes that contact's display name
                // followed by " : ". Any other value is kept as written.
                if (StringUtil.isEmail(date)) {
                    Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(date.toLowerCase());
                    if (contacts != null) {
                        date = ContactsManager.getShowName(contacts.address) + " : ";
                    }
                }
                // Empty parts become "..." so the header and the body each keep a visible range.
                if (TextUtils.isEmpty(text)) {
                    text = "...";
                }
                if (TextUtils.isEmpty(date)) {
                    date = "...";
                }
                String quoteText = date + "\n" + text;
                if (startIndex > 0) {
                    quoteText = "\n" + quoteText;
                }
                // Each non-overlapping pair of line breaks becomes one, so "\n\n\n" becomes
                // "\n\n"; date is not changed by this step.
                text = quoteText.replace("\n\n", "\n");
                // String.replace swaps every occurrence of this exact tag text, not only the
                // current match.
                string = string.replace(group, text);
                SpanData spanData = new SpanData();
                // Type 2 marks a quote block; type 1 marks a link. The span loop below uses these
                // values to choose its styling.
                spanData.type = 2;
                spanData.text = text;
                spanData.date = date;
                // The search starts at the tag's old position so that an identical earlier piece
                // of text is not picked up. The end is start plus the replacement's length.
                int start = string.indexOf(text, startIndex);
                spanData.startIndex = start;
                spanData.endIndex = start + text.length();
                dataList.add(spanData);
            }
            // handle links inside content
            else if (group.startsWith(new CleanTextTagUrl().openTag())) {
                // For links, the date field holds the trimmed target (href) and text holds the
                // trimmed label that replaces the whole tag.
                String data = group.substring(new CleanTextTagUrl().openTag().length(), separatorIndex);
                String text = group.substring(separatorIndex + 1, group.indexOf(new CleanTextTagUrl().closeTag()));
                text = text.trim();
                data = data.trim();
                string = string.replace(group, text);
                SpanData spanData = new SpanData();
                spanData.type = 1;
                spanData.text = text;
                spanData.date = data;
                int start = string.indexOf(text, startIndex);
                spanData.startIndex = start;
                spanData.endIndex = start + text.length();
                dataList.add(spanData);
            }
        }
        // Spans are set only after every swap. Matches are handled in order of position, so each
        // later swap changes text only after the ranges already recorded.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
        Resources resources = host.getResourcesWithinHost();
        for (SpanData spanData : dataList) {
            if (spanData.type == 1) {
                // A link range gets the click handler and the link color resource. The handler
                // draws no underline.
                spannableStringBuilder.setSpan(getClickableSpan(host, mailUid, spanData, account), spanData.startIndex, spanData.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(resources.getColor(R.color.color_ff007aff)), spanData.startIndex, spanData.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (spanData.type == 2) {
                ForegroundColorSpan foreColorSpan = new ForegroundColorSpan(resources.getColor(R.color.color_888888));
                ForegroundColorSpan foreColorSpan1 = new ForegroundColorSpan(resources.getColor(R.color.color_888888));
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
                RelativeSizeSpan dateRelativeSizeSpan = new RelativeSizeSpan(0.8f);
                RelativeSizeSpan contentRelativeSizeSpan = new RelativeSizeSpan(0.7f);
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(34);
                // The first date.length() characters from the block start form the header and are
                // drawn at 0.8x size, bold and grey. The rest up to endIndex is drawn at 0.7x
                // size, italic and grey. The whole block gets a leading margin of 34 pixels.
                spannableStringBuilder.setSpan(dateRelativeSizeSpan, spanData.startIndex, spanData.startIndex + spanData.date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(boldSpan, spanData.startIndex, spanData.startIndex + spanData.date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(foreColorSpan1, spanData.startIndex, spanData.startIndex + spanData.date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(contentRelativeSizeSpan, spanData.startIndex + spanData.date.length(), spanData.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(italicSpan, spanData.startIndex + spanData.date.length(), spanData.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(foreColorSpan, spanData.startIndex + spanData.date.length(), spanData.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(standard, spanData.startIndex, spanData.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        spanBean.spannableStringBuilder = spannableStringBuilder;
        spanBean.spanDataList = dataList;
        return spanBean;
    }

    // Returns the range of the whole tag when index falls inside its open tag or its close tag.
    public Range<Integer> findTagRange(int index, String content) {
        // Empty content gives null. So does content that lacks either this subclass's open marker
        // or its close marker.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Index 0 or below can never lie strictly after an open-tag start or a close-tag start, so
        // it gives null at once.
        if (index <= 0) {
            return null;
        }
        if (!content.contains(openTag()) || !content.contains(closeTag())) {
            return null;
        }
        // Walks back from index to each position where an open tag starts and finds the first
        // close tag after it. The tag's range is returned when index is after the open tag's first
        // character and no later than the open marker's end, or after the close tag's first
        // character and no later than its end. For "a[url=x]b[/url]", index 3 gives the range (1,
        // 15).
        int startIndex = index;
        for (int i = startIndex; i >= 0; i--) {
            String subString = content.substring(i);
            if (subString.startsWith(openTag())) {
                int closeTagIndex = content.indexOf(closeTag(), i);
                if (closeTagIndex < 0) {
                    continue;
                }
                if (index > i && index <= (i + openTag().length())) {
                    return new Range<>(i, closeTagIndex + closeTag().length());
                } else if (index > closeTagIndex && index <= (closeTagIndex + closeTag().length())) {
                    return new Range<>(i, closeTagIndex + closeTag().length());
                }
            }
        }
        return null;
    }

    // remove tag from remote content. such as :[url=http://www.h....    or [url=...]text
    public String removeIncompleteTag(String input) {
        if (!TextUtils.isEmpty(openTag()) && !TextUtils.isEmpty(closeTag())) {
            if (input.contains(openTag())) {
                int last = input.lastIndexOf(openTag());
                if (input.contains(closeTag())) {
                    int lastClose = input.lastIndexOf(closeTag());
                    if (lastClose < last) {
                        input = input.substring(0, last) + "...";
                    }
                } else {
                    input = input.substring(0, last) + "...";
                }
            }
        }
        return input;
    }

    /**
     * Subclasses return the literal markers; the open tag includes the "=", and the separator ends
     * the open tag.
     */
    abstract String openTag();

    abstract String closeTag();

    abstract String separaterTag();

    /**
     * Every tap first posts MessageEvent "26" on the default EventBus. It then routes on the
     * prefix of the date field, which holds the tag's target.
     */
    private ClickableSpan getClickableSpan(Host host, Long mailUid, SpanData spanData, String account) {
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.log("text", spanData.text);
                LogUtil.log("data", spanData.date);
                EventBus.getDefault().post(new MessageEvent<>("26"));
                if (spanData.date.startsWith("mailto:")) {
                    String lowerCaseHref = spanData.date.toLowerCase();
                    String subject = StringUtil.getUrlValueByKey(lowerCaseHref, "subject");
                    String content = StringUtil.getUrlValueByKey(lowerCaseHref, "body");
                    String to = StringUtil.getUrlValueByKey(lowerCaseHref, "to");
                    String cc = StringUtil.getUrlValueByKey(lowerCaseHref, "cc");
                    String bcc = StringUtil.getUrlValueByKey(lowerCaseHref, "bcc");
                    String mail = lowerCaseHref.replace("mailto:", "");
                    if (mail.contains("?")) {
                        mail = mail.substring(0, mail.indexOf("?"));
                    }
                    LogUtil.log("mail", mail);
                    jumpToWriteMail(mail, host, account, subject, content, to, cc, bcc);
                } else if (spanData.date.startsWith("tel:")) {
                    // The number is only shown in a cancel/call dialog, and the dialer opens only
                    // when the user confirms.
                    final String number = spanData.date.replace("tel:", "");
                    LogUtil.log("tel", number);
                    String cancelButtonTitle = host.getStringWithinHost(R.string.cancel);
                    String confirmButtonTitle = host.getStringWithinHost(R.string.call);
                    DialogManager.showExecuteDialog(host, "", number, cancelButtonTitle, confirmButtonTitle, new DialogResponseListener() {
                        @Override
                        public void response() {
                            call(host.getContextWithinHost(), number);
                        }
                    }, null);
                } else {
                    String url = spanData.date;
                    LogUtil.log("url", url);
                    // Other targets go first to the app-market handler. If it does not handle
                    // them, they go to the system browser when H5Fragment asks for that. Otherwise
                    // the mail's folder is looked up for accounts that JaltaBexUtils recognizes,
                    // and processMailBodyUrl decides, with the in-app browser as its callback.
                    // Other accounts open the in-app browser directly.
                    if (!UpdateAppUtil.openAppMarketWithUrl(host.getContextWithinHost(), url)) {
                        if (H5Fragment.needOpenUrlWithSystemBrowser(url)) {
                            H5Fragment.openUrlWithSystem(host.getContextWithinHost(), url);
                        } else {
                            JaltaBexUtils jaltaBexUtils = JaltaBexUtils.INSTANCE;
                            if (jaltaBexUtils.isJaltaBexDomain(host.getContextWithinHost(), account)) {
                                MailUids mailUids = MailUidsDaoUtil.getInstance()
                                        .queryMailUid(mailUid);
                                // The folder stays null when the mail uid or its folder is not
                                // found, and it is still passed on.
                                Folders folders = null;
                                if (mailUids != null) {
                                    folders = FoldersDaoUtil.getInstance().queryFolder(mailUids.folder_id);
                                }
                                if (folders != null) {
                                    LogUtil.log("JACK8", "onClick() called with: folder_type = [" + folders.folder_type + "]");
                                }
                                jaltaBexUtils.processMailBodyUrl(host, account, folders, url,
                                        () -> openH5Fragment(host, url, account, mailUid));
                            } else {
                                openH5Fragment(host, url, account, mailUid);
                            }
                        }
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The default link drawing is kept but the underline is removed; the blue comes
                // from the ForegroundColorSpan set with this span.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
    }

}
