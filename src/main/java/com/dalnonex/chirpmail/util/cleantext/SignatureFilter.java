/*
 * Decides whether one sibling node in a parsed HTML list looks like a signature block. It tests
 * the node's class and name attributes against a case-insensitive "signature" pattern. Each
 * instance is bound to one list and one index, and skipOnce reads that node again on every call.
 */
package com.dalnonex.chirpmail.util.cleantext;

import java.util.List;
import java.util.regex.Pattern;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class SignatureFilter {
    private List<Node> siblingNodes;
    private int currIndex;

    /**
     * With matches() and wildcards on both sides, any value containing "signature" in any case is
     * accepted, such as "gmail_signature" or "MySignatureBlock".
     */
    private Pattern signaturePattern = Pattern.compile(".*?signature.*?", Pattern.CASE_INSENSITIVE);
    public SignatureFilter(List<Node> siblingNodes, int currIndex) {
        this.siblingNodes = siblingNodes;
        this.currIndex = currIndex;
    }

    private boolean matchClass() {
        final Node ele = siblingNodes.get(currIndex);
        if (ele instanceof Element) {
            Element element = (Element)ele;
            if (element.hasAttr("class")) {
                String clz = element.attr("class");
                // Values of 32 characters or more are never tested, so a long multi-class
                // attribute is rejected even if one of its classes contains the word.
                if (clz.length() < 32) {
                    if (signaturePattern.matcher(clz).matches()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean matchName() {
        final Node ele = siblingNodes.get(currIndex);
        if (ele instanceof Element) {
            Element element = (Element)ele;
            if (element.hasAttr("name")) {
                String name = element.attr("name");
                if (name.length() < 32) {
                    if (signaturePattern.matcher(name).matches()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean skipOnce() {
        // The name attribute is consulted only when the class does not match; non-element nodes
        // such as text give false.
        return matchClass() || matchName();
    }

    public Node quoteStart(){
        return null;
    }
}
