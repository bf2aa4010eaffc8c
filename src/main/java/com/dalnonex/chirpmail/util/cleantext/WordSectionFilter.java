/*
 * Finds where quoted mail begins in Word-generated HTML. The sibling at currIndex must be a p with
 * class MsoNormal inside a run of div ancestors that includes a WordSection div. Its text must
 * also contain a From label plus a To or Subject label, and then quoteStart returns that
 * paragraph; otherwise it returns null. The three found flags are instance state that
 * searchChildren sets and never clears, so labels seen in one search still count in later searches
 * on the same instance.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

public class WordSectionFilter {
    private List<Node> siblingNodes;
    private int currIndex;
    public WordSectionFilter(List<Node> siblingNodes, int currIndex) {
        this.siblingNodes = siblingNodes;
        this.currIndex = currIndex;
    }

    /**
     * These initializers read localized labels through GlobalCache, so the application context
     * must be available before an instance is created.
     */
    private String[] fromTexts = {"From", "发件人", GlobalCache.getContext().getResources().getString(R.string.from)};
    private String[] toTexts = {"To", "收件人", GlobalCache.getContext().getResources().getString(R.string.to)};
    private String[] subjectTexts = {"Subject", "主题", GlobalCache.getContext().getResources().getString(R.string.subject)};

    private boolean fromFound = false;
    private boolean toFound = false;
    private boolean subjectFound = false;

    /**
     * A text matches a label when it equals it or starts with it, so "From: Ann" matches "From".
     */
    private boolean containsText(String text, List<String> list) {
        if (TextUtils.isEmpty(text) || ListUtil.isEmpty(list)) {
            return false;
        }
        if (list.contains(text)) {
            return true;
        }
        for (String tmp : list) {
            if (text.startsWith(tmp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 深度第一遍历查找
     */
    private boolean searchChildren(Element element) {
        final List<Node> nodes = element.childNodes();
        if (ListUtil.isEmpty(nodes)) {
            return false;
        }
        for (Node node : nodes) {
            if (node instanceof Element) {
                Element tempElement = (Element)node;
                // Elements with no child nodes are skipped, since they hold no text to inspect.
                if (ListUtil.isEmpty(tempElement.childNodes())) {
                    continue;
                }
                if (searchChildren(tempElement)) {
                    return true;
                }
            } else if (node instanceof TextNode) {
                String text = ((TextNode) node).text();
                // Because of the else-if chain, a text node sets at most one flag, with From
                // checked first.
                if (containsText(text, Arrays.asList(fromTexts))) {
                    fromFound = true;
                } else if (containsText(text, Arrays.asList(toTexts))) {
                    toFound = true;
                } else if (containsText(text, Arrays.asList(subjectTexts))) {
                    subjectFound = true;
                }
                // Returns as soon as enough labels have been seen, ending the walk early.
                if (fromFound && (toFound || subjectFound)) {
                    return true;
                }
            }
        }
        // exclude conditions : only found from, without to and subject
        if (fromFound && (toFound || subjectFound)) {
            return true;
        }
        return false;
    }

    public Node quoteStart(){
        final Node ele = siblingNodes.get(currIndex);
        if (ele instanceof Element) {
            Element element = (Element)ele;
            if (!"p".equalsIgnoreCase(element.tagName()) || !element.hasClass("MsoNormal")) {
                return null;
            }

            // check parent
            Element parent = element.parent();
            // Only consecutive div ancestors are climbed; the first non-div ancestor ends the
            // search.
            while (parent != null && "div".equalsIgnoreCase(parent.tagName())) {
                // check div name
                if (parent.hasAttr("class")) {
                    String clz = parent.attr("class");
                    String pattern = "WordSection[1-9]";
                    // Pattern.matches needs the whole class value to match, so "WordSection1"
                    // qualifies but "WordSection1 extra" and "WordSection10" do not.
                    if (Pattern.matches(pattern,clz)) {
                        // The search covers the paragraph's own descendants, not the div's.
                        if (this.searchChildren(element)) {
                            return element;
                        }
                    }
                }
                parent = parent.parent();
            }
        }
        return null;
    }
}
