/*
 * Lists one mailbox's stranger conversations and lets the user act on them, either one at a time
 * through a long-press popup menu or several at once in a select mode with a bottom action bar.
 * initData asks the presenter to build the rows on a computation thread, wraps them in a
 * ConversationDiffCallBack and hands that to the adapter on the main thread; a
 * REFRESH_CONVERSATION_LIST event or cancelling select mode runs the same reload. Every selection
 * path updates both each row's selected flag and the presenter's selected-conversation set, and
 * the presenter's no-argument actions are called right after those updates. onCreate must create
 * the presenter before createView, because initView takes its adapter from it. After the first
 * non-empty load, a one-time guide animates the first row and opens its popup in a dimmed guide
 * mode.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import com.dalnonex.chirpmail.application.Constants;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.MenuPopupWindowUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListType;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.mailbox.MailboxUtils;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.util.SingleInstanceOperation;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.view.dialog.DialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表界面活动
 *
 */
public class StrangerConversationListActivity extends HPBaseActivity implements IConversationListView {
    /**
     * Set on a normal-mode click and cleared 500 ms after each onResume; the presenter side reads
     * it through getClickedItem.
     */
    private ConversationListModule clickedItem;  // 被点击的item
    private ImageView mBack;
    private TextView mTitle;
    private RecyclerView mRv;
    private SelectStatusType selectStatusType = SelectStatusType.Normal;  // 默认为非选择状态

    private TextView mSelectCount;
    private TextView mCancelSelect;
    private TextView mSetToContacts;
    private TextView mSetToRead;
    private TextView mSetToDelete;
    private LinearLayout mSetSelectLayout;
    private TextView mSelectAll;
    /**
     * Holds the most recently built popup; every menu action and the guide background tap dismiss
     * it through this field.
     */
    private PopupWindow mPopupWindow;
    private ConversationListAdapter listAdapter;
    private MailBoxes currentMailBox;  // 当前邮箱
    private ConversationListPresenter conversationListPresenter;
    private boolean isNotifyData = false;  // 是否正在刷新数据
    /**
     * Wraps each reload; done() is called on both the success and the error path of the load.
     */
    private SingleInstanceOperation initDataOperation = new SingleInstanceOperation();  // 初始化数据操作
    /**
     * Per-instance guard so showGuideDialog gives up quickly after it has run or found the
     * persisted flag already set.
     */
    private boolean guideDialogHasShow = false;

    /**
     * Switches between normal and select mode by flipping selectStatusType and swapping the back
     * arrow for the select-all, count, cancel and action-bar views, then redraws the list so rows
     * are rebound under the new mode.
     */
    private void changeToSelectStatus(boolean isChangedToSelect) {
        if (isChangedToSelect) {
            selectStatusType = SelectStatusType.Selected;

            mBack.setVisibility(View.GONE);
            mSelectAll.setVisibility(View.VISIBLE);
            mSelectCount.setVisibility(View.VISIBLE);
            mCancelSelect.setVisibility(View.VISIBLE);
            mSetSelectLayout.setVisibility(View.VISIBLE);
        } else {
            selectStatusType = SelectStatusType.Normal;

            mBack.setVisibility(View.VISIBLE);
            mSelectAll.setVisibility(View.GONE);
            mSelectCount.setVisibility(View.GONE);
            mCancelSelect.setVisibility(View.GONE);
            mSetSelectLayout.setVisibility(View.GONE);
        }
        notifyRv();
    }

