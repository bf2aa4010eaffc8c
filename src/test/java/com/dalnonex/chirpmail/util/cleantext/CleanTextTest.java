/*
 * Feeds sample mail HTML to CleanText through summary and checks the GumboBean it returns: the
 * summary text and its type. The type is "normalQuote" when a quoted earlier mail was cut,
 * "normal" for plain content and "shorten" for long text. The last test calls
 * CleanTextTagQuote.findTagRange directly.
 */
package com.dalnonex.chirpmail.util.cleantext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.bean.GumboBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The summary CleanText makes of real mail HTML: the quoted earlier mail (Gmail, Apple Mail,
 * Outlook) is cut off, script and style are dropped, addresses become link tags, long text is
 * shortened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class CleanTextTest {

    @Before
    public void registerContext() {
        // The filters read their words from the app's strings.
        GlobalCache.getInstance().registerContext(RuntimeEnvironment.getApplication());
    }

    /**
     * Every test uses the same false and 3 arguments, so only the HTML varies.
     */
    private static GumboBean summary(String html) {
        return new CleanText(html, false, 3).parsed();
    }

    @Test
    public void gmailQuoteIsLeftOut() {
        // Only the reply line must remain; the gmail_quote div holding the attribution line and
        // the blockquote is dropped.
        GumboBean bean = summary("<div dir=\"ltr\">Sounds good, see you then.</div><br>"
                + "<div class=\"gmail_quote\"><div dir=\"ltr\" class=\"gmail_attr\">On Mon, Dec 14, 2026 at 9:00 AM "
                + "Bea &lt;bea@demo.example&gt; wrote:<br></div>"
                + "<blockquote class=\"gmail_quote\" style=\"margin:0px 0px 0px 0.8ex;border-left:1px solid rgb(204,204,204)\">"
                + "<div dir=\"ltr\">Lunch on Friday?</div></blockquote></div>");
        assertEquals("Sounds good, see you then.", bean.summary);
        assertEquals("normalQuote", bean.type);
    }

    @Test
    public void appleMailBlockquoteStartsTheQuote() {
        // A blockquote with type="cite" marks where the quote starts.
        GumboBean bean = summary("<html><body><div>Yes, I will bring the slides.</div>"
                + "<div><br><blockquote type=\"cite\"><div>Are you coming to the review?</div></blockquote></div>"
                + "</body></html>");
        assertEquals("Yes, I will bring the slides.", bean.summary);
        assertEquals("normalQuote", bean.type);
    }

    @Test
    public void outlookReplyHeaderStartsTheQuote() {
        // The hr followed by the div with id divRplyFwdMsg ends the summary, so no text from the
        // quoted mail may appear.
        GumboBean bean = summary("<div><p>Approved.</p></div>"
                + "<hr style=\"display:inline-block;width:98%\" tabindex=\"-1\">"
                + "<div id=\"divRplyFwdMsg\" dir=\"ltr\"><b>From:</b> Bea<br><b>Subject:</b> Budget</div>"
                + "<div><p>Please approve the budget.</p></div>");
        assertEquals("Approved.", bean.summary);
        assertFalse(bean.summary.contains("budget"));
    }

    @Test
    public void scriptAndStyleAreDroppedAndAddressesLinked() {
        // The title, style and script text must be absent. The expected string uses the same
        // wrapText call, so the test does not depend on the exact tag format.
        GumboBean bean = summary("<html><head><title>Newsletter</title><style>p{color:red}</style></head>"
                + "<body><p>Write to bea@demo.example today</p><script>alert(1)</script></body></html>");
        assertEquals("Write to " + new CleanTextTagUrl().wrapText("bea@demo.example", "mailto:bea@demo.example")
                + " today", bean.summary);
        assertEquals("normal", bean.type);
    }

    @Test
    public void longTextIsShortened() {
        // Each sentence is 26 characters long, so 40 of them give 1040 characters; the summary
        // must come out under 300 with type "shorten".
        StringBuilder html = new StringBuilder("<div>");
        for (int i = 0; i < 40; i++) {
            html.append("The meeting notes follow. ");
        }
        html.append("</div>");
        GumboBean bean = summary(html.toString());
        assertEquals("shorten", bean.type);
        assertTrue(bean.summary, bean.summary.length() < 300);
    }

    @Test
    public void deleteAfterAnUnclosedQuoteFindsNoTag() {
        // The text ends in an opening "[quote=" that has no closing part; searching back from the
        // end must then return null rather than the earlier complete quote.
        String input = "[quote=bea@demo.example]Lunch?[/quote] ok [quote=";
        assertNull(new CleanTextTagQuote().findTagRange(input.length(), input));
    }
}
