/*
 * Checks RichEditor against Robolectric's WebView shadow, which records the last loaded URL and
 * the last evaluated script instead of running a page, so the test calls onPageFinished itself to
 * mark the page ready.
 */
package com.dalnonex.chirpmail.view.richeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The compose screen's editor: its page is the bundled editor, calls made before the page is
 * ready wait for it, and getHtml answers with what was set.
 */
@RunWith(RobolectricTestRunner.class)
public class RichEditorTest {

    @Test
    public void callsWaitForThePageAndHtmlIsKept() {
        RichEditor editor = new RichEditor(RuntimeEnvironment.getApplication());
        ShadowWebView shadow = shadowOf(editor);
        // Constructing the editor is enough to load the asset page.
        assertEquals("file:///android_asset/rich_editor/editor.html", shadow.getLastLoadedUrl());

        editor.setHtml("<p>Hi Ann, it's done</p>");
        assertEquals("<p>Hi Ann, it's done</p>", editor.getHtml());
        // No script has been evaluated because the page has not finished, so setHtml is held back
        // while getHtml already answers from the stored text.
        assertNull(shadow.getLastEvaluatedJavascript());

        // Calling the client's onPageFinished by hand releases the held setHtml, whose text goes
        // through RichEditor.encode.
        shadow.getWebViewClient().onPageFinished(editor, "file:///android_asset/rich_editor/editor.html");
        assertEquals("RE.setHtml('" + RichEditor.encode("<p>Hi Ann, it's done</p>") + "');",
                shadow.getLastEvaluatedJavascript());

        // Once the page is ready, a call is evaluated at once instead of waiting.
        editor.insertImage("/tmp/a.png\" style=\"width:100%;", "/tmp/a.png");
        assertEquals("RE.insertImage('/tmp/a.png\" style=\"width:100%;', '/tmp/a.png');",
                shadow.getLastEvaluatedJavascript());
    }
}
