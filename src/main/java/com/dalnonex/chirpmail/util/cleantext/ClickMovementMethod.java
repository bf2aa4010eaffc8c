/*
 * Dispatches touches on a TextView's ClickableSpans itself. A down over a span schedules a long
 * click after the system long-press timeout. An up over a span cancels it and calls the first
 * span's onClick. A cancel removes any pending long click. The callback is created on the first
 * touch and bound to that view, so one instance serves one view. When the long press fires,
 * LongClickCallback passes it up the parent chain until some view consumes it.
 */
package com.dalnonex.chirpmail.util.cleantext;

import android.annotation.SuppressLint;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Dispatches clicks and long clicks on the ClickableSpans of a TextView
 * instead of using:
 *
 * tv.setMovementMethod(LinkMovementMethod.getInstance());
 */

public class ClickMovementMethod implements View.OnTouchListener {

    public static ClickMovementMethod newInstance() {
        return new ClickMovementMethod();
    }

    private LongClickCallback longClickCallback;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (longClickCallback == null) {
            longClickCallback = new LongClickCallback(view);
        }
        // The view must be a TextView. Its movement method is cleared on every touch so that a
        // movement method cannot also handle the same spans.
        TextView widget = (TextView) view;
        widget.setMovementMethod(null);
        CharSequence text = widget.getText();
        // The text is wrapped in a new Spannable only so its spans can be queried at the touched
        // offset.
        Spanned buffer = (Spannable) Spannable.Factory.getInstance().newSpannable(text);
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are moved into the text layout's coordinates: padding is
            // subtracted and scroll is added, and then the line and character offset under the
            // finger are looked up.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length query returns the spans that touch the offset, including spans that
            // start or end there.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_DOWN) {
                    view.postDelayed(longClickCallback, ViewConfiguration.getLongPressTimeout());
                } else {
                    view.removeCallbacks(longClickCallback);
                    link[0].onClick(widget);
                }
                return true;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            view.removeCallbacks(longClickCallback);
        }
        // Touches that are not over a span, and move events, return false, so the view's own
        // handling still runs.
        return false;
    }

    private static class LongClickCallback implements Runnable {
        private View view;

        LongClickCallback(View v) {
            view = v;
        }

        @Override
        public void run() {
            View target = view;
            boolean didConsume = target.performLongClick();
            // Starts at the view and moves up through parent views until one consumes the long
            // click. It stops at the first parent that is not a View.
            while (!didConsume && target.getParent() instanceof View) {
                target = (View) target.getParent();
                if (target == null) {
                    return;
                } else {
                    didConsume = target.performLongClick();
                }
            }
        }
    }
}
