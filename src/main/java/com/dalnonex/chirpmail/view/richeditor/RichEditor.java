/*
 * Every command is built as a script string and passes through exec, which runs it at once when
 * the page is ready and queues it otherwise; onPageFinished then flushes the queue in order. Text
 * arguments reach the script either URL-encoded (encode, which the page decodes) or
 * backslash-escaped (escape), so a quote in the text stays inside the single-quoted argument. Text
 * changes come back from the page through Bridge, are moved to the main thread and stored in
 * mContents before the listener hears them.
 */
package com.dalnonex.chirpmail.view.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * WYSIWYG HTML editor in a WebView: a contenteditable page (assets/rich_editor/editor.html with
 * rich_editor.js) driven through the RE script object. The page reports every change back, so
 * getHtml answers at once with the last known contents. Calls made before the page has loaded
 * run, in order, once it has.
 */
public class RichEditor extends WebView {
    /**
     * onPageFinished compares the finished address with this exact string, ignoring case, to
     * decide readiness.
     */
    private static final String EDITOR_URL = "file:///android_asset/rich_editor/editor.html";

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    /**
     * Bridge calls arrive on a WebView thread; they are posted here so that mContents is updated
     * and the listener runs on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Scripts issued before the page finished loading, kept in call order until the flush.
     */
    private final List<String> pending = new ArrayList<>();
    /**
     * Recomputed on every onPageFinished from the address that finished.
     */
    private boolean isReady = false;
    /**
     * Starts empty; getHtml returns this value without asking the page.
     */
    private String mContents = "";
    private OnTextChangeListener mTextChangeListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        // The page script reaches Bridge.onTextChange through the name RichEditorBridge.
        addJavascriptInterface(new Bridge(), "RichEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // If any page other than EDITOR_URL finishes, isReady stays false, so commands
                // keep queueing.
                isReady = url != null && url.equalsIgnoreCase(EDITOR_URL);
                if (isReady) {
                    // The queue is copied before it is cleared, so the loop works on a snapshot of
                    // what was queued.
                    List<String> scripts = new ArrayList<>(pending);
                    pending.clear();
                    for (String script : scripts) {
                        // Queued scripts run in the order they were issued; for example, setHtml
                        // followed by setPlaceholder before the page loads are applied in that
                        // order.
                        evaluateJavascript(script, null);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links in the mail being written are not followed inside the editor.
                return true;
            }
        });
        // Loading starts in the constructor, so anything a caller sets right after construction
        // lands in pending.
        loadUrl(EDITOR_URL);
    }

    /** Called by the page script on a WebView thread. */
    private class Bridge {
        @JavascriptInterface
        public void onTextChange(String html) {
            mainHandler.post(() -> {
                // A null report becomes an empty string, the same way setHtml treats null.
                mContents = html == null ? "" : html;
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTextChange(mContents);
                }
            });
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        // Stored before the script runs, so getHtml returns the new contents even while the page
        // is still loading.
        mContents = contents;
        exec("RE.setHtml('" + encode(contents) + "');");
    }

    /** The contents as last set or reported by the page. */
    public String getHtml() {
        return mContents;
    }

    /** Base text size in pixels. */
    public void setEditorFontSize(int px) {
        // For example, 16 becomes RE.setBaseFontSize('16px').
        exec("RE.setBaseFontSize('" + px + "px');");
    }

    public void setEditorFontColor(int color) {
        exec("RE.setBaseTextColor('" + toCssColor(color) + "');");
    }

    @Override
    public void setBackgroundColor(int color) {
        // The view's own background changes at once; the page's background follows through exec.
        super.setBackgroundColor(color);
        exec("RE.setBackgroundColor('" + toCssColor(color) + "');");
    }

    /** Padding of the editable area, in pixels. */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The view's padding changes at once; the editable area's padding follows through exec, in
        // px.
        super.setPadding(left, top, right, bottom);
        exec("RE.setPadding('" + left + "px', '" + top + "px', '" + right + "px', '" + bottom + "px');");
    }

    /** Text shown while the editor is empty. */
    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder('" + encode(placeholder == null ? "" : placeholder) + "');");
    }

    /** Adds a style sheet (an asset or file address) to the editor page. */
    public void loadCSS(String cssFile) {
        // Encoded the same way as text arguments, for the page to decode.
        exec("RE.loadCSS('" + encode(cssFile) + "');");
    }

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    @Override
    public void clearFocus() {
        // The page drops its caret before the view gives up focus.
        exec("RE.blurFocus();");
        super.clearFocus();
    }

    /**
     * Inserts an image at the caret. alt is entity-encoded, so it stays a plain attribute value.
     * url goes into the tag as given, so a caller may add attributes after a closing quote; an
     * address from outside must be passed through escapeHtmlAttr first.
     */
    public void insertImage(String url, String alt) {
        // prepareInsert goes through exec first, so both calls reach the page in order even before
        // it has loaded.
        exec("RE.prepareInsert();");
        // Both arguments use escape rather than encode, so they reach the script without URL
        // encoding.
        exec("RE.insertImage('" + escape(url) + "', '" + escape(escapeHtmlAttr(alt)) + "');");
    }

    /** Entity-encodes characters that are markup or end a quoted attribute value. */
    public static String escapeHtmlAttr(String text) {
        if (text == null) {
            return "";
        }
        // & is replaced first; otherwise the ampersands of the entities just added would be
        // encoded again, and < would end up as &amp;lt;.
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("'", "&#39;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Inserts plain text at the caret. */
    public void insertText(String text) {
        // Same two-step order as insertImage, but the text is URL-encoded.
        exec("RE.prepareInsert();");
        exec("RE.insertText('" + encode(text == null ? "" : text) + "');");
    }

    private void exec(String script) {
        // Every command sent to the page passes through here, so the queueing and ordering apply
        // to all of them.
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pending.add(script);
        }
    }

    /** URL-encoded for the page script, which decodes it with RE.decode. */
    static String encode(String text) {
        try {
            // For example, "a b'c" becomes a+b%27c, so no quote or line break is left in the
            // string.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** Escapes what would end a single-quoted script string. */
    static String escape(String text) {
        if (text == null) {
            return "";
        }
        // Backslashes are doubled first; otherwise the backslash added before a quote would be
        // doubled as well. For example, it's becomes it\'s, a line feed becomes \n, and a carriage
        // return is dropped.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "");
    }

    /** #RRGGBB from an ARGB int, alpha dropped. */
    static String toCssColor(int color) {
        // For example, 0x80FF8800 is masked to 0xFF8800 and printed as #FF8800; %06X pads a small
        // value such as 0x0000FF to #0000FF.
        return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
    }
}
