/*
 * Three-tab attachment browser for documents, images and media, backed by a ViewPager whose pages
 * come from AttachmentCategoryPagerAdapter. The address, talkKey and showBack values are stored as
 * arguments by newInstance and read back in onAttach, which the fragment lifecycle runs before
 * initView uses them. Tab taps move the pager, and swipes report back through onPageSelected. Both
 * paths set currentType and call switchIndicate, so the highlighted tab always follows the visible
 * page.
 */
package com.dalnonex.chirpmail.business.attachments;

import com.dalnonex.chirpmail.application.Constants;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.base.LazyLoadFragment;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;

public class AttachmentCategoryFragment extends LazyLoadFragment {

    private TextView mDoc;
    private TextView mImage;
    private TextView mMedia;
    private ViewPager mViewPager;
    private ImageView mBack;
    /**
     * The tab currently shown; it starts null, and initData sets it to TYPE_DOC.
     */
    private AttachmentCategoryType currentType;
    /**
     * Read from arguments; it is false when no arguments were set.
     */
    private boolean showBack;
    //  用于联系人附件
    private String address;
    // 用于主题附件
    private String talkKey;

    /**
     * No contact or conversation filter and no back button, for embedding the fragment where there
     * is already a way out.
     */
    public static AttachmentCategoryFragment newInstance() {
        return newInstance(null, null, false);
    }


    /**
     * Exactly one tab is selected for TYPE_DOC, TYPE_IMAGE or TYPE_MEDIA; TYPE_ALL or null leaves
     * the tab states unchanged.
     */
    private void switchIndicate() {
        if (currentType == AttachmentCategoryType.TYPE_DOC) {
            mDoc.setSelected(true);
            mImage.setSelected(false);
            mMedia.setSelected(false);
        } else if (currentType == AttachmentCategoryType.TYPE_IMAGE) {
            mDoc.setSelected(false);
            mImage.setSelected(true);
            mMedia.setSelected(false);
        } else if (currentType == AttachmentCategoryType.TYPE_MEDIA) {
            mDoc.setSelected(false);
            mImage.setSelected(false);
            mMedia.setSelected(true);
        }
    }


    private void switchToDocList() {
        currentType = AttachmentCategoryType.TYPE_DOC;
        switchIndicate();
        // Page indices 0, 1 and 2 must match the order in which AttachmentCategoryPagerAdapter
        // adds the doc, image and media pages.
        mViewPager.setCurrentItem(0);
    }


    private void switchToImageList() {
        currentType = AttachmentCategoryType.TYPE_IMAGE;
        switchIndicate();
        mViewPager.setCurrentItem(1);
    }


    private void switchToVideoAudioList() {
        currentType = AttachmentCategoryType.TYPE_MEDIA;
        switchIndicate();
        mViewPager.setCurrentItem(2);
    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_attachment_category, container, false);
    }

    @Override
    public void initView() {
        LogUtil.log(TAG, "initView33() called:" + address + "," + talkKey + "," + showBack);
        mBack = rootView.findViewById(R.id.iv_back);

        if (showBack) {
            mBack.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(View.GONE);
        }

        mDoc = rootView.findViewById(R.id.tv_doc);
        mImage = rootView.findViewById(R.id.tv_image);
        mMedia = rootView.findViewById(R.id.tv_media);
        mViewPager = rootView.findViewById(R.id.vp_attachment_category);
        // Nulls become empty strings so each page receives non-null filters; an empty value means
        // no filter for that field.
        AttachmentCategoryPagerAdapter pagerAdapter = new AttachmentCategoryPagerAdapter(getChildFragmentManager(),
                address == null ? "" : address, talkKey == null ? "" : talkKey);
        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before the view exists, so initView sees the argument values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            address = bundle.getString(Constants.ADDRESS);
            talkKey = bundle.getString(Constants.TALK_KEY);
            showBack = bundle.getBoolean("showBack", false);
        }
    }

    public static AttachmentCategoryFragment newInstance(String address, String talkKey, boolean showBack) {
        AttachmentCategoryFragment fragment = new AttachmentCategoryFragment();
        Bundle bundle = new Bundle();
        // Empty values are not stored, so onAttach reads them back as null, and initView later
        // turns them into "".
        if (!TextUtils.isEmpty(address)) {
            bundle.putString(Constants.ADDRESS, address);
        }
        if (!TextUtils.isEmpty(talkKey)) {
            bundle.putString(Constants.TALK_KEY, talkKey);
        }

        // The "showBack" key must match the literal read in onAttach.
        bundle.putBoolean("showBack", showBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivityWithinHost().finishCurrent();
            }
        });

        mDoc.setOnClickListener(v -> {
            switchToDocList();
        });

        mImage.setOnClickListener(v -> {
            switchToImageList();
        });

        mMedia.setOnClickListener(v -> {
            switchToVideoAudioList();
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem also triggers this callback when the page actually changes, so a
                // tab tap may run switchIndicate twice with the same state.
                if (position == 0) {
                    currentType = AttachmentCategoryType.TYPE_DOC;
                    switchIndicate();
                } else if (position == 1) {
                    currentType = AttachmentCategoryType.TYPE_IMAGE;
                    switchIndicate();
                } else if (position == 2) {
                    currentType = AttachmentCategoryType.TYPE_MEDIA;
                    switchIndicate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The soft keyboard is hidden whenever the pager's scroll state changes, for
                // example when a swipe starts.
                HPBaseActivity.hideSoftInput(getActivityWithinHost());
            }
        });
    }

    @Override
    public void initData() {
        // Documents are the default tab each time the data is initialised.
        switchToDocList();
    }

    @Override
    protected void loadData() {

    }
}
