/*
 * Binds inbox rows in a multi-type list where each MailHeaders is either a mail row (type 1) or a
 * native ad row (type 2), with convert choosing by the holder's view type. Mail rows read the
 * selection mode from the IInboxView and fill in name, time, subject, avatar, summary and
 * attachment icon. When a header has no cached contents, they are loaded from the database and
 * stored back on the item. Ad rows move the item's prebuilt NativeAdView into the row container,
 * tagged with the item's talk_key so a recycled row can tell whose ad it holds.
 */
package com.dalnonex.chirpmail.business.mailbox.inbox;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.ColorThemeUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class InboxAdapter extends BaseMultiItemQuickAdapter<MailHeaders, BaseViewHolder> {

    private static final String TAG = "InboxAdapter";

    /**
     * Asked for the current select mode on every mail-row bind; set once in the constructor.
     */
    private IInboxView view;

    public InboxAdapter(@Nullable List<MailHeaders> data, IInboxView parent) {
        super(data);
        this.view = parent;
        // 1: mail item, 2: ad item
        addItemType(1, R.layout.item_inbox);
        addItemType(2, R.layout.item_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MailHeaders item) {
        if (item == null) {
            return;
        }
        // Types other than 1 and 2 reach the default branch and are left unbound.
        switch (helper.getItemViewType()) {
            case 2:
                convertAd(helper, item);
                break;
            case 1:
                convertItem(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * A row is rebound only when its container is empty or holds a different ad view than
     * item.nativeAdView, so the same ad is not removed and re-added on every scroll.
     */
    private void convertAd(@NonNull BaseViewHolder helper, MailHeaders item) {
        LogUtil.log(TAG, "convertAd() called with:position:" + helper.getAdapterPosition());

        FrameLayout ad_container = helper.getView(R.id.ad_view_container);

        // Removes the first NativeAdView whose tag differs from this item's talk_key, so a
        // recycled row drops another item's ad; the break means at most one child is removed per
        // call.
        for (int i = 0; i < ad_container.getChildCount(); i++) {
            View adView = ad_container.getChildAt(i);
            if (adView instanceof NativeAdView && !item.talk_key.equals(adView.getTag())) {
                LogUtil.log(TAG, "NativeAdView-tag:" + adView.getTag() + ",item-tag:" + item.talk_key + "---not equal");
                ad_container.removeView(adView);
                break;
            }
        }
        // Empty container: if the item carries an ad view, detach it from any earlier parent
        // first, because Android throws when adding a view that already has a parent. With no ad
        // view the container stays empty.
        if (ad_container.getChildCount() == 0) {
            LogUtil.log(TAG, "convertAd()++++++++++++ad_container.getChildCount()==0");
            if (item.nativeAdView != null) {
                LogUtil.log(TAG, "convertAd()++++++++++++nativeAdView!=null");
                if (item.nativeAdView.getParent() != null) {
                    ViewGroup parent= (ViewGroup) item.nativeAdView.getParent();
                    parent.removeView(item.nativeAdView);
                }
                item.nativeAdView.setTag(item.talk_key);
                ad_container.removeAllViews();
                ad_container.addView(item.nativeAdView);
            }
        } else {
            NativeAdView originAdView = (NativeAdView) ad_container.getChildAt(0);
            // 防止广告 view 重复 remove 和 add
            if (item.nativeAdView != null && !item.nativeAdView.equals(originAdView)) {
                LogUtil.log(TAG, "convertAd(),refreshAd,key:" + item.talk_key);
                if (originAdView != null) {
                    // The displaced ad is destroyed, not just removed, before the new one takes
                    // its place.
                    originAdView.destroy();
                }
                // Detach again for the same reason as the empty-container branch.
                if (item.nativeAdView.getParent() != null) {
                    ViewGroup parent=(ViewGroup) item.nativeAdView.getParent();
                    parent.removeView(item.nativeAdView);
                }
                item.nativeAdView.setTag(item.talk_key);
                ad_container.removeAllViews();
                ad_container.addView(item.nativeAdView);
            }
        }
    }

    private void convertItem(@NonNull BaseViewHolder helper, MailHeaders item) {
        ImageView iv_select_item = helper.getView(R.id.iv_select_item);
        // Check boxes exist only in Selected mode and mirror item.selected; otherwise GONE, so
        // they take no space.
        if (view.getSelectStatusType() == SelectStatusType.Selected) {
            // 设置勾选框，设置为可见
            iv_select_item.setVisibility(View.VISIBLE);
            if (item.selected) {
                iv_select_item.setSelected(true);
            } else {
                iv_select_item.setSelected(false);
            }
        } else {
            iv_select_item.setVisibility(View.GONE);
        }
        View iv_state = helper.getView(R.id.view_unread);
        // Unread rows get a bold sender and subject and a visible dot. Read rows use INVISIBLE
        // rather than GONE, so the dot keeps its space and the row does not shift.
        if (!item.isRead()) {
            helper.setTypeface(R.id.tv_from_name, Typeface.DEFAULT_BOLD);
            helper.setTypeface(R.id.tv_subject, Typeface.DEFAULT_BOLD);
            iv_state.setVisibility(View.VISIBLE);
        } else {
            helper.setTypeface(R.id.tv_from_name, Typeface.DEFAULT);
            helper.setTypeface(R.id.tv_subject, Typeface.DEFAULT);
            iv_state.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_from_name, ContactsManager.getShowName(item.from_address));

        helper.setText(R.id.tv_time, TimeUtil.getTimeString(item.timestamp));

        // A null or empty subject shows the no_subject string.
        if (TextUtils.isEmpty(item.subject)) {
            helper.setText(R.id.tv_subject, GlobalCache.getContext().getString(R.string.no_subject));
        } else {
            helper.setText(R.id.tv_subject, item.subject);
        }

        ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
        avatarView.setAddress(item.from_address);

        // Cached contents with a non-empty summary are shown directly. Otherwise contents are
        // loaded by pkid and cached on the item, so later binds of the same item skip the query.
        if (item.mailContents != null && !TextUtils.isEmpty(item.mailContents.summary)) {
            helper.setText(R.id.tv_summary, item.mailContents.summary);
        } else {
            MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(item.pkid);
            // No stored contents: blank the summary, so a recycled row does not keep the previous
            // mail's text.
            if (mailContents == null) {
                helper.setText(R.id.tv_summary, "");
            } else {
                item.mailContents = mailContents;
                // Empty stored summary: show a placeholder built from summary_type and the
                // non-inline attachments instead.
                if (TextUtils.isEmpty(mailContents.summary)) {
                    List<MailAttachments> mailAttachments_not_inline = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(item.pkid);
                    String attType = AttachmentUtil.getMessageType(mailAttachments_not_inline);
                    helper.setText(R.id.tv_summary, SummaryUtil.displaySummary(SummaryUtil.getSummaryType(item.mailContents.summary_type), attType, mailAttachments_not_inline));
                } else {
                    // Strips URL tags, then quote tags, then trims, writing the result back to the
                    // cached contents so the next bind takes the first branch with the cleaned
                    // text.
                    item.mailContents.summary = new CleanTextTagUrl().getSimpleText(item.mailContents.summary);
                    item.mailContents.summary = new CleanTextTagQuote().getSimpleText(item.mailContents.summary);
                    item.mailContents.summary = item.mailContents.summary.trim();
                    helper.setText(R.id.tv_summary, item.mailContents.summary);
                }
            }
        }
        // Queried on every bind and includes inline attachments, unlike the summary path. More
        // than one shows the multiple icon, exactly one the single icon, and none hides the icon.
        List<MailAttachments> mailAttachments = MailAttachmentsDaoUtil.getInstance().queryAttachments(item.pkid);
        ImageView iv_has_attachment = helper.getView(R.id.iv_has_attachment);
        if (ListUtil.isEmpty(mailAttachments)) {
            iv_has_attachment.setVisibility(View.GONE);
        } else {
            if (mailAttachments.size() > 1) {
                iv_has_attachment.setImageResource(R.drawable.icon_multiple_attachments);
            } else {
                iv_has_attachment.setImageResource(R.drawable.icon_single_attachments);
            }

            iv_has_attachment.setVisibility(View.VISIBLE);
        }
        TextView tv_subject = helper.getView(R.id.tv_subject);

        // Subject color is chosen from the row's context theme and the item.
        ColorThemeUtil.setTextColor(helper.itemView.getContext(), tv_subject, item);
    }

    /**
     * Ids equal adapter positions, so an item's id changes when rows are inserted or removed above
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
