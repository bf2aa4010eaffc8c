/*
 * Decides, event by event, whether a WebView nested in a scrolling parent keeps the touch gesture
 * or lets the parent intercept it. dispatchTouchEvent runs first: it records the down point, and
 * when a single finger moves upward it lets the parent intercept. onTouchEvent then blocks parent
 * interception while the page is scrolled below its top and allows it at the top. A touch with two
 * or more fingers always blocks interception, and an over-scroll blocks it too. The flag set on
 * this view reaches the parent through the standard ViewGroup call.
 */
package com.dalnonex.chirpmail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

public class NoScrollWebView extends WebView {
    
    private final String TAG = "NoScrollWebView";
    private CustomScrollView scrollView;
    /**
     * Position of the last ACTION_DOWN in view pixels, truncated to int; only startY takes part in
     * the direction test.
     */
    private int startX, startY;
    
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NoScrollWebView(Context context) {
        super(context);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pointer id 0 is absent when the first finger has lifted but another finger remains. Such
        // events skip the direction logic and go straight to the touch handling.
        if (event.findPointerIndex(0) == -1) {
            return super.onTouchEvent(event);
        }
        // Holding interception off for two or more fingers keeps pinch gestures inside the web
        // view.
        if (event.getPointerCount() >= 2) {
            // 多指触摸
            getParent().requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        }
        // 获取滑动方向
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int endY = (int) event.getY();
                // For example, a down at y=300 and a move to y=250 gives -50: the finger moved up,
                // so the parent may intercept. A positive or zero delta leaves the flag as it was.
                int deltaY = endY - startY;
                LogUtil.log(TAG, "deltaY = " + deltaY);
                if (deltaY < 0) {
                    // 上滑
                    // 允许父容器的滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                    
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    
    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // An over-scroll blocks parent interception again, after an upward drag in
        // dispatchTouchEvent may have allowed it.
        requestDisallowInterceptTouchEvent(true);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.findPointerIndex(0) == -1) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() >= 2) {
            // 多指触摸
            requestDisallowInterceptTouchEvent(true);
        } else {
            boolean scrollViewIsTop = scrollView != null && scrollView.getScrollY() == 0;
            if (scrollView != null) {
                LogUtil.log(TAG, "scrollView.getScrollY = " + scrollView.getScrollY());
                LogUtil.log(TAG, "scrollViewIsTop = " + scrollViewIsTop);
                LogUtil.log(TAG, "webView.getScrollY = " + this.getScrollY());
            }
            // 单指触摸：webView未在顶部时禁止父容器拦截，否则允许。
            if (this.getScrollY() != 0) {
                requestDisallowInterceptTouchEvent(true);
            } else {
                requestDisallowInterceptTouchEvent(false);
            }
        }
        
        return super.onTouchEvent(event);
    }
    
    @SuppressLint({"NewApi"})
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * Keeps the outer scroll view; onTouchEvent reads its scroll position.
     */
    public void setScrollView(CustomScrollView scrollView) {
        this.scrollView = scrollView;
    }
    
    
}
