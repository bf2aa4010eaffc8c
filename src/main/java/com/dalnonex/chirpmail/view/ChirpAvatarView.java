/*
 * Builds an avatar image inside its own bitmap, with either one contact filling the view or up to
 * four contacts tiled as halves or quadrants. setAddress and setAddressList store a request key in
 * the view tag under the view's id, look up each contact's display name and avatar URL on an I/O
 * thread, and pass the results to showSingleAvatar on the main thread. showSingleAvatar paints a
 * letter tile at once, or loads the URL with Glide and paints the image into the tile when it
 * arrives. Each callback compares its key with the current tag and drops stale results, and a
 * changed key clears the drawable so the next tile starts on a fresh rounded background. Nothing
 * is drawn until onSizeChanged has supplied a non-zero size.
 */
package com.dalnonex.chirpmail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AvatarBgUtil;
import com.dalnonex.chirpmail.util.EnterpriseDataUtil;
import com.dalnonex.chirpmail.util.tuple.FourTuple;
import com.dalnonex.chirpmail.util.tuple.TupleUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class ChirpAvatarView extends ImageView {

    private static final String TAG = "ChirpAvatarView";

    /**
     * 两个:1/2--左右
     * 三个:7/4/6--上/左下/右下
     * 四个:3/5/4/6--左上/右上/左下/右下
     */
    private static final int WHOLE = 0;
    /**
     * These position codes travel with each tile request into drawText and drawBitmap, which turn
     * each one into a rectangle of the view.
     */
    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private static final int LEFT_TOP = 3;
    private static final int LEFT_BOTTOM = 4;
    private static final int RIGHT_TOP = 5;
    private static final int RIGHT_BOTTOM = 6;
    private static final int TOP = 7;

    /**
     * Gap in raw pixels between tiles; each tile gives up half of it at the centre line, so in a
     * 100-pixel-wide view the left tile ends at 48 and the right one starts at 52.
     */
    private static final int marginWhiteWidth = 4;

    /**
     * Letter size for a single whole-view avatar, read from styled attribute index 1 with a 20sp
     * default; tiled letters use sp10 instead.
     */
    private float textSize;
    /**
     * Corner radius of the rounded background, read from styled attribute index 0 with a 12dp
     * default.
     */
    private float cornerRadius;

    /**
     * View size recorded in onSizeChanged; it is zero until then, and showSingleAvatar draws
     * nothing while either value is zero because getBitmap cannot create an empty bitmap.
     */
    private int srcHeight;
    private int srcWidth;

    /**
     * Holds 12dp in pixels and is the letter size for every tile other than WHOLE.
     */
    private int sp10;
    private int sp18;

    /**
     * Shared by every drawText call, which sets its size and typeface before drawing, so no
     * setting carries over from one tile to the next.
     */
    private Paint textPaint = new Paint();

    public ChirpAvatarView(Context context) {
        this(context, null);
    }

    public ChirpAvatarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChirpAvatarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Creates the view-sized backing bitmap and fills a rounded rectangle in a light colour,
     * leaving the corners transparent. Tiles are later painted with SRC_IN, which keeps only
     * pixels over this filled area, so the rounded shape clips every tile.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Path path = new Path();
        RectF rectF = new RectF(0, 0, srcWidth, srcHeight);
        path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_ffeef1f3));
        canvas.drawPath(path, paint);

        return bitmap;
    }

    private Path getSquirclePath(float left, float top, float radius) {
        double r4 = radius * radius * radius * radius;

        Path path = new Path();
        path.moveTo(-radius, 0);     // Start at the left point
        // Trace one half from left to right
        for (float x = -radius; x <= radius; x += 1)
            path.lineTo(x, (float) Math.pow(r4 - Math.abs(x * x * x * x), 0.25));

        // Trace the other half back from right to left
        for (float x = radius; x >= -radius; x -= 1)
            path.lineTo(x, (float) -Math.pow(r4 - Math.abs(x * x * x * x), 0.25));
        path.close();

        Matrix matrix = new Matrix();
        matrix.postTranslate(left + radius, top + radius);
        path.transform(matrix);

        return path;
    }

    /**
     * Reads the two dimensions by their raw positions in the styleable array and recycles the
     * array afterwards; centred alignment lets drawText pass the tile's centre x directly.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChirpAvatarView);
        textSize = typedArray.getDimension(1, DensityUtil.sp2px(context, 20));
        cornerRadius = typedArray.getDimension(0, DensityUtil.dp2px(context, 12));
        typedArray.recycle();

        sp10 = DensityUtil.dp2px(context, 12);
        sp18 = DensityUtil.dp2px(context, 20);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Only records the size; a bitmap that is already shown keeps its old size until the key
     * changes and a new one is created.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        srcWidth = w;
        srcHeight = h;
    }

    /**
     * Shows one contact from data the caller already has, with no contact lookup and never in
     * bold. The key is the address when it is non-empty, else the avatar URL, else the name; for
     * example, an empty address with a null URL uses the name. A call with both URL and name null
     * is ignored.
     */
    public void setUrlAndName(String address, String avatarUrl, String showName) {
        if (avatarUrl == null && showName == null) {
            return;
        }
        // Posting defers the work to the main thread's queue, so the tag is read and written
        // there.
        post(() -> {
            String tag = TextUtils.isEmpty(address) ? avatarUrl : address;
            if (tag == null) {
                tag = showName;
            }

            Object tagId = getTag(getId());
            // A different key means the old picture belongs to someone else, so it is dropped and
            // showSingleAvatar starts a fresh background; the same key reuses the bitmap and
            // paints over it.
            if (tagId != null && !tagId.equals(tag)) {
                setImageDrawable(null);
            }

            setTag(getId(), tag);
            showSingleAvatar(tag, address, showName, avatarUrl, false, WHOLE);
        });
    }

    /**
     * Shows a drawable resource directly. Writing a new key makes callbacks from earlier requests
     * see a mismatch and discard their results. Non-positive ids are ignored.
     */
    public void setSingleAvatarResource(int resId) {
        if (resId <= 0) {
            return;
        }
        String resourceId = "resourceId:" + resId;
        setTag(getId(), resourceId);
        setImageResource(resId);
    }

    /**
     * Shows one contact filling the whole view, keyed by the address; an empty address is ignored.
     */
    public void setAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return;
        }
        post(() -> {
            Object tagId = getTag(getId());
            if (tagId != null && !tagId.equals(address)) {
                setImageDrawable(null);
            }

            // 以请求的地址作为tag，回调时判断tag是否仍为最后一次请求的地址，
            // 如果不是则放弃不进行更新UI

            setTag(getId(), address);
            // The name and URL lookup runs on an I/O thread and emits one pair; the drawing step
            // is observed on the main thread, where the view may be touched.
            Observable.create(emitter -> {
                String showName = ContactsManager.getShowName(address);
                String avatarUrl = ContactsManager.getAvatarUrl(address);
                LogUtil.log(TAG, "setAddress,address:" + address + ",avatarUrl:" + avatarUrl);
                emitter.onNext(TupleUtil.tuple(showName, avatarUrl));
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        TwoTuple<String, String> twoTuple = (TwoTuple) o;
                        // The colleague flag makes the letter bold.
                        showSingleAvatar(address, address, twoTuple.getFirst(), twoTuple.getSecond()
                                , EnterpriseDataUtil.isColleague(address), WHOLE);
                    });
        });
    }

    /**
     * Shows up to four contacts as tiles; a one-element list goes through setAddress, and a list
     * that ListUtil.isEmpty reports empty is ignored.
     */
    public void setAddressList(List<String> addrs) {
        if (ListUtil.isEmpty(addrs)) {
            return;
        }

        if (addrs.size() == 1) {
            setAddress(addrs.get(0));
            return;
        }

        post(() -> {
            List<String> newAddrs = new ArrayList<>();
            // 添加最多4个地址
            int addrsSize = addrs.size();
            // Only the first four addresses are kept, in order, so six addresses yield four
            // quadrants.
            if (addrsSize <= 4) {
                newAddrs.addAll(addrs);
            } else {
                newAddrs.addAll(addrs.subList(0, 4));
            }
            int size = newAddrs.size();
            int[] objs = null;
            Object tagId = getTag(getId());
            // The key is the kept addresses joined by commas, e.g. "a,b,c", so every tile callback
            // for this list checks against the same key.
            String address = TextUtils.join(",", newAddrs);
            if (tagId != null && !tagId.equals(address)) {
                setImageDrawable(null);
            }
            setTag(getId(), address);
            // List order decides placement: with three addresses the first goes on top, the second
            // bottom left and the third bottom right.
            switch (size) {
                case 1:
                    objs = new int[]{WHOLE};
                    break;
                case 2:
                    objs = new int[]{LEFT, RIGHT};
                    break;
                case 3:
                    objs = new int[]{TOP, LEFT_BOTTOM, RIGHT_BOTTOM};
                    break;
                case 4:
                    objs = new int[]{LEFT_TOP, RIGHT_TOP, LEFT_BOTTOM, RIGHT_BOTTOM};
                    break;
            }

            // Each address has its own lookup, so tiles can finish in any order, and each one
            // paints only its own region of the shared bitmap.
            for (int i = 0; i < size; i++) {
                String addr = newAddrs.get(i);
                int pos = objs[i];
                Observable.just(new TwoTuple<>(addr, pos))
                        .map(new Function<TwoTuple<String, Integer>, FourTuple<String, String, String, Integer>>() {
                            @Override
                            public FourTuple<String, String, String, Integer> apply(TwoTuple<String, Integer> stringIntegerTwoTuple) throws Exception {
                                String address = stringIntegerTwoTuple.getFirst();
                                int objIndex = stringIntegerTwoTuple.getSecond();
                                String showName = ContactsManager.getShowName(address);
                                String avatarUrl = ContactsManager.getAvatarUrl(address);
                                LogUtil.log(TAG, "setAddressList,address:" + address + ",avatarUrl:" + avatarUrl);
                                return TupleUtil.tuple(address, showName, avatarUrl, objIndex);
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            FourTuple<String, String, String, Integer> fourTuple = (FourTuple) o;
                            String addr1 = fourTuple.getFirst();
                            String showName1 = fourTuple.getSecond();
                            String avatarUrl1 = fourTuple.getThird();
                            Integer index = fourTuple.getFourth();
                            // The joined key, not the single address, is passed so that a tile is
                            // drawn only while this list is still current.
                            showSingleAvatar(address, addr1, showName1, avatarUrl1, EnterpriseDataUtil.isColleague(addr1), index.intValue());
                        });
            }
        });
    }

    /**
     * Draws one contact into the region for index on the view's current bitmap, or returns if the
     * key has changed or the view has no size yet. It expects any current drawable to be a
     * BitmapDrawable with a mutable bitmap, which holds for the bitmap from getBitmap and for the
     * placeholder copy made on load failure.
     */
    private void showSingleAvatar(String tagId, String address, String showName,
                                  String avatarUrl, boolean isColleague, int index) {
        Object tagId1 = getTag(getId());
        if (!(tagId1 instanceof String) || !tagId.equals(tagId1)) {
            return;
        }

        Canvas canvas;
        // The first tile drawn for a key creates the rounded background; later tiles for the same
        // key paint into the bitmap already shown.
        if (getDrawable() == null) {
            if (srcWidth == 0 || srcHeight == 0) {
                return;
            }
            Bitmap bitmap = getBitmap();
            canvas = new Canvas(bitmap);
            setImageBitmap(bitmap);
        } else {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            canvas = new Canvas(bitmap);
        }

        // Without a URL, a letter tile is drawn at once, with a background colour chosen from the
        // address.
        if (TextUtils.isEmpty(avatarUrl)) {
            String text = StringUtil.getFirstLetter(showName);
            text = text.toUpperCase();
            int colorRes = AvatarBgUtil.getAvatarBg(address);
            int bgColor = ContextCompat.getColor(getContext(), colorRes);

            drawText(canvas, text, srcWidth, srcHeight, bgColor, isColleague, index);
        } else {
            // Glide is bound to the context from GlobalCache, and the canvas captured here is the
            // bitmap current at request time.
            RequestBuilder<Bitmap> builder = Glide.with(GlobalCache.getContext())
                    .asBitmap()
                    .load(avatarUrl)
                    .placeholder(R.drawable.avatar_placeholder)
                    .error(R.drawable.avatar_placeholder);

            builder.into(new SimpleTarget<Bitmap>() {

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    LogUtil.log(TAG, "onLoadFailed() called with: errorDrawable = [" + errorDrawable + "]");
                    Object t = getTag(getId());
                    if (t instanceof String && tagId.equals(t)) {
                        // On failure the placeholder replaces the whole image, not only this tile. It
                        // is a mutable copy, as later draws go into the current bitmap.
                        setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.avatar_placeholder).copy(Bitmap.Config.ARGB_8888, true));
                    }
                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The key is checked again because it may have changed while the image loaded.
                    Object t = getTag(getId());
                    if (t instanceof String && tagId.equals(t)) {
                        drawBitmap(canvas, resource, srcWidth, srcHeight, index);
                        // Drawing into the bitmap of an existing drawable does not redraw the view
                        // by itself, so the view is invalidated.
                        invalidate();
                    }
                }
            });
        }
    }

    /**
     * Fills the tile rectangle with the background colour and centres the letter in it. For a 100
     * by 100 view, LEFT is x 0..48 over the full height, RIGHT_BOTTOM is x and y 52..100, and TOP
     * is x 25..75, y 0..48; an unknown index gives an empty rectangle.
     */
    private void drawText(Canvas canvas, String text, int width, int height, int bgColor, boolean isColleage, int index) {
        Paint bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        float bottom;
        float right;
        float top, left;

        // SRC_IN keeps only pixels over the existing opaque background, so even a WHOLE tile stays
        // inside the rounded corners.
        bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 各区域之间留出marginWhiteWidth的间隔
        if (index == WHOLE) {
            bottom = height;
            right = width;
            top = left = 0;
        } else if (index == LEFT) {
            bottom = height;
            right = width / 2.0f - marginWhiteWidth / 2.0f;
            top = left = 0;
        } else if (index == RIGHT) {
            bottom = height;
            left = width / 2.0f + marginWhiteWidth / 2.0f;
            right = width;
            top = 0;
        } else if (index == LEFT_TOP) {
            right = width / 2.0f - marginWhiteWidth / 2.0f;
            bottom = height / 2.0f - marginWhiteWidth / 2.0f;
            top = left = 0;
        } else if (index == LEFT_BOTTOM) {
            right = width / 2.0f - marginWhiteWidth / 2.0f;
            top = height / 2.0f + marginWhiteWidth / 2.0f;
            left = 0;
            bottom = height;
        } else if (index == RIGHT_TOP) {
            left = width / 2.0f + marginWhiteWidth / 2.0f;
            right = width;
            bottom = height / 2.0f - marginWhiteWidth / 2.0f;
            top = 0;
        } else if (index == RIGHT_BOTTOM) {
            left = width / 2.0f + marginWhiteWidth / 2.0f;
            top = height / 2.0f + marginWhiteWidth / 2.0f;
            right = width;
            bottom = height;
        } else if (index == TOP) {
            //绘制的位置需要居中显示
            left = width * 1 / 4.f;
            right = width * 3 / 4.f;
            bottom = height / 2.0f - marginWhiteWidth / 2.0f;
            top = 0;
        } else {
            left = top = right = bottom = 0;
        }

        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRect(rectF, bgPaint);

        // A whole-view letter uses the configured size; any tile uses the smaller fixed size.
        if (index == WHOLE) {
            textPaint.setTextSize(textSize);
        } else {
            textPaint.setTextSize(sp10);
        }

        Typeface typeface = Typeface.defaultFromStyle(isColleage ? Typeface.BOLD : Typeface.NORMAL);
        textPaint.setTypeface(typeface);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half the sum of the font's top and bottom is the offset from the baseline to the glyphs'
        // middle. With top -20 and bottom 5 it is -7.5, so the baseline goes 7.5 below the centre
        // and the text sits centred vertically.
        float dy = (fontMetrics.top + fontMetrics.bottom) / 2;
        canvas.drawText(text, rectF.centerX(), rectF.centerY() - dy, textPaint);
    }

    /**
     * Scales the loaded image into the tile for index using integer pixel arithmetic, with the
     * same SRC_IN clipping as drawText; an unknown index draws nothing.
     */
    private void drawBitmap(Canvas canvas, Bitmap bitmap, int width, int height, int index) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (index == 0) {
            Bitmap src = Bitmap.createScaledBitmap(bitmap, width, height, true);
            canvas.drawBitmap(src, 0, 0, paint);
        } else if (index == LEFT) {
            // Halves do not squash the image: it is scaled to the full view and its middle strip
            // is cut out. For width 100, left is 27 and childWidth is 48, so columns 27..75 are
            // kept.
            int left = width / 4 + marginWhiteWidth / 2;
            int childWidth = width / 2 - marginWhiteWidth / 2;
            Bitmap src = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Bitmap leftBitmap = Bitmap.createBitmap(src, left, 0, childWidth, height);
            canvas.drawBitmap(leftBitmap, 0, 0, paint);
        } else if (index == RIGHT) {
            int left = width / 4 + marginWhiteWidth / 2;
            int childWidth = width / 2 - marginWhiteWidth / 2;
            Bitmap src = Bitmap.createScaledBitmap(bitmap, width, height, true);
            Bitmap leftBitmap = Bitmap.createBitmap(src, left, 0, childWidth, height);
            // The same middle strip is placed at x 52 for width 100.
            canvas.drawBitmap(leftBitmap, width / 2 + marginWhiteWidth / 2, 0, paint);
        } else if (index == LEFT_TOP) {
            // Quadrants scale the whole image down to the tile, which is 48 by 48 for a 100 by 100
            // view.
            Bitmap src = Bitmap.createScaledBitmap(bitmap, width / 2 - marginWhiteWidth / 2, height / 2 - marginWhiteWidth / 2, true);
            canvas.drawBitmap(src, 0, 0, paint);
        } else if (index == LEFT_BOTTOM) {
            int childWidth = width / 2 - marginWhiteWidth / 2;
            int childHeight = height / 2 - marginWhiteWidth / 2;
            Bitmap src = Bitmap.createScaledBitmap(bitmap, childWidth, childHeight, true);
            canvas.drawBitmap(src, 0, height / 2 + marginWhiteWidth / 2, paint);
        } else if (index == RIGHT_TOP) {
            int childWidth = width / 2 - marginWhiteWidth / 2;
            int childHeight = height / 2 - marginWhiteWidth / 2;
            Bitmap src = Bitmap.createScaledBitmap(bitmap, childWidth, childHeight, true);
            canvas.drawBitmap(src, width / 2 + marginWhiteWidth / 2, 0, paint);
        } else if (index == RIGHT_BOTTOM) {
            int childWidth = width / 2 - marginWhiteWidth / 2;
            int childHeight = height / 2 - marginWhiteWidth / 2;
            Bitmap src = Bitmap.createScaledBitmap(bitmap, childWidth, childHeight, true);
            canvas.drawBitmap(src, width / 2 + marginWhiteWidth / 2, height / 2 + marginWhiteWidth / 2, paint);
        } else if (index == TOP) {
            // The top tile is half the width and centred, starting at a quarter of the width.
            int childWidth = width / 2;
            int childHeight = height / 2 - marginWhiteWidth / 2;
            Bitmap src = Bitmap.createScaledBitmap(bitmap, childWidth, childHeight, true);
            canvas.drawBitmap(src, width / 4, 0, paint);
        }
    }
}
