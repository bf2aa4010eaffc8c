/*
 * Checks whether the node at currIndex has a class or name value under 32 characters that contains
 * "reply" or "quote", ignoring case; skipOnce returns true in that case. quoteStart always returns
 * null.
 */
package com.dalnonex.chirpmail.util.cleantext;

import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class QuoteFilter {

    private Pattern replyPattern;
    private Pattern quotePattern;
    private List<Node> siblingNodes;
    private int currIndex;

    public QuoteFilter(List<Node> siblingNodes, int currIndex) {
        // With matches() and the leading and trailing ".*?", these patterns test whether the word
        // appears anywhere in the value, so class "gmail_quote" matches. They are compiled again
        // for each instance.
        replyPattern = Pattern.compile(".*?reply.*?", Pattern.CASE_INSENSITIVE);
        quotePattern = Pattern.compile(".*?quote.*?", Pattern.CASE_INSENSITIVE);
        this.siblingNodes = siblingNodes;
        this.currIndex = currIndex;
    }

    // true when a short class value contains "reply" or "quote"
    private boolean matchClass() {
        Node node = siblingNodes.get(currIndex);
        if (!(node instanceof Element)) {
            return false;
        }
        Element element = (Element) node;
        if (element.hasAttr("class")) {
            String classValue = element.attr("class");
            // Values of 32 characters or more never match, however they read.
            if (classValue.length() < 32) {
                if (replyPattern.matcher(classValue).matches()) {
                    return true;
                }
                if (quotePattern.matcher(classValue).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    // true when a short name value contains "reply" or "quote"
    private boolean matchName() {
        Node node = siblingNodes.get(currIndex);
        if (!(node instanceof Element)) {
            return false;
        }
        Element element = (Element) node;
        if (element.hasAttr("name")) {
            String nameValue = element.attr("name");
            if (nameValue.length() < 32) {
                if (replyPattern.matcher(nameValue).matches()) {
                    return true;
                }
                if (quotePattern.matcher(nameValue).matches()) {
                    return true;
                }
            }
        }
        return false;
    }

    public Node quoteStart() {
        return null;
    }

    public boolean skipOnce() {
        return matchClass() || matchName();
    }

}
