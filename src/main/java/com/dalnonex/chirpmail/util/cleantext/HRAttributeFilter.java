/*
 * Checks whether the node at currIndex opens a reply or forward block. The node must be an <hr>
 * with a style attribute and tabindex "-1", and the next element found by CleanText.nextElement
 * must be a div whose id equals "divRplyFwdMsg", ignoring case. When all checks pass the <hr>
 * element is returned; otherwise the result is null.
 */
package com.dalnonex.chirpmail.util.cleantext;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class HRAttributeFilter {

    private List<Node> siblingNodes;
    private int currIndex;

    public HRAttributeFilter(List<Node> siblingNodes, int currIndex) {
        this.siblingNodes = siblingNodes;
        this.currIndex = currIndex;
    }

    public Node quoteStart() {
        // first item : <hr> 和 <div> 都是兄弟节点
        Node first = siblingNodes.get(currIndex);
        if (!(first instanceof Element)) {
            return null;
        }
        Element element = (Element) first;
        if (!"hr".equalsIgnoreCase(element.tagName())) {
            return null;
        }
        if (!element.hasAttr("style") || !element.hasAttr("tabindex")) {
            return null;
        }
        String tabindex = element.attr("tabindex");
        if (!("-1".equals(tabindex))) {
            return null;
        }
        Element nextElement = CleanText.nextElement(siblingNodes, currIndex);
        if (nextElement == null || !"div".equalsIgnoreCase(nextElement.tagName())) {
            return null;
        }
        String id = nextElement.id();
        if (!"divRplyFwdMsg".equalsIgnoreCase(id)) {
            return null;
        }
        return element;
    }

}
