/*
 * Turns an HTML mail body into a short plain-text summary and a summary type, both returned as a
 * GumboBean by parsed(). parsed() parses the body with Jsoup and first runs a probe
 * (isRichContent/handle) that counts tables and rows to decide rich mode. It then walks the tree
 * with looper, which appends lines to the shared results list through handleElementNode and
 * handleTextNode and stops at the first quote start. plainText removes quoted and blank tail lines
 * and cuts to a line limit, then handleResults joins the lines, picks summaryType and truncates by
 * characters. parsed() does not reset results, the link counters or the flags, so a second call
 * would build on the first run's state.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.GumboBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class CleanText {

    public static final String TAG_TABLE = "table";
    public static final String TAG_STYLE = "style";
    public static final String TAG_SCRIPT = "script";
    public static final String TAG_TITLE = "title";

    public static final String TAG_BODY = "body";
    public static final String TAG_TR = "tr";
    public static final String TAG_DIV = "div";
    public static final String TAG_P = "p";
    public static final String TAG_BR = "br";
    public static final String TAG_LI = "li";
    public static final String TAG_OL = "ol";

    public static final String TAG_IMG = "img";

    public static final String TAG_PRE = "pre";

    public static final String TAG_BLOCKQUOTE = "blockquote";
    public static final String TAG_HR = "hr";
    public static final String TAG_A = "a";

    public static final String CHIRPMAIL_TEMPLATE_INVISIBLE_CLS = "chirpmail_template_invisible_cls";

    /**
     * Line limit used instead of kSummaryLineLimit once a table has been seen, outside read-more
     * and rich modes.
     */
    private final int kSummaryLineLimitForTable = 4;

    private final int kSummaryLineLimit = 10;
    /**
     * Extra lines looper may collect beyond the summary limit before stopping, which leaves
     * plainText room to drop quoted and blank lines.
     */
    private final int kSummaryLineMoreFactor = 10;

    /**
     * Base character limit for the joined summary; summaryCharacterLimit adds 100 for each wrapped
     * link and each inline quote.
     */
    private final int kMaxMBCSSummaryLimit = 220;

    /**
     * A single space used as the summary text when no line survives, so the summary is never
     * empty.
     */
    public static final String emptySummaryIndicator = " ";

    /**
     * These arrays are matched case-sensitively against element.tagName(), so they rely on the
     * parser's lower-case tag names.
     */
    private final String[] badTags = {TAG_SCRIPT, TAG_STYLE, TAG_TITLE};
    private final String[] newLineTags = {TAG_BODY, TAG_TR, TAG_DIV, TAG_P, TAG_BR, TAG_LI, TAG_OL, TAG_TABLE};
    private final String[] imageTags = {TAG_IMG};
    private final String[] tableTags = {TAG_TABLE};

    /**
     * maxAllowedLinks gates href lookup and link detection in toHyperLink, parsedLinks counts
     * wrapped links, and parsedInlineQuotes counts text containing the quote open tag; both
     * counters raise the character limit.
     */
    private int maxAllowedLinks, parsedLinks, parsedInlineQuotes;
    private Pattern emailPatter, phonePatter;

    private boolean isReadMore;
    private boolean isRich;
    private String summaryType;

    private String html;
    private List<String> results;
    /**
     * The first node picked by a quote filter; once it is set, the filters are not run again and
     * each walk stops when it reaches this node.
     */
    private Node quoteStart;
    /**
     * Used only by the rich-content probe in handle.
     */
    private int tableCount, trCount;
    /**
     * Flags set during the walk that feed the line limits and the choice of summaryType.
     */
    private boolean hasQuotes, hasSomeQuotes, hasImages, hasTable, maybeOutlook;

    public CleanText(String html, boolean isReadMore, int maxAllowedLinks) {
        // Email: up to 64 local-part chars, "@", a label of up to 32 chars, a dot, then up to 32
        // more; phone: a run of 5 to 15 digits, hyphens or parentheses between word boundaries.
        emailPatter = Pattern.compile("[A-Za-z0-9_\\.\\-]{1,64}@[A-Za-z0-9_\\-]{1,32}\\.[A-Za-z0-9_\\.]{1,32}");
        phonePatter = Pattern.compile("\\b[0-9\\-\\(\\)]{5,15}\\b");
        this.isReadMore = false;
        hasQuotes = false;
        hasSomeQuotes = false;
        hasImages = false;
        hasTable = false;
        isRich = false;
        maybeOutlook = false;
        parsedLinks = 0;
        parsedInlineQuotes = 0;

        summaryType = "none";
        this.results = new ArrayList<>();
        tableCount = 0;
        trCount = 0;

        this.html = html;
        this.isReadMore = isReadMore;
        // A non-positive limit falls back to CleanTextConfig.minAllowedLinks, so 0 or -1 becomes
        // 3.
        if (maxAllowedLinks <= 0) {
            this.maxAllowedLinks = CleanTextConfig.minAllowedLinks;
        } else {
            this.maxAllowedLinks = maxAllowedLinks;
        }
    }

    /**
     * True only for a div carrying the invisible-template class; both walks skip such a node
     * together with its whole subtree.
     */
    private boolean checkChirpTemplate(Node node) {
        boolean isChirpTemplate = false;
        if (node instanceof Element) {
            Element element = (Element) node;
            if (TAG_DIV.equalsIgnoreCase(element.tagName()) && element.hasClass(CHIRPMAIL_TEMPLATE_INVISIBLE_CLS)) {
                isChirpTemplate = true;
            }
        }
        return isChirpTemplate;
    }

    /**
     * Depth-first probe that returns true as soon as more than one table or more than two rows are
     * counted, and false when a quote begins. Children are visited before their parent, so the
     * rows of a table are counted before the table itself resets trCount. For example, a single
     * table with three rows returns true at the third tr; two tables of two rows each return true
     * when the second table element is reached.
     */
    private boolean handle(List<Node> nodes) {
        for (int index = 0; index < nodes.size(); index++) {
            Node node = nodes.get(index);
            if (node == null) continue;
            if (checkChirpTemplate(node)) continue; // 排除
            if (quoteBegins(nodes, index)) return false; // 引用
            if (node instanceof Element) {
                Element element = (Element) node;
                List<Node> children = node.childNodes();
                if (!ListUtil.isEmpty(children)) {
                    boolean result = handle(children);
                    if (result) return true;
                }
                List ls = Arrays.asList(tableTags);
                String eTagName = element.tagName().toLowerCase();
                if (ls.contains(eTagName)) {
                    tableCount += 1;
                    trCount = 0;
                }
                if (TAG_TR.equalsIgnoreCase(element.tagName().toLowerCase())) {
                    trCount += 1;
                }
                if (tableCount > 1 || trCount > 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs after the element's children (post-order), so the blank separator from a newline tag
     * lands after that element's text.
     */
    private void handleElementNode(Element element) {
        if (Arrays.asList(newLineTags).contains(element.tagName())) {
            handleNewline();
        }
        if (Arrays.asList(imageTags).contains(element.tagName())) {

            // Images whose src starts with "cid:" do not set hasImages, so they never make the
            // summary type "image".
            if (element.hasAttr("src") && element.attr("src").startsWith("cid:")) {
                // ignore inline attachments
                LogUtil.log("CleanText - ignore inline attachments");
            } else {
                hasImages = true;
            }
        }
        if (Arrays.asList(tableTags).contains(element.tagName())) {
            hasTable = true;
        }
        // Marks the body as possibly Outlook-made; plainText passes this flag to TextFilter.
        if (TAG_P.equalsIgnoreCase(element.tagName()) &&
                element.hasClass("MsoNormal")) {
            maybeOutlook = true;
        }
    }

    /**
     * Adds a blank separator only after some text and only if the last two entries are not both
     * blank, so at most two blanks ever follow each other.
     */
    private void handleNewline() {
        if (!ListUtil.isEmpty(results) && !isDoubleBlankLines()) {
            results.add("");
        }
    }

    /**
     * Drops one trailing blank, then sets summaryType with this precedence: rich, then shorten,
     * then an empty result (quote, image or none, with emptySummaryIndicator added), then
     * normalQuote or normal.
     */
    private String handleResults(List<String> results, boolean isShortened) {
        if (!ListUtil.isEmpty(results)) {
            if (TextUtils.isEmpty(results.get(results.size() - 1))) {
                results.remove(results.size() - 1);
            }
        }
        if (isRich) {
            summaryType = "rich";
        } else if (isShortened) {
            summaryType = "shorten";
        } else if (ListUtil.isEmpty(results)) {
            if (hasQuotes || hasSomeQuotes) {
                summaryType = "quote";
            } else {
                if (hasImages) {
                    summaryType = "image";
                } else {
                    summaryType = "none";
                }
            }
            results.add(emptySummaryIndicator);
        } else {
            if (hasQuotes || hasSomeQuotes) {
                summaryType = "normalQuote";
            } else {
                summaryType = "normal";
            }
        }
        String text = TextUtils.join("\n", results);
        int summaryMax = summaryCharacterLimit();
        // Character truncation happens only when not in read-more mode, or when rich. Example: not
        // rich, with 2 wrapped links and no inline quotes, the limit is 220 + 200 = 420 chars.
        // After the cut, half-open url and quote tags are removed, and the cut text is returned
        // without trimming.
        if ((!isReadMore || isRich) && text.length() > summaryMax) {
            String truncString = StringKit.truncate(text, summaryMax, false);
            truncString = new CleanTextTagUrl().removeIncompleteTag(truncString);
            truncString = new CleanTextTagQuote().removeIncompleteTag(truncString);

            if (isRich != true) {
                // A changed string marks a non-rich summary as shortened even when plainText did
                // not shorten it.
                if (!(truncString.length() == text.length() && truncString.equals(text))) {
                    summaryType = "shorten";
                }
            }
            return truncString;
        }
        return text.trim();
    }

    /**
     * Skips text inside script, style and title. It opens a new line when the parent is a newline
     * tag, the last line has text, and the previous sibling is either absent or a newline-tag
     * element (an element of another kind or a text node keeps the same line). The text is then
     * joined to the last line with a space, fills a blank last line, or starts the list.
     */
    private void handleTextNode(TextNode textNode, String originText, Node preNode) {
        Node parentNode = textNode.parent();
        boolean hasParentEl = false;
        if (parentNode instanceof Element) {
            hasParentEl = true;
            if (Arrays.asList(badTags).contains(((Element) parentNode).tagName())) {
                return;
            }
            if (Arrays.asList(newLineTags).contains(((Element) parentNode).tagName()) &&
                    !lastResultIsEmpty() &&
                    (
                            !(preNode instanceof Element) || Arrays.asList(newLineTags).contains(((Element) preNode).tagName())
                    ) &&
                    !(preNode instanceof TextNode)) {
                results.add("");
            }
        }
        String linkText = toHyperLink(originText, hasParentEl ? (Element) parentNode : null);
        // Empty text is dropped once two blanks already end the list; otherwise an empty string
        // only replaces a blank last line, which leaves it the same.
        if (TextUtils.isEmpty(linkText) && isDoubleBlankLines()) {
            return;
        }
        String lastResult;
        if (!ListUtil.isEmpty(results)) {
            lastResult = results.get(results.size() - 1);
            if (TextUtils.isEmpty(lastResult)) {
                results.set(results.size() - 1, linkText);
            } else if (!TextUtils.isEmpty(linkText)) {

                results.set(results.size() - 1, lastResult + " " + linkText);
            }
        } else {
            results.add(linkText);
        }
    }

    /**
     * True only when the last two entries are both empty.
     */
    private boolean isDoubleBlankLines() {
        boolean doubleBlank = false;
        if (!ListUtil.isEmpty(results) && TextUtils.isEmpty(results.get(results.size() - 1))) {
            int locatedIndex = results.size() - 2;
            if (locatedIndex >= 0 && locatedIndex < results.size()) {
                if (TextUtils.isEmpty(results.get(locatedIndex))) {
                    doubleBlank = true;
                }
            }
        }
        return doubleBlank;
    }

    /**
     * Resets the table counters, runs the probe, then clears quoteStart and the flags that
     * handle's quoteBegins calls may have set, so looper starts again from a clean state.
     */
    private boolean isRichContent(List<Node> nodes) {
        tableCount = 0;
        trCount = 0;
        boolean flag = handle(nodes);
        quoteStart = null;
        hasQuotes = false;
        hasImages = false;
        hasTable = false;
        return flag;
    }

    /**
     * Requires a colon (a scheme) and no newline, rejects http/https localhost, and rejects text
     * that already contains the url tag markers, so wrapped text is not wrapped twice.
     */
    private boolean isValidLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        boolean isValid = false;
        String lower = link.toLowerCase();
        if (lower.contains(":") &&
                !lower.contains("\n") &&
                !lower.startsWith("http://localhost") &&
                !lower.startsWith("https://localhost") &&
                !lower.contains(new CleanTextTagUrl().openTag()) &&
                !lower.contains(new CleanTextTagUrl().closeTag())) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * An empty list counts as an empty last line.
     */
    private boolean lastResultIsEmpty() {
        if (ListUtil.isEmpty(results)) {
            return true;
        } else {
            return TextUtils.isEmpty(results.get(results.size() - 1));
        }
    }

    /**
     * Walks siblings in order and stops at parsedLineLimit or at the quote start. Once hasQuotes
     * is set, quoteBegins returns true at every level, so the whole recursion unwinds. A node for
     * which the signature, quote or style filter's skipOnce() is true is dropped with its subtree;
     * a quote skip also sets hasSomeQuotes.
     */
    private void looper(List<Node> nodes) {
        for (int index = 0; index < nodes.size(); index++) {
            Node node = nodes.get(index);
            if (node == null) continue;
            if (results.size() >= parsedLineLimit()) {
                return;
            }
            if (checkChirpTemplate(node)) {
                continue; // 排除
            }
            if (quoteBegins(nodes, index)) {
                return;
            }
            SignatureFilter signatureFilter = new SignatureFilter(nodes, index);
            if (signatureFilter.skipOnce()) continue;

            QuoteFilter quoteFilter = new QuoteFilter(nodes, index);
            if (quoteFilter.skipOnce()) {
                hasSomeQuotes = true;
                continue;
            }
            StyleAttributeFilter styleAttr = new StyleAttributeFilter(nodes, index);
            if (styleAttr.skipOnce()) {
                continue;
            }
            if (node instanceof Element) {
                Element element = (Element) node;
                List<Node> children = node.childNodes();
                if (!ListUtil.isEmpty(children)) {
                    looper(children);
                }
                handleElementNode(element);
            } else if (node instanceof TextNode) {
                TextNode textNode = (TextNode) node;
                String originText = textNode.text();
                if (!TextUtils.isEmpty(originText)) {
                    Node preNode = preNode(nodes, index);
                    handleTextNode(textNode, originText, preNode);
                }
            }
        }
    }

    /**
     * Returns the first later sibling that is an element other than br, or null when the list is
     * empty, the index is last, or none is found.
     */
    public static Element nextElement(List<Node> nodes, int index) {
        if (ListUtil.isEmpty(nodes)) return null;
        int result = index + 1;
        if (result >= nodes.size()) return null;
        for (int i = result; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            if (node instanceof Element) {
                if (!TAG_BR.equalsIgnoreCase(((Element) node).tagName())) {
                    return (Element) node;
                }
            }
        }
        return null;
    }

    /**
     * First pops trailing entries from the end while they are blank or start with ">" (the latter
     * sets hasQuotes), stopping at the first content line. It then keeps lines only until
     * TextFilter reports a quote start. From here on, results is the parameter, and reassigning it
     * leaves the field's list untouched.
     */
    private String plainText(List<String> results) {
        if (ListUtil.isEmpty(results)) {
            return "";
        }

        int i = results.size();
        while (--i >= 0) {
            String line = results.get(i);
            if (TextUtils.isEmpty(line)) {
                results.remove(i);
                continue;
            }
            if (line.startsWith(">")) {
                hasQuotes = true;
                results.remove(i);
                continue;
            }
            break;
        }

        List<String> unquotedLines = new ArrayList<>();
        for (String line : results) {
            TextFilter textFilter = new TextFilter(line, maybeOutlook);
            if (textFilter.quoteStart()) {
                hasQuotes = true;
                break;
            }
            unquotedLines.add(line);
        }
        results = unquotedLines;

        // The limit gains 5 when inline quotes were parsed and is capped at the line count.
        // Example: 14 lines, no table, not read-more gives 10; any blank lines are removed first
        // because 14 > 10, and the list is then cut to 10 lines.
        int lines = summaryLineLimit();
        int rawCount = results.size();
        lines += parsedInlineQuotes > 0 ? 5 : 0;
        lines = Math.min(lines, rawCount);
        boolean isShortened;

        if (!isReadMore || isRich) {
            if (results.size() > lines) {
                //remove EmptyLines
                Iterator iterator = results.iterator();
                while (iterator.hasNext()) {
                    String l = (String) iterator.next();
                    String line = l.trim();
                    if (TextUtils.isEmpty(line)) {
                        iterator.remove();
                    }
                }
            }
        }

        while (results.size() > lines) {
            results.remove(results.size() - 1);
        }
        // Compared with the count before blank lines were removed, so removing blanks alone also
        // counts as shortening. For example, 12 lines with 3 blanks end as 9 lines and are marked
        // as shortened.
        isShortened = (results.size() != rawCount);

        // A shortened summary drops a trailing blank and ends in "...", or becomes "..." alone if
        // nothing is left.
        if (isShortened) {
            if (results.size() > 0 && TextUtils.isEmpty(results.get(results.size() - 1))) {
                results.remove(results.size() - 1);
            }
            if (ListUtil.isEmpty(results)) {
                results.add("...");
            } else {
                String lastLine = results.get(results.size() - 1);
                results.set(results.size() - 1, lastLine + "...");
            }
        }
        return handleResults(results, isShortened);
    }

    /**
     * Tries the blockquote, hr and word-section filters in that order, but only until one of them
     * yields a start node. Returns true only when the current node is that stored start, and from
     * then on always returns true through hasQuotes.
     */
    private boolean quoteBegins(List<Node> nodes, int index) {
        if (hasQuotes) {
            return true;
        }
        if (this.quoteStart == null) {
            BlockquoteFilter blockquote = new BlockquoteFilter(nodes, index);
            this.quoteStart = blockquote.quoteStart();
        }
        if (this.quoteStart == null) {
            HRAttributeFilter hrAttr = new HRAttributeFilter(nodes, index);
            this.quoteStart = hrAttr.quoteStart();
        }
        if (this.quoteStart == null) {
            WordSectionFilter wsection = new WordSectionFilter(nodes, index);
            this.quoteStart = wsection.quoteStart();
        }
        if (this.quoteStart != null && this.quoteStart == nodes.get(index)) {
            hasQuotes = true;
            return true;
        }
        return false;
    }

    /**
     * Rich 3, read-more 100, table 4, otherwise 10; hasTable is set during the walk, so the limit
     * can drop partway through looper.
     */
    private int summaryLineLimit() {
        if (isRich) {
            return 3;
        }
        int lines;
        if (isReadMore) {
            lines = 100;
        } else {
            if (hasTable) {
                lines = kSummaryLineLimitForTable;
            } else {
                lines = kSummaryLineLimit;
            }
        }
        return lines;
    }

    /**
     * Trims the text and takes a URL from the parent's href, or from the href of an enclosing a
     * one level up. In rich mode maxAllowedLinks is 0, so no href lookup or link detection is
     * done.
     */
    private String toHyperLink(String originText, Element element) {
        String linkSrc = originText.trim();
        if (TextUtils.isEmpty(linkSrc)) {
            return "";
        }
        String linkSuffix = "";
        String linkUrl = "";
        if (element != null && parsedLinks < maxAllowedLinks) {
            if (TAG_A.equalsIgnoreCase(element.tagName()) &&
                    element.hasAttr("href") &&
                    !TextUtils.isEmpty(element.attr("href"))) {

                linkUrl = element.attr("href");
            } else if (element.parent() != null) {
                Element parentElement = element.parent();
                if (TAG_A.equalsIgnoreCase(parentElement.tagName()) &&
                        parentElement.hasAttr("href") &&
                        !TextUtils.isEmpty(parentElement.attr("href"))) {

                    linkUrl = parentElement.attr("href");
                }
            }
        }
        String afterText = null;
        // Inside a pre whose style contains pre-wrap, only double newlines are collapsed;
        // everywhere else each newline becomes a space.
        if (element != null && TAG_PRE.equalsIgnoreCase(element.tagName()) && element.hasAttr("style") &&
                element.attr("style").toLowerCase().contains("pre-wrap")) {
            afterText = linkSrc.replace("\n\n", "\n");
        } else {
            afterText = linkSrc.replace("\n", " ");
        }
        // With no href, the text is checked first for a link block, then for an inline quote tag,
        // then for an email, then for a phone number; only the first email or phone match is
        // wrapped.
        if (TextUtils.isEmpty(linkUrl) && parsedLinks < maxAllowedLinks) {

            if (StringKit.isHyperLinkBlock(afterText)) {
                linkUrl = StringKit.extractHyperLink(afterText);
                if (linkUrl.length() != afterText.length()) {
                    // Text after the extracted URL is kept as linkSuffix, outside the wrapped
                    // link.
                    linkSuffix = afterText.substring(linkUrl.length());
                    afterText = linkUrl;
                }
            } else if (afterText.contains(new CleanTextTagQuote().openTag())) {
                parsedInlineQuotes += 1;
            } else {
                Matcher emailMcher = emailPatter.matcher(afterText);
                Matcher phoneMcher = phonePatter.matcher(afterText);
                if (afterText.contains("@") && emailMcher.find()) {
                    String emailString = emailMcher.group().trim();
                    String lowerEmail = emailString.toLowerCase();
                    if (StringUtil.isEmail(lowerEmail)) {
                        String newURL = "mailto:" + lowerEmail;
                        afterText = afterText.replace(emailString, new CleanTextTagUrl().wrapText(emailString, newURL));
                        parsedLinks += 1;
                    }
                } else if (phoneMcher.find()) {
                    String phone = phoneMcher.group();
                    // Keeps the digits only. Example: "555-1234" gives "5551234" (7 digits > 4),
                    // which is wrapped as tel:5551234.
                    String newNumber = phone.replaceAll("[^0-9]", "");
                    if (newNumber.length() > 4) {
                        String newURL = "tel:" + newNumber;
                        afterText = afterText.replace(phone, new CleanTextTagUrl().wrapText(phone, newURL));
                        parsedLinks += 1;
                    }
                }
            }

        }
        // The number of href or link-block wraps is held below the current line count, with a
        // floor of 1. Email and phone text has already been wrapped and leaves linkUrl empty, so
        // it is not wrapped again.
        if (parsedLinks < Math.max(results.size(), 1) && isValidLink(linkUrl)) {

            parsedLinks += 1;
            afterText = new CleanTextTagUrl().wrapText(afterText, linkUrl);
        }
        return afterText + linkSuffix;

    }

    /**
     * Empty html or no child nodes give an empty "none" summary. A rich probe result turns off
     * links by setting maxAllowedLinks to 0 and switches on rich limits before the walk.
     */
    public GumboBean parsed() {
        if (TextUtils.isEmpty(html)) {
            return new GumboBean("", "none");
        }
        Node node = Jsoup.parse(html);
        if (node == null) {
            return new GumboBean("", "none");
        }
        List<Node> nodes = node.childNodes();
        if (ListUtil.isEmpty(nodes)) {
            return new GumboBean("", "none");
        }
        if (isRichContent(nodes)) {
            maxAllowedLinks = 0;
            isRich = true;
        }

        looper(nodes);
        // 这里处理非 HTML Fallback 情况
        if (results == null || results.size() < 1) {
            String fallback = html;
            fallback = fallback.trim();
            // Raw text is used only if it does not both start with "<" and end with ">"; for
            // example, "hi\r\nthere" becomes two lines.
            if (!fallback.startsWith("<") || !fallback.endsWith(">")) {
                List<String> converted = Arrays.asList(fallback.split("\\r?\\n"));
                results = new ArrayList<>(converted);
            }
        }
        // Only one leading blank line is removed.
        if (!ListUtil.isEmpty(results)) {
            String firstLine = results.get(0);
            if (TextUtils.isEmpty(firstLine)) {
                results.remove(0);
            }
        }
        String plain = plainText(results);
        return new GumboBean(plain, summaryType);
    }

    /**
     * Summary limit plus 10: 20 normally, 14 with a table, 13 when rich, 110 in read-more.
     */
    private int parsedLineLimit() {
        return summaryLineLimit() + kSummaryLineMoreFactor;
    }

    /**
     * Previous entry in the same sibling list, or null at index 0.
     */
    private Node preNode(List<Node> nodes, int index) {
        int newIndex = index - 1;
        if (newIndex < 0) {
            return null;
        }
        return nodes.get(newIndex);
    }

    /**
     * Rich summaries are cut at 110 chars; otherwise 220 plus 100 for each wrapped link and each
     * inline quote, so 1 link and 1 inline quote give 420.
     */
    private int summaryCharacterLimit() {
        if (isRich) {
            return (3 - 2) * 100 + 10;
        }
        return kMaxMBCSSummaryLimit + parsedLinks * 100 + parsedInlineQuotes * 1 * 100;
    }
}