    /**
     * Builds the long-press menu for one row. In guide mode (isMakeTargetVisible) it dims the
     * activity window to 0.8 and fades the menu in. A tap anywhere on the menu background
     * dismisses it. The guide tip fades in 180 ms later, which is after the 180 ms menu fade-in
     * has finished. Each menu entry first dismisses the popup and then calls into the presenter.
     */
    private View getPopupWindowContentView(ConversationListModule item, boolean isMakeTargetVisible) {
        View contentView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_popup_content_stranger_conversation_list_long_click, null, false);
        if (isMakeTargetVisible) {
            setWindowAlpha(0.8f);

            contentView.setVisibility(View.INVISIBLE);
            showAlpha(contentView);
            contentView.setOnClickListener(new View.OnClickListener() { //设置点击事件
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });

            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TextView tv = contentView.findViewById(R.id.tv_add_contacts_guide_tips);
                    tv.setOnClickListener(v -> {
                        if (mPopupWindow != null) {
                            mPopupWindow.dismiss();
                        }
                    });
                    showAlpha(tv);
                }
            }, 180);
        }
        // Adding as contact also removes this conversation's click counter, so the repeated
        // add-contact prompt in showAddContactTips starts over from zero.
        contentView.findViewById(R.id.tv_set_to_contacts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                conversationListPresenter.setAsContacts();
                Store.remove(getContextWithinHost(), getKeyForAddContactTip(item.talk_key));
            }
        });

        // Mark-as-read is offered only when the conversation has unread messages; with unreadCount
        // 0 it is hidden.
        TextView tv = contentView.findViewById(R.id.tv_set_to_read);
        if (item.unreadCount > 0) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                conversationListPresenter.setToRead();
            }
        });
        // Plain delete asks for confirmation first; the presenter delete and the analytics event
        // (with block = false) run only when the dialog reports a response.
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

                String hint = getStringWithinHost(R.string.sure_to_delete_this_conversation);
                DeleteTipDialog dialog = new DeleteTipDialog();
                dialog.setCallBack(hint, new DialogResponseListener() {
                    @Override
                    public void response() {
                        conversationListPresenter.setToDelete();
                        AnalyticsUtil.logEventDeleteConversation(AnalyticsEvent.convDelete, false);
                    }
                }, null);
                dialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
            }
        });
        // Delete-and-block uses the same confirm dialog with a different hint and logs the
        // analytics event with block = true.
        contentView.findViewById(R.id.tv_delete_and_block).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                String hint = getStringWithinHost(R.string.delete_conversation_tips);
                DeleteTipDialog dialog = new DeleteTipDialog();
                dialog.setCallBack(hint, new DialogResponseListener() {
                    @Override
                    public void response() {
                        conversationListPresenter.setDeleteAndBlockSender();
                        AnalyticsUtil.logEventDeleteConversation(AnalyticsEvent.convDelete, true);
                    }
                }, null);
                dialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");
            }
        });
        // Enters select mode while keeping whatever the long-press already selected, then
        // refreshes the select-all label and the count.
        contentView.findViewById(R.id.tv_select_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                changeToSelectStatus(true);
                switchSelectAllText();
            }
        });
        return contentView;
    }

    /**
     * Reads the mailbox from the launch intent; currentMailBox stays null if the extra is missing
     * or is not a MailBoxes, and that null is what initData then passes to buildStrangerData.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Serializable serializable = intent.getSerializableExtra(Constants.CURRENT_MAILBOX);
        if (serializable instanceof MailBoxes) {
            currentMailBox = (MailBoxes) serializable;
        }
    }

    /**
     * Compares only sizes, so an empty list with an empty set counts as all selected (0 == 0).
     */
    private boolean isAllSelected() {
        Set<ConversationListModule> selectedItems = conversationListPresenter.getSelectedConversation();
        List<ConversationListModule> data = listAdapter.getData();
        return selectedItems.size() == data.size();
    }

    /**
     * CLEAR_TOP is set so that, if a detail screen is already on the task stack, the activities
     * above it are cleared rather than another copy being stacked on top.
     */
    private void jumpToConversationDetail(ConversationListModule conversationBean) {
        Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Constants.TALK_KEY, conversationBean.talk_key);
        startActivity(intent);
    }

    /**
     * Toggles between selecting everything and nothing. preIsAll decides the new per-row flags.
     * The set is not changed before the second isAllSelected check, so that check gives the same
     * answer as preIsAll: when all rows were selected the set is cleared, otherwise every row is
     * added. For example, with 5 rows and 2 selected, all 5 flags become true and all 5 rows are
     * added to the set.
     */
    private void selectAllClick() {
        Set<ConversationListModule> selectedItems = conversationListPresenter.getSelectedConversation();
        List<ConversationListModule> data = listAdapter.getData();
        final boolean preIsAll = isAllSelected();
        for (ConversationListModule bean : data) {
            bean.selected = !preIsAll;
        }
        notifyRv();

        if (isAllSelected()) {
            selectedItems.clear();
        } else {
            selectedItems.addAll(data);
        }
        switchSelectAllText();
    }

    /**
     * Changes the alpha of the whole activity window; the guide popup uses 0.8 to dim the screen
     * behind it, and its dismiss listener restores 1.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Counts taps per conversation in Store under getKeyForAddContactTip and, on the third tap,
     * shows a dialog offering to add the sender as a contact. It then subtracts 8, so the count
     * drops to -5 and the prompt shows again after 8 more taps. Returning true tells the click
     * handler not to open the conversation right away. The row stays highlighted through
     * setSelected until one of the two dialog callbacks clears it.
     */
    private boolean showAddContactTips(View view, ConversationListModule item) {
        boolean shouldShow = false;
        if (item != null && item.talk_key != null) {
            String key = getKeyForAddContactTip(item.talk_key);
            int count = Store.getInt(getContextWithinHost(), key, 0);
            count++;
            if (count >= 3) {
                shouldShow = true;
                view.setSelected(true);
                // Example: stored 2, so count 3 shows the prompt, and 3 - 8 = -5 is stored; taps
                // then store -4, -3 … 2, and the eighth tap reaches 3 again.
                count = count - 8;
                String rightButtonTxt = getStringWithinHost(R.string.add_to_contacts);
                String leftButtonTxt = getStringWithinHost(R.string.cancel);
                // One callback adds just this conversation as a contact through a one-element set,
                // separately from the shared selection set; the other opens the conversation as a
                // normal click would.
                DialogManager.showExecuteDialog(this, "", getStringWithinHost(R.string.guide_add_stranger_contacts), leftButtonTxt, rightButtonTxt, () -> {
                    view.setSelected(false);
                    Set<ConversationListModule> set = new HashSet<>();
                    set.add(item);
                    conversationListPresenter.setAsContacts(set);
                }, () -> {
                    view.setSelected(false);
                    jumpToConversationDetail(item);
                });
            }
            // The counter is written back on every tap, whether or not the prompt was shown.
            Store.putInt(getContextWithinHost(), key, count);
        }
        return shouldShow;
    }

    /**
     * Makes the view visible and fades it in over 180 ms; a null view is ignored.
     */
    private void showAlpha(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);

        AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f); // 为实现渐变动画效果新建一个定义了Alpha变化的AlphaAnimation对象
        alpha.setDuration(180); // 设置动画时间长度
        alpha.setFillAfter(true); // 设置动画结束后动画所影响的对象状态，true表示保留动画结束状态，false表示恢复原状
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation at the end keeps the view from holding on to the
                // fill-after animation; it stays visible at full opacity.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(alpha);
        alpha.start();
    }

    /**
     * Shows the long-press guide at most once ever, using the persisted
     * GUIDE_ADD_STRANGER_CONTACTS flag, and at most once per instance, using guideDialogHasShow.
     * With no rows it returns without setting either flag, so a later reload that has data can
     * still show it. The flag is stored before the delayed work runs, so the guide counts as shown
     * even if the first row turns out not to be laid out.
     */
    private void showGuideDialog() {
        if (guideDialogHasShow) {
            return;
        }
        int cont = Store.getInt(getContextWithinHost(), Constants.GUIDE_ADD_STRANGER_CONTACTS);
        if (cont > 0) {
            guideDialogHasShow = true;
            return;
        }
        if (mRv == null || listAdapter == null || ListUtil.isEmpty(listAdapter.getData())) {
            return;
        }
        guideDialogHasShow = true;

        Store.putInt(getContextWithinHost(), Constants.GUIDE_ADD_STRANGER_CONTACTS, 1);
        // The 100 ms delay gives the RecyclerView time to lay out the freshly set data before row
        // 0 is looked up.
        mRv.postDelayed(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager layoutManager = mRv.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Only a row that is currently attached to the layout is returned; if position 0
                // has no view yet, the guide is skipped for good, because the persisted flag is
                // already set.
                View view = layoutManager.findViewByPosition(0);
                ConversationListModule item = listAdapter.getItem(0);
                if (view == null || item == null) {
                    return;
                }

                ImageView ivTouch = view.findViewById(R.id.iv_finger_touch);
                ivTouch.setVisibility(View.VISIBLE);

                // Imitates a press: the finger icon scales 1 → 1.35 → 1.15 on both axes over 1180
                // ms, the same length as the background colour fade below, so both animations
                // finish together.
                ValueAnimator animX = ObjectAnimator.ofFloat(ivTouch, "scaleX", 1, 1.35f, 1.15f);
                animX.setRepeatCount(0);
                ValueAnimator animY = ObjectAnimator.ofFloat(ivTouch, "scaleY", 1, 1.35f, 1.15f);
                animY.setRepeatCount(0);
                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animX, animY);
                animatorSet.setDuration(1180);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ivTouch.setVisibility(View.GONE);
                        // When the press animation ends, the row's popup opens in guide mode, just
                        // as a real long-press would open it.
                        showPopupWindow(view, item, true);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled press hides the finger icon but opens no popup.
                        ivTouch.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // Fades the row background from the theme's normal list colour to its selected
                // list colour; ArgbEvaluator is needed so that each colour channel is blended
                // separately rather than the packed int being interpolated.
                ObjectAnimator anim = ObjectAnimator.ofInt(view, "backgroundColor",
                        AttrUtils.INSTANCE.getAttrColor(getActivityWithinHost(), R.attr.CMHomeListNormalBackgroundColor),
                        AttrUtils.INSTANCE.getAttrColor(getActivityWithinHost(), R.attr.CMHomeListSelectedBackgroundColor));
                anim.setDuration(1180);
                anim.setEvaluator(new ArgbEvaluator());
                anim.setRepeatCount(0);
                anim.start();
                anim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Puts back the row's normal background drawable, which the colour
                        // animation replaced with a plain colour.
                        view.setBackground(getDrawable(R.drawable.item_home_list_bg));
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        view.setBackground(getDrawable(R.drawable.item_home_list_bg));
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }
        }, 100L);
    }

    /**
     * Shows the menu as a focusable popup. In guide mode it is placed at x 15, just under the
     * row's bottom edge on screen; otherwise it is placed at the host activity's point. Nothing is
     * shown if the activity is finishing or the row is no longer visible.
     */
    private void showPopupWindow(View view, ConversationListModule item, boolean isShowGuide) {
        View contentView = getPopupWindowContentView(item, isShowGuide);

        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable()); //要为popupWindow设置一个背景才有效

        // Only guide mode dimmed the window, so only guide mode restores alpha 1 on dismiss.
        mPopupWindow.setOnDismissListener(() -> {
            if (isShowGuide) {
                setWindowAlpha(1f);
            }
        });

        int[] anchorViewLocation = new int[2];
        view.getLocationOnScreen(anchorViewLocation);
        int[] location;
        if (isShowGuide) {
            location = MenuPopupWindowUtil.calculatePopWindowPos(view, contentView, 15, anchorViewLocation[1] + view.getHeight());
        } else {
            location = MenuPopupWindowUtil.calculatePopWindowPos(view, contentView, getActivityWithinHost().point.x, getActivityWithinHost().point.y);
        }
        if (isFinishing()) {
            return;
        }
        if (view.getVisibility() == View.VISIBLE) { // 可能刚好删除了该条信息
            mPopupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, location[0], location[1]);
        }
    }

    private void showPopupWindow(View view, ConversationListModule item) {
        showPopupWindow(view, item, false);
    }

    /**
     * Refreshes the select-all toggle text and the count from the presenter's set; it must run
     * after every change to that set, or the label will be stale.
     */
    private void switchSelectAllText() {
        if (isAllSelected()) {
            mSelectAll.setText(getStringWithinHost(R.string.cancel_select_all));
        } else {
            mSelectAll.setText(getStringWithinHost(R.string.select_all));
        }
        String format = getStringWithinHost(R.string.select_count);
        format = String.format(format, conversationListPresenter.getSelectedConversation().size());

        mSelectCount.setText(format);
    }

    @NonNull
    private String getKeyForAddContactTip(String talk_Key) {
        return "add_con_tip_" + talk_Key;
    }

    @Override
    public ConversationListModule getClickedItem() {
        return clickedItem;
    }

    @Override
    public SelectStatusType getSelectStatusType() {
        return selectStatusType;
    }

    /**
     * 在后台构建陌生人会话列表数据并刷新列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // The work is run through initDataOperation on the main thread; the lambda returns TRUE
        // once the load is subscribed.
        initDataOperation.startOnMainThread(() -> {
            // Building the stranger rows and the diff callback runs on the computation scheduler
            // so that the database read and the diff stay off the UI thread.
            Observable.create((ObservableOnSubscribe<ConversationDiffCallBack>) emitter -> {
                List<ConversationListModule> newData = conversationListPresenter.buildStrangerData(currentMailBox);
                ConversationDiffCallBack back = new ConversationDiffCallBack(newData);
                emitter.onNext(back);
                emitter.onComplete();
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(back -> {
                initDataOperation.done();
                // After the diff data is applied, the list is redrawn, the presenter is told which
                // rows are on screen, and the guide gets its chance to run, so it only runs once
                // rows exist.
                listAdapter.setNewDiffData(back, true);
                notifyRv();
                conversationListPresenter.getVisibleItem(mRv);
                showGuideDialog();
            }, e -> {
                initDataOperation.done();
                LogUtil.logError(e);
            });
            return Boolean.TRUE;
        });
    }

    @SuppressLint({"ClickableViewAccessibility", "CheckResult"})
    @Override
    public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishCurrent();
            }
        });

        // Touches are consumed while isNotifyData is true, that is, only while the posted notify
        // in notifyRv is running.
        mRv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isNotifyData) {
                    return true; // 若是正在刷新则不接受touch事件
                } else {
                    return false;
                }
            }
        });

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The presenter's visible-item check runs only once scrolling has stopped, not on
                // every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    conversationListPresenter.getVisibleItem(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAllClick();
            }
        });
        // Cancelling leaves select mode, empties the presenter's set and reloads the list from the
        // presenter.
        mCancelSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToSelectStatus(false);
                Set<ConversationListModule> selectedConversation = conversationListPresenter.getSelectedConversation();
                selectedConversation.clear();
                initData();
            }
        });
        // In normal mode only Groups and Contacts rows respond, and the add-contact prompt can
        // take over the tap. In select mode a tap toggles the row's flag and keeps the presenter's
        // set in step.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ConversationListModule item = (ConversationListModule) adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (selectStatusType == SelectStatusType.Normal) {
                setClickedItem(item);
                // 联系人和群聊的点击的事件统一
                if (item.type == ConversationListType.Groups || item.type == ConversationListType.Contacts) {
                    if (showAddContactTips(view, item)) {
                        return;
                    }
                    jumpToConversationDetail(item);
                }
            } else if (selectStatusType == SelectStatusType.Selected) {
                item.selected = !item.selected;
                notifyRv();

                Set<ConversationListModule> selectedConversation = conversationListPresenter.getSelectedConversation();
                if (item.selected) {
                    selectedConversation.add(item);
                } else {
                    selectedConversation.remove(item);
                }
                switchSelectAllText();
            }
        });
        // A long-press works only in normal mode and always consumes the event. It clears every
        // row flag and the shared set so that exactly this one row is selected. The popup's
        // presenter actions take no item argument, so they are called after this selection is
        // made.
        listAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            ConversationListModule item = (ConversationListModule) adapter.getItem(position);
            if (selectStatusType == SelectStatusType.Normal) {

                // 取消所有选择
                List<ConversationListModule> data = listAdapter.getData();
                for (ConversationListModule mail : data) {
                    mail.selected = false;
                }
                Set<ConversationListModule> selectedConversation = conversationListPresenter.getSelectedConversation();
                selectedConversation.clear();

                // 只有联系人和群聊才可以被长点击选择
                if (item.type == ConversationListType.Groups || item.type == ConversationListType.Contacts) {
                    item.selected = true;
                    selectedConversation.add(item);
                    showPopupWindow(view, item);
                }
            }
            return true;
        });

        // Contacts and read actions leave select mode first and then hand the current selection to
        // the presenter.
        mSetToContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToSelectStatus(false);
                conversationListPresenter.setAsContacts();
            }
        });

        mSetToRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeToSelectStatus(false);
                conversationListPresenter.setToRead();
            }
        });

        // Delete stays in select mode until the user confirms; cancelling the dialog keeps the
        // selection as it is.
        mSetToDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String hint = getStringWithinHost(R.string.delete_conversation_tips);
                DeleteTipDialog dialog = new DeleteTipDialog();
                dialog.setCallBack(hint, new DialogResponseListener() {
                    @Override
                    public void response() {
                        changeToSelectStatus(false);
                        conversationListPresenter.setToDelete();
                    }
                }, null);
                dialog.show(getFragmentManagerWithinHost(), "DeleteTipDialog");

            }
        });
    }

    @Override
    public int setLayout() {
        return R.layout.activity_stranger_conversation;
    }

    @Override
    public void initView() {
        mBack = findViewById(R.id.iv_back);
        mSelectAll = findViewById(R.id.tv_select_all);
        mTitle = findViewById(R.id.tv_title);
        mSelectCount = findViewById(R.id.tv_select_count);
        mCancelSelect = findViewById(R.id.tv_cancel_select);
        mSetSelectLayout = findViewById(R.id.ll_set_select_layout);
        mSetToContacts = findViewById(R.id.tv_set_to_contacts);
        mSetToRead = findViewById(R.id.tv_set_to_read);
        mSetToDelete = findViewById(R.id.tv_set_to_delete);

        mRv = findViewById(R.id.rv_stranger_conversation);
        mRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false));
        listAdapter = conversationListPresenter.getAdapter();
        // Stable ids are set before setAdapter, because RecyclerView does not allow this setting
        // to change while the adapter has observers.
        listAdapter.setHasStableIds(true);
        mRv.setAdapter(listAdapter);
        mRv.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = mRv.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Posted so that the watermark is applied once the RecyclerView has been attached and laid
        // out.
        mRv.post(() -> MailboxUtils.setWatermarkForJaltabex(mRv));
    }

    @Override
    public void notifyRv() {
        // The null checks cover calls made before initView. The notify is posted, so it runs after
        // the current UI work rather than in the middle of a layout or a touch.
        if (mRv != null && listAdapter != null) {
            mRv.post(() -> {
                isNotifyData = true;
                listAdapter.notifyDataSetChanged();
                isNotifyData = false;
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refreshView only receives events while
        // this activity exists.
        EventBus.getDefault().register(this);
        // The presenter must exist before createView, because initView takes the adapter from it,
        // and before initIntent's mailbox is used in initData.
        conversationListPresenter = new ConversationListPresenter(this, this);

        initIntent();

        createView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        notifyRv();
        // clickedItem stays set for 500 ms after returning to this screen and is then cleared.
        mRv.postDelayed(() -> setClickedItem(null), 500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void refreshView(MessageEvent messageEvent) {
        // Only the conversation-list refresh message triggers a reload; any other MessageEvent is
        // ignored.
        if (messageEvent.getMessage().equals(MessageEvent.REFRESH_CONVERSATION_LIST)) {
            initData();
        }
    }

    @Override
    public void setClickedItem(ConversationListModule item) {
        this.clickedItem = item;
    }
}
