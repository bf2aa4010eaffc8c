/*
 * Checks one node in a list of sibling nodes and returns it as the start of a quote when it is a
 * blockquote element. The list and the index are fixed at construction, so one filter checks one
 * position.
 */
package com.dalnonex.chirpmail.util.cleantext;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * Detects a quoted earlier mail kept in a <blockquote>, as Gmail (class "gmail_quote"), Apple
 * Mail and Thunderbird (type "cite") write it.
 */
public class BlockquoteFilter {

    private List<Node> siblingNodes;
    private int currIndex;

    public BlockquoteFilter(List<Node> siblingNodes, int currIndex) {
        this.siblingNodes = siblingNodes;
        this.currIndex = currIndex;
    }

    /**
     * Returns the blockquote element as the start of the quote, or null when the current node is
     * no blockquote. currIndex must be a valid index into siblingNodes.
     */
    public Node quoteStart() {
        // An index outside siblingNodes makes get throw; text and other non-element nodes give
        // null.
        Node node = siblingNodes.get(currIndex);
        if (!(node instanceof Element)) {
            return null;
        }
        Element element = (Element) node;
        // The tag test ignores case and looks at no attribute, so any blockquote counts, not only
        // the Gmail or cite ones.
        if (!"blockquote".equalsIgnoreCase(element.tagName())) {
            return null;
        }
        return element;
    }

}
