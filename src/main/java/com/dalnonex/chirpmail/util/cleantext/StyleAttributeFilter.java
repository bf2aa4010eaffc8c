/*
 * Flags a sibling node as hidden content to skip: a div whose inline style hides it or gives it
 * zero size. Like the other node filters, it is bound to one list and one index, and its
 * quoteStart always returns null.
 */
package com.dalnonex.chirpmail.util.cleantext;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class StyleAttributeFilter {
    private List<Node> siblingNodes;
    private int currIndex;
    public StyleAttributeFilter(List<Node> siblingNodes, int currIndex) {
        this.siblingNodes = siblingNodes;
        this.currIndex = currIndex;
    }
    public boolean skipOnce() {
        final Node ele = siblingNodes.get(currIndex);
        if (ele instanceof Element) {
            Element element = (Element)ele;
            if (!"div".equalsIgnoreCase(element.tagName())) {
                return false;
            }

            if (!element.hasAttr("style")) {
                return false;
            }

            // The style is lowercased with spaces removed, so "Display: None;" becomes
            // "display:none;". Each condition must sit at the start or right after a ';', so
            // "color:red;display:none;" matches while "max-width:0;" does not.
            String style = element.attr("style").toLowerCase().replace(" ", "");
            String[] removeConditions = {
                    "visibility:hidden;", "mso-hide:all;", "opacity:0;", "display:none;", "width:0;",
                    "height:0;"
            };
            for(String rc : removeConditions) {
                if (style.startsWith(rc) || style.contains(String.format(";%s", rc))){
                    return true;
                }
            }
        }
        return false;
    }
    public Node quoteStart(){
        return null;
    }
}
