/*
 * Builds a title bar from a three-TextView layout (left, middle, right), styles it from XML
 * attributes and sends taps to a single listener. Each constructor leads to the three-argument
 * one. It reads the TitleBar styled attributes, applies them in initView, then recycles the array.
 * Each side shows an icon when a drawable id is given, and otherwise shows its text. Taps are told
 * apart by view id and forwarded to TitleClickListener, whose default methods let callers override
 * only the callbacks they need. The public setters change the views directly after construction.
 */
package com.dalnonex.chirpmail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;

/**
 * 自定义TitleBar
 */

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    
    public TextView tvLeft;
    public TextView tvMiddle;
    public TextView tvRight;
    /**
     * Null until setTitleClickListener is called; onClick then ignores taps.
     */
    private TitleClickListener listener;
    private String leftTitle;   //左侧文字
    private String rightTitle;  //右侧文字
    private String middleTitle; //中间文字
    private float leftTextSize; //左侧文字大小
    private float rightTextSize;    //右侧文字大小
    private float middleTextSize;   //中间文字大小
    
    private float leftTextPadding;
    private float rightTextPadding;
    private float middleTextPadding;
    
    private int leftImage;    //左侧图标
    private int rightImage;   //右侧图标
    private int leftTextColor;  //左侧文字颜色
    private int rightTextColor; //右侧文字颜色
    private int middleTextColor;    //中间文字颜色
    
    public TitleBar(Context context) {
        this(context, null);
    }
    
    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default style resource is 0, so only the theme attribute and the XML attributes
        // supply values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        initView(typedArray);
        typedArray.recycle();
    }
    
    private void initView(TypedArray typedArray) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_title_bar, this);
        tvLeft = this.findViewById(R.id.tvLeftTitle);
        tvLeft.setOnClickListener(this);
        tvMiddle = this.findViewById(R.id.tvMiddleTitle);
        tvMiddle.setOnClickListener(this);
        tvRight = this.findViewById(R.id.tvRightTitle);
        tvRight.setOnClickListener(this);
        
        // 数字为R.styleable.TitleBar中的属性下标
        leftTitle = typedArray.getString(4);
        // getString returns null for an absent attribute, and TextView shows null text as empty.
        middleTitle = typedArray.getString(8);
        rightTitle = typedArray.getString(13);
        
        // A missing side colour falls back to gray.
        leftTextColor = typedArray.getColor(1, Color.GRAY);
        // Without the attribute, the middle title keeps the colour from the layout, unlike the
        // gray used for the side texts.
        middleTextColor = typedArray.getColor(5, tvMiddle.getCurrentTextColor());
        rightTextColor = typedArray.getColor(10, Color.GRAY);
        
        // getResourceId returns 0 when the attribute is absent, so the later "> 0" tests mean an
        // icon was given.
        leftImage = typedArray.getResourceId(0, 0);
        rightImage = typedArray.getResourceId(9, 0);
        
        // getDimension returns pixels already resolved from the attribute's unit; the fallback is
        // dp2px of 15.
        leftTextSize = typedArray.getDimension(3,
                DensityUtil.dp2px(getContext(), 15));
        rightTextSize = typedArray.getDimension(12,
                DensityUtil.dp2px(getContext(), 15));
        middleTextSize = typedArray.getDimension(7,
                DensityUtil.dp2px(getContext(), 15));
        
        leftTextPadding = typedArray.getDimension(2,
                DensityUtil.dp2px(getContext(), 9));
        rightTextPadding = typedArray.getDimension(11,
                DensityUtil.dp2px(getContext(), 9));
        middleTextPadding = typedArray.getDimension(6,
                DensityUtil.dp2px(getContext(), 9));
        
        // setLeftImage also sets the XML left text, so an icon and text can appear together.
        if (leftImage > 0)
            setLeftImage(leftImage);
        else
            setLeftTitle(leftTitle);
        
        if (rightImage > 0)
            setRightImage(rightImage);
        else
            setRightTitle(rightTitle);
        // The unit is PX because the sizes are already in pixels; the plain setTextSize overload
        // would read them as sp and scale them a second time.
        tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        tvMiddle.setTextSize(TypedValue.COMPLEX_UNIT_PX, middleTextSize);
        // The casts to int truncate, so 26.7 px of padding becomes 26.
        tvLeft.setPadding((int) leftTextPadding, (int) leftTextPadding, (int) leftTextPadding, (int) leftTextPadding);
        tvRight.setPadding((int) rightTextPadding, (int) rightTextPadding, (int) rightTextPadding, (int) rightTextPadding);
        tvMiddle.setPadding((int) middleTextPadding, (int) middleTextPadding, (int) middleTextPadding, (int) middleTextPadding);
        // The middle slot has no icon option; it always shows text, even when the attribute is
        // absent.
        setMiddleTitle(middleTitle);
        setLeftTextColor(leftTextColor);
        setMiddleTextColor(middleTextColor);
        setRightTextColor(rightTextColor);
        
    }
    
    @Override
    public void onClick(View v) {
        // Each id is checked against a null listener separately, so taps before
        // setTitleClickListener do nothing.
        switch (v.getId()) {
            case R.id.tvLeftTitle:
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.tvMiddleTitle:
                if (listener != null) {
                    listener.onTitleClick();
                }
                break;
            case R.id.tvRightTitle:
                if (listener != null) {
                    listener.onRightClick();
                }
                break;
        }
    }
    
    /**
     * Every method has an empty default, so a lambda cannot implement this interface; an anonymous
     * class overriding the needed callbacks is used instead.
     */
    public interface TitleClickListener {
        
        /**
         * 左侧点击事件
         */
        default void onLeftClick() {
        }
        
        
        /**
         * 右侧点击事件
         */
        default void onRightClick() {
        }
        
        /**
         * 中间标题点击事件
         */
        default void onTitleClick() {
        }
        
    }
    
    /**
     * 设置左侧文字大小
     *
     * @param leftTextSize sp
     */
    public void setLeftTextSize(float leftTextSize) {
        // This overload reads the value as sp, unlike the pixel values applied in initView.
        this.tvLeft.setTextSize(leftTextSize);
    }
    
    /**
     * 设置中间文字大小
     *
     * @param middleTextSize sp
     */
    public void setMiddleTextSize(float middleTextSize) {
        this.tvMiddle.setTextSize(middleTextSize);
    }
    
    /**
     * 设置右侧文字大小
     *
     * @param rightTextSize sp
     */
    public void setRightTextSize(float rightTextSize) {
        this.tvRight.setTextSize(rightTextSize);
    }
    
    /**
     * 设置左侧文本
     *
     * @param leftTitle
     */
    public void setLeftTitle(String leftTitle) {
        this.tvLeft.setText(leftTitle);
    }
    
    /**
     * 设置右侧文本
     *
     * @param rightTitle
     */
    public void setRightTitle(String rightTitle) {
        this.tvRight.setText(rightTitle);
    }
    
    /**
     * 设置中间文本
     *
     * @param middleTitle
     */
    public void setMiddleTitle(String middleTitle) {
        this.tvMiddle.setText(middleTitle);
    }
    
    /**
     * Takes a string resource id instead of literal text.
     */
    public void setMiddleTitle(int title) {
        this.tvMiddle.setText(title);
    }
    
    /**
     * 设置左侧图标
     *
     * @param image
     */
    public void setLeftImage(int image) {
        // Resets the text to the title read from XML, not to text set later with setLeftTitle,
        // because that setter does not update the field. The bounds use the drawable's minimum
        // size because setCompoundDrawables draws nothing without bounds.
        this.setLeftTitle(leftTitle);
        Drawable drawable = getResources().getDrawable(image);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        this.tvLeft.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 9));
        this.tvLeft.setCompoundDrawables(drawable, null, null, null);//画在左边
        
    }
    
    /**
     * 设置右侧图标
     *
     * @param image
     */
    public void setRightImage(int image) {
        // A non-positive id clears the right drawable and keeps only the text. The icon gap here
        // is 5 dp, against 9 dp on the left.
        this.setRightTitle(rightTitle);
        if (image > 0) {
            Drawable drawable = getResources().getDrawable(image);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.tvRight.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 5));
            this.tvRight.setCompoundDrawables(null, null, drawable, null);//画到最右边
        } else {
            this.tvRight.setCompoundDrawables(null, null, null, null);
        }
    }
    
    /**
     * 设置中间文字颜色
     *
     * @param color
     */
    public void setMiddleTextColor(int color) {
        this.tvMiddle.setTextColor(color);
    }
    
    
    /**
     * 设置右侧文字颜色
     *
     * @param color
     */
    public void setRightTextColor(int color) {
        this.tvRight.setTextColor(color);
    }
    
    /**
     * 设置左侧文字颜色
     *
     * @param color
     */
    public void setLeftTextColor(int color) {
        this.tvLeft.setTextColor(color);
    }
    
    /**
     * 设置点击事件监听器
     */
    public void setTitleClickListener(TitleClickListener listener) {
        this.listener = listener;
    }
    
    /**
     * 获取中间文本
     */
    public String getMiddleTitle() {
        // Returns the current text of the middle view, whichever setter set it.
        return this.tvMiddle.getText().toString();
    }
    
}
