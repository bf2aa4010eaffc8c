/*
 * Lets the user build the tag list for one contact. Tags passed in under the "tags" extra become
 * chips in flexLayoutInputTag, and each stored ContactTags row is shown in flexLayoutAllTags,
 * marked selected when its name is in tagList. New tags are typed into mInputTag and committed on
 * the IME Done action or when the soft keyboard hides. The delete key on an empty input first
 * checks the last chip, then removes all checked chips. tagList is the shared state every path
 * edits, and setAllTags is rerun after changes so the selected marks follow it. The right title
 * button returns tagList to the caller as the "tags" extra with RESULT_OK.
 */
package com.dalnonex.chirpmail.business.contacts.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.KeyboardUtil;
import com.dalnonex.chirpmail.baselibrary.utils.keyboard.SoftKeyBoardListener;
import com.dalnonex.chirpmail.dbmodule.ContactTags;
import com.dalnonex.chirpmail.util.daoutil.ContactTagsDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改标签
 */
public class AddTagActivity extends HPBaseActivity {

    private TitleBar mTitleBar;
    private FlexboxLayout flexLayoutInputTag;
    private FlexboxLayout flexLayoutAllTags;
    private EditText mInputTag;
    /**
     * Chips currently checked for deletion; changeTagCheckStatus adds and removes entries, and the
     * delete key consumes them.
     */
    private List<LinearLayout> checkedLayoutList = new ArrayList<>();
    /**
     * Tag names the activity returns, filled from the intent. It can hold duplicates because typed
     * tags are not checked against it, and remove(String) drops only the first match.
     */
    private ArrayList<String> tagList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_add_tag;
    }

    @Override
    public void initData() {
        // Chips are built from tagList, which initIntent has already filled; setAllTags then marks
        // each stored tag found in tagList.
        if (!ListUtil.isEmpty(tagList)) {
            for (String tags : tagList) {
                addTag(tags);
            }
        }
        setAllTags();
    }

    @Override
    public void initListener() {
        mTitleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onTitleClick() {

            }

            @Override
            public void onLeftClick() {
                finishCurrent();
            }

            @Override
            public void onRightClick() {
                // Text still in the input is kept on confirm only if it is 1 to 16 characters
                // long; longer text is dropped here without the toast the other commit paths show.
                String tag2 = mInputTag.getText().toString();
                if (!TextUtils.isEmpty(tag2) && tag2.length() <= 16) {
                    //检查标签是否正确
                    tagList.add(tag2);
                }
                // The launching intent is reused as the result, so the "tags" extra it carried is
                // overwritten with the edited list.
                Intent intent = getIntent();
                intent.putStringArrayListExtra("tags", tagList);
                setResult(Activity.RESULT_OK, intent);
                finishCurrent();
            }
        });

        // Only the delete key's ACTION_UP on an empty input is handled; returning false in every
        // case lets the EditText still process the key itself.
        mInputTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听删除键
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        //检测输入框是否为空
                        if (!TextUtils.isEmpty(mInputTag.getText().toString())) {
                            return false;
                        }
                        //没有选中标签 则选中末位标签
                        if (ListUtil.isEmpty(checkedLayoutList)) {
                            // Index 0 is never taken as a chip here, so with childCount 3 the chip
                            // at index 2 gets checked, and a second delete then removes it.
                            int childCount = flexLayoutInputTag.getChildCount();
                            if (childCount > 1) {
                                LinearLayout linearLayout = (LinearLayout) flexLayoutInputTag.getChildAt(childCount - 1);
                                TextView textView = linearLayout.findViewById(R.id.tv_tag);
                                changeTagCheckStatus(linearLayout, textView);
                            }
                        } else {
                            //已经选中标签 则删除被选中的标签
                            deleteTags();
                            // The list must be cleared after deleteTags, which iterates it; left
                            // in place, the next delete would try to remove chips that are already
                            // detached.
                            checkedLayoutList.clear();
                            //刷新全部标签的选中状态
                            setAllTags();
                        }
                    }
                }
                return false;
            }
        });
        mInputTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done commits the text. Over 16 characters shows a toast and keeps the text;
                // otherwise the tag goes into tagList, gets a chip, the stored list is refreshed
                // and the input cleared. Returning true marks the action as handled.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String et = mInputTag.getText().toString();
                    if (!TextUtils.isEmpty(et)) {
                        //检查标签是否正确
                        if(et.length() > 16) {
                            ToastUtil.showToast(R.string.words_more_than_16);
                            return true;
                        }
                        tagList.add(et);
                        addTag(et);
                        setAllTags();
                        mInputTag.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

        SoftKeyBoardListener.setListener(this,
            new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void keyBoardShow(int height) {

                }

                @Override
                public void keyBoardHide(int height) {
                    // Same commit as the Done action. Because Done has already cleared the input,
                    // this then finds it empty and adds nothing, so one entry is not added twice.
                    String et = mInputTag.getText().toString();
                    if (!TextUtils.isEmpty(et)) {
                        //检查标签是否正确
                        if(et.length() > 16) {
                            ToastUtil.showToast(R.string.words_more_than_16);
                            return;
                        }
                        tagList.add(et);
                        addTag(et);
                        setAllTags();
                        mInputTag.setText("");
                    }
                }
            });
    }

    @Override
    public void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        flexLayoutInputTag = findViewById(R.id.flex_input_tag);
        flexLayoutAllTags = findViewById(R.id.flex_all_tags);
        mInputTag = findViewById(R.id.et_input_tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent runs before createView so tagList already holds the incoming tags when the
        // views are built.
        initIntent();
        createView();
    }

    private void initIntent() {
        Intent i = getIntent();
        ArrayList<String> tags = i.getStringArrayListExtra("tags");
        if (!ListUtil.isEmpty(tags)) {
            tagList.addAll(tags);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(getContextWithinHost(), mInputTag);
    }

    /**
     * Inflates an item_tag chip without a parent, marks its text selected and appends it to
     * flexLayoutInputTag; tapping the chip toggles whether it is checked for deletion.
     */
    private void addTag(final String tag) {
        final LinearLayout layout =
            (LinearLayout) LayoutInflater.from(getContextWithinHost())
                .inflate(R.layout.item_tag, null, false);
        final TextView tagItem = layout.findViewById(R.id.tv_tag);
        tagItem.setText(tag);
        tagItem.setSelected(true);

        tagItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeTagCheckStatus(layout, tagItem);
            }
        });
        flexLayoutInputTag.addView(layout);
    }

    /**
     * If the chip is already checked, it returns to the normal background with blue text and
     * leaves checkedLayoutList; otherwise it takes the checked background with white text and
     * joins the list.
     */
    private void changeTagCheckStatus(LinearLayout layout, TextView textView) {
        if (checkedLayoutList.contains(layout)) {
            textView.setBackground(getDrawableWithinHost(R.drawable.select_tag_bg));
            textView.setTextColor(getResources().getColor(R.color.color_ff007aff));
            checkedLayoutList.remove(layout);
        } else {
            //设为选中
            textView.setBackground(getDrawableWithinHost(R.drawable.shape_tag_bg_checked));
            textView.setTextColor(getResources().getColor(R.color.white));
            checkedLayoutList.add(layout);
        }
    }

    /**
     * Removes each checked chip from the input area and its text from tagList; the caller must
     * clear checkedLayoutList afterwards.
     */
    private void deleteTags() {
        for (LinearLayout layout : checkedLayoutList) {
            flexLayoutInputTag.removeView(layout);
            TextView textView = layout.findViewById(R.id.tv_tag);
            tagList.remove(textView.getText().toString());
        }
    }

    /**
     * Rebuilds the stored-tag area from the database on every call, so the selected marks reflect
     * tagList at that moment. Tapping a stored tag either adds it to tagList with a new input
     * chip, or removes it from tagList and from the input chips.
     */
    private void setAllTags() {
        flexLayoutAllTags.removeAllViews();
        final List<ContactTags> allTag = ContactTagsDaoUtil.getInstance().loadAllContactTags();
        if (!ListUtil.isEmpty(allTag)) {
            for (final ContactTags tag : allTag) {
                final LinearLayout layout =
                    (LinearLayout) LayoutInflater.from(getContextWithinHost())
                        .inflate(R.layout.item_tag, null, false);
                final TextView tagItem = layout.findViewById(R.id.tv_tag);
                tagItem.setText(tag.tag_name);
                if (tagList.contains(tag.tag_name)) {
                    tagItem.setSelected(true);
                } else {
                    tagItem.setSelected(false);
                }
                tagItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only one copy of the name leaves tagList per tap, even if duplicates
                        // were added by typing.
                        if (tagList.contains(tag.tag_name)) {
                            tagItem.setSelected(false);
                            tagList.remove(tag.tag_name);
                            deleteTags(tag.tag_name);
                        } else {
                            tagItem.setSelected(true);
                            tagList.add(tag.tag_name);
                            addTag(tag.tag_name);
                        }
                    }
                });
                flexLayoutAllTags.addView(layout);
            }
        }
    }

    /**
     * Scans the input chips from index 1, the same first index the delete key treats as a chip,
     * and removes those whose text equals name; null children are skipped.
     */
    private void deleteTags(String name) {
        int childCount = flexLayoutInputTag.getChildCount();
        if (childCount > 1) {
            for (int i = 1; i < childCount; i++) {
                LinearLayout linearLayout = (LinearLayout) flexLayoutInputTag.getChildAt(i);
                if (linearLayout == null) {
                    continue;
                }
                TextView textView = linearLayout.findViewById(R.id.tv_tag);
                if (name.equals(textView.getText().toString())) {
                    flexLayoutInputTag.removeView(linearLayout);
                }
            }
        }
    }
}
