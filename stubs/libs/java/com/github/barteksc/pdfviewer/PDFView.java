// Stand-in for android-pdf-viewer (com.github.barteksc:android-pdf-viewer), not served (and its
// pdfium is native): shows a PDF's pages one under the other, rendered by the served Apache PDFBox
// (java.awt, headless) and copied into bitmaps. Only pages near the visible part hold a bitmap.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

/**
 * There is no pinch or double-tap zoom and no swiping between pages here, so page size changes
 * only through zoomTo; the library's view also zooms by gestures.
 */
public class PDFView extends RelativeLayout {
    public static final float DEFAULT_MAX_SCALE = 3.0f;
    public static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final int PAGE_GAP_PX = 8;

    private final ScrollView verticalScroll;
    private final LinearLayout pagesLayout;
    private PDDocument document;
    private PDFRenderer renderer;
    private float zoom = DEFAULT_MIN_SCALE;
    private float maxZoom = DEFAULT_MAX_SCALE;
    private int defaultPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalScroll = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                renderVisiblePages();
            }
        };
        HorizontalScrollView horizontalScroll = new HorizontalScrollView(context);
        pagesLayout = new LinearLayout(context);
        pagesLayout.setOrientation(LinearLayout.VERTICAL);
        pagesLayout.setBackgroundColor(Color.LTGRAY);
        horizontalScroll.addView(pagesLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        verticalScroll.addView(horizontalScroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(verticalScroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public float getMaxZoom() {
        return maxZoom;
    }

    public void resetZoom() {
        zoomTo(DEFAULT_MIN_SCALE);
    }

    /** Pages are laid out again at zoom times the view's width, kept between 1 and the max zoom. */
    public void zoomTo(float zoom) {
        this.zoom = Math.max(DEFAULT_MIN_SCALE, Math.min(maxZoom, zoom));
        layoutPages();
    }

    public void recycle() {
        for (int i = 0; i < pagesLayout.getChildCount(); i++) {
            releasePage((ImageView) pagesLayout.getChildAt(i));
        }
        pagesLayout.removeAllViews();
        renderer = null;
        if (document != null) {
            try {
                document.close();
            } catch (IOException ignore) {
            }
            document = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(this::layoutPages);
        }
    }

    private void open(File file, OnErrorListener onError) {
        recycle();
        try {
            document = Loader.loadPDF(file);
            renderer = new PDFRenderer(document);
        } catch (Throwable t) {
            recycle();
            if (onError != null) {
                onError.onError(t);
            }
            return;
        }
        for (int i = 0; i < document.getNumberOfPages(); i++) {
            ImageView page = new ImageView(getContext());
            page.setBackgroundColor(Color.WHITE);
            page.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, 0);
            lp.bottomMargin = PAGE_GAP_PX;
            pagesLayout.addView(page, lp);
        }
        layoutPages();
        if (defaultPage > 0 && defaultPage < pagesLayout.getChildCount()) {
            post(() -> verticalScroll.scrollTo(0, pagesLayout.getChildAt(defaultPage).getTop()));
        }
    }

    private int pageWidth() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.round(width * zoom);
    }

    private void layoutPages() {
        if (renderer == null) {
            return;
        }
        int width = pageWidth();
        for (int i = 0; i < pagesLayout.getChildCount(); i++) {
            ImageView view = (ImageView) pagesLayout.getChildAt(i);
            float[] size = pageSize(i);
            int height = Math.round(width * size[1] / Math.max(1, size[0]));
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp.width != width || lp.height != height) {
                lp.width = width;
                lp.height = height;
                view.setLayoutParams(lp);
                releasePage(view);
            }
        }
        post(this::renderVisiblePages);
    }

    /** Renders pages within one screen of the visible part and frees the others. */
    private void renderVisiblePages() {
        if (renderer == null) {
            return;
        }
        int screen = Math.max(verticalScroll.getHeight(), getResources().getDisplayMetrics().heightPixels);
        int top = verticalScroll.getScrollY() - screen;
        int bottom = verticalScroll.getScrollY() + 2 * screen;
        for (int i = 0; i < pagesLayout.getChildCount(); i++) {
            ImageView view = (ImageView) pagesLayout.getChildAt(i);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int viewTop = view.getTop();
            int viewBottom = view.getTop() + lp.height;
            boolean near = viewBottom >= top && viewTop <= bottom;
            if (near && view.getTag() == null && lp.width > 0 && lp.height > 0) {
                BufferedImage image;
                try {
                    image = renderer.renderImage(i, lp.width / Math.max(1, pageSize(i)[0]));
                } catch (IOException e) {
                    continue; // the page stays blank
                }
                int w = image.getWidth(), h = image.getHeight();
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
                view.setImageBitmap(bitmap);
                view.setTag(bitmap);
            } else if (!near) {
                releasePage(view);
            }
        }
    }

    /** Page i's width and height in points as shown, turned as the page says. */
    private float[] pageSize(int i) {
        PDPage page = document.getPage(i);
        PDRectangle box = page.getCropBox();
        return page.getRotation() % 180 == 0 ? new float[] {box.getWidth(), box.getHeight()}
                : new float[] {box.getHeight(), box.getWidth()};
    }

    private void releasePage(ImageView view) {
        Object tag = view.getTag();
        view.setImageDrawable(null);
        view.setTag(null);
        if (tag instanceof Bitmap) {
            ((Bitmap) tag).recycle();
        }
    }

    public class Configurator {
        private final File file;
        private int page;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.page = defaultPage;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        /**
         * The file is opened and parsed on the calling thread before this returns, and a failure
         * reaches onError before load returns; the library decodes the document in the background
         * and reports errors later.
         */
        public void load() {
            defaultPage = page;
            open(file, onErrorListener);
        }
    }
}
