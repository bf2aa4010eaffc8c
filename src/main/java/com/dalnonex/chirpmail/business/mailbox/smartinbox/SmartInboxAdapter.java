/*
 * Binds the smart inbox list, a flat sequence of SmartInboxEntity rows in which header, mail,
 * footer, separator and ad rows are mixed. convert dispatches on each row's view type to one
 * binder per kind. Mail rows read the selection mode from the IInboxView and query contacts,
 * contents and attachments through the DAO helpers on every bind, caching a loaded MailContents on
 * the header. Ad rows move a NativeAdView held by the row's header into the row's container.
 * getMailHeadersBySubType collects the mail rows of one group.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.mailbox.inbox.IInboxView;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.ColorThemeUtil;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;
import java.util.stream.Collectors;

public class SmartInboxAdapter extends BaseMultiItemQuickAdapter<SmartInboxEntity, BaseViewHolder> {

    private static final String TAG = "SmartInboxAdapter";
    /**
     * Host screen; supplies the selection mode for mail rows and the current folder for header
     * rows.
     */
    private IInboxView view;

    public SmartInboxAdapter(List<SmartInboxEntity> datas, IInboxView view) {
        super(datas);
        this.view = view;
        // item types: 1 header, 4 footer, 8 separator, 2 mail item, 16 ad
        addItemType(1, R.layout.view_smart_inbox_card_header);
        addItemType(4, R.layout.view_smart_inbox_card_footer);
        addItemType(8, R.layout.view_smart_inbox_card_separator);
        addItemType(2, R.layout.item_inbox);
        addItemType(16, R.layout.item_ad);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SmartInboxEntity smartAddressEntity) {
        // Any view type without a case here binds nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                convertHeader(baseViewHolder, smartAddressEntity);
                break;

            case 4:
                convertFooter(baseViewHolder, smartAddressEntity);
                break;

            case 8:
                convertSeparator(baseViewHolder, smartAddressEntity);
                break;

            case 2:
                convertItem(baseViewHolder, smartAddressEntity);
                break;

            case 16:
                convertAd(baseViewHolder, smartAddressEntity);
                break;
        }
    }

    /**
     * Rows are recycled, so the container may still hold the ad view of an earlier item; each
     * attached view's tag records the talk_key it was attached for.
     */
    private void convertAd(@NonNull BaseViewHolder baseViewHolder, SmartInboxEntity smartInboxEntity) {
        LogUtil.log(TAG, "convertAd() called with:position:" + baseViewHolder.getAdapterPosition());
        MailHeaders data = smartInboxEntity.getMailHeaders();
        // An ad row without headers has no ad to show and keeps whatever its container already
        // holds.
        if (data == null) {
            return;
        }

        FrameLayout ad_container = baseViewHolder.getView(R.id.ad_view_container);

        //清除之前的广告控件
        for (int i = 0; i < ad_container.getChildCount(); i++) {
            View view = ad_container.getChildAt(i);
            if (view instanceof NativeAdView) {
                // Only the first child whose tag differs is removed; breaking right away also
                // keeps removeView's index shift from skipping the next child.
                if (!data.talk_key.equals(view.getTag())) {
                    LogUtil.log(TAG, "NativeAdView-tag:" + view.getTag() + ",item-tag:" + data.talk_key + "---not equal");
                    ad_container.removeView(view);
                    break;
                }
            }
        }

        // Empty container, for example a fresh row or one whose stale ad was just removed: attach
        // this item's ad if it has one, otherwise the row stays empty.
        if (ad_container.getChildCount() == 0) {
            LogUtil.log(TAG, "convertAd()++++++++++++ad_container.getChildCount()==0");
            if (data.nativeAdView != null) {
                LogUtil.log(TAG, "convertAd()++++++++++++nativeAdView!=null");
                // A view can have only one parent, and addView throws if it already has one, so
                // detach it from the row that last showed it.
                if (data.nativeAdView.getParent() != null) {
                    ((ViewGroup) data.nativeAdView.getParent()).removeView(data.nativeAdView);
                }
                // The tag lets a later bind of a recycled row recognise the view as belonging to
                // this talk_key.
                data.nativeAdView.setTag(data.talk_key);
                ad_container.removeAllViews();
                ad_container.addView(data.nativeAdView);
            }
        } else {
            // The container already holds a view whose tag matched. Replace it only when the
            // header now carries a different NativeAdView instance, destroying the old one first.
            NativeAdView ad_view = (NativeAdView) ad_container.getChildAt(0);
            if ((data.nativeAdView != null) && !data.nativeAdView.equals(ad_view)) {
                LogUtil.log(TAG, "convertAd(),refreshAd,key:" + data.talk_key);
                if (ad_view != null) {
                    ad_view.destroy();
                }
                if (data.nativeAdView.getParent() != null) {
                    ((ViewGroup) data.nativeAdView.getParent()).removeView(data.nativeAdView);
                }
                data.nativeAdView.setTag(data.talk_key);
                ad_container.removeAllViews();
                ad_container.addView(data.nativeAdView);
            }
        }

    }

    /**
     * Separator rows need nothing beyond their layout.
     */
    private void convertSeparator(BaseViewHolder baseViewHolder, SmartInboxEntity smartAddressEntity) {

    }

    private void convertFooter(BaseViewHolder baseViewHolder, SmartInboxEntity smartAddressEntity) {
        TextView tvSeeAll = baseViewHolder.getView(R.id.tv_see_all);
        // A footer whose allHeaders is null shows a count of 0; with twelve headers the to_see_all
        // string is formatted with 12.
        int size = smartAddressEntity.getAllHeaders() == null ? 0 : smartAddressEntity.getAllHeaders().size();
        tvSeeAll.setText(mContext.getString(R.string.to_see_all, size));
        // Routes taps on the label to the adapter's item child click listener.
        baseViewHolder.addOnClickListener(R.id.tv_see_all);
    }

    private void convertHeader(BaseViewHolder baseViewHolder, SmartInboxEntity smartAddressEntity) {
        LogUtil.log(TAG, "convertHeader() called with: type = [" + smartAddressEntity.getItemType() + "], subType = [" + smartAddressEntity.getSubType() + "]");
        int titleId = 0, logo_id = 0;
        TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
        ImageView iv_read = baseViewHolder.getView(R.id.iv_read);

        // Each check tests subType for equality, so at most one branch matches. An unmatched
        // subType leaves both ids at 0, and the two setters below are then skipped, keeping
        // whatever the bound view already shows.
        if (smartAddressEntity.isPin()) {
            titleId = R.string.pins;
            logo_id = R.drawable.icon_smart_inbox_pin;
        } else if (smartAddressEntity.isSign()) {
            titleId = R.string.esign;
            logo_id = R.drawable.icon_smart_inbox_elesign;
        } else if (smartAddressEntity.isNewsletter()) {
            titleId = R.string.newsletters;
            logo_id = R.drawable.icon_smart_inbox_newsletter;
        } else if (smartAddressEntity.isNotification()) {
            titleId = R.string.notifications;
            logo_id = R.drawable.icon_smart_inbox_notification;
        } else if (smartAddressEntity.isPersonal()) {
            titleId = R.string.smart_inbox_people;
            logo_id = R.drawable.icon_smart_inbox_personal;

        } else if (smartAddressEntity.isSeen()) {
            titleId = R.string.seen;
            logo_id = R.drawable.icon_smart_inbox_seen;
        }


        if (titleId > 0) {
            baseViewHolder.setText(R.id.tv_header, titleId);
        }

        if (logo_id > 0) {
            baseViewHolder.setImageResource(R.id.iv_logo, logo_id);
        }

        // The address line shows only for the personal group while the current folder is the
        // all-mailbox view; a null folder hides it.
        if (smartAddressEntity.isPersonal() && view.getCurrentFolders() != null && view.getCurrentFolders().isAllMailBox) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(smartAddressEntity.getAddress());
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        // Seen and pin groups get no read button. The click listener is registered either way, but
        // a GONE view receives no taps.
        if (smartAddressEntity.isSeen() || smartAddressEntity.isPin()) {
            iv_read.setVisibility(View.GONE);
        } else {
            iv_read.setVisibility(View.VISIBLE);
        }
        baseViewHolder.addOnClickListener(R.id.iv_read);
    }

    /**
     * Returns the headers of mail rows (type 2) in the given group, in list order; header, footer,
     * separator and ad rows are skipped even when their subType matches.
     */
    public List<MailHeaders> getMailHeadersBySubType(int subType) {
        return getData().stream().filter(smartInboxEntity -> smartInboxEntity.getItemType() == 2 && smartInboxEntity.getSubType() == subType).map(SmartInboxEntity::getMailHeaders).collect(Collectors.toList());
    }

    /**
     * Uses the same filter as getMailHeadersBySubType but only counts the rows.
     */
    private long getItemCountBySubType(int subType) {
        return getData().stream().filter(smartInboxEntity -> smartInboxEntity.getItemType() == 2 && smartInboxEntity.getSubType() == subType).count();
    }

    private void convertItem(BaseViewHolder baseViewHolder, SmartInboxEntity smartAddressEntity) {
        LogUtil.log(TAG, "convertItem() called with: position = [" + baseViewHolder.getAdapterPosition() + "]");
        MailHeaders data = smartAddressEntity.getMailHeaders();
        ImageView iv_select_item = baseViewHolder.getView(R.id.iv_select_item);
        // The checkbox appears only in selection mode. Both setSelected branches run so that a
        // recycled view never keeps another row's state.
        if (view.getSelectStatusType() == SelectStatusType.Selected) {
            iv_select_item.setVisibility(View.VISIBLE);
            if (smartAddressEntity.selected) {
                iv_select_item.setSelected(true);
            } else {
                iv_select_item.setSelected(false);
            }
        } else {
            iv_select_item.setVisibility(View.GONE);
        }

        View view_unread = baseViewHolder.getView(R.id.view_unread);
        // Unread mail gets a bold sender and subject plus the unread dot. Read mail uses INVISIBLE
        // rather than GONE, so the dot keeps its space and the row layout does not shift.
        if (!data.isRead()) {
            baseViewHolder.setTypeface(R.id.tv_from_name, Typeface.DEFAULT_BOLD);
            baseViewHolder.setTypeface(R.id.tv_subject, Typeface.DEFAULT_BOLD);
            view_unread.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.setTypeface(R.id.tv_from_name, Typeface.DEFAULT);
            baseViewHolder.setTypeface(R.id.tv_subject, Typeface.DEFAULT);
            view_unread.setVisibility(View.INVISIBLE);
        }

        baseViewHolder.setText(R.id.tv_from_name, ContactsManager.getShowName(data.from_address));
        baseViewHolder.setText(R.id.tv_time, TimeUtil.getTimeString(data.timestamp));
        if (TextUtils.isEmpty(data.subject)) {
            baseViewHolder.setText(R.id.tv_subject, GlobalCache.getContext().getString(R.string.no_subject));
        } else {
            baseViewHolder.setText(R.id.tv_subject, data.subject);
        }

        ChirpAvatarView avatarView = baseViewHolder.getView(R.id.avatar_view);
        avatarView.setAddress(data.from_address);

        ImageView iv_pin = baseViewHolder.getView(R.id.iv_pin);
        // The pin icon marks senders whose stored contact is important; a blank sender or missing
        // contact hides it. This is a database lookup on every bind.
        if (!TextUtils.isEmpty(data.from_address)) {
            Contacts contacts = ContactsDaoUtil.getInstance().queryContacts(data.from_address);
            if (contacts != null && contacts.isImportant()) {
                iv_pin.setVisibility(View.VISIBLE);
            } else {
                iv_pin.setVisibility(View.GONE);
            }
        } else {
            iv_pin.setVisibility(View.GONE);
        }

        // Summary resolution: use an already loaded summary; otherwise load MailContents by pkid
        // and cache it on the header, so the next bind takes this first branch. An empty loaded
        // summary falls back to text built from the summary type and non-inline attachments. A
        // non-empty one has URL and quote tags stripped, is trimmed, and is written back into the
        // cached object.
        if (data.mailContents != null && !TextUtils.isEmpty(data.mailContents.summary)) {
            baseViewHolder.setText(R.id.tv_summary, data.mailContents.summary);
        } else {
            MailContents mailContent = MailContentsDaoUtil.getInstance().queryMailContent(data.pkid);
            if (mailContent == null) {
                // No stored contents: clear the text so a recycled row does not show another
                // mail's summary.
                baseViewHolder.setText(R.id.tv_summary, "");
            } else {
                data.mailContents = mailContent;
                if (TextUtils.isEmpty(data.mailContents.summary)) {
                    List<MailAttachments> attachments = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(data.pkid);
                    baseViewHolder.setText(R.id.tv_summary, SummaryUtil.displaySummary(SummaryUtil.getSummaryType(data.mailContents.summary_type),
                            AttachmentUtil.getMessageType(attachments), attachments));
                } else {
                    data.mailContents.summary = new CleanTextTagUrl().getSimpleText(data.mailContents.summary);
                    data.mailContents.summary = new CleanTextTagQuote().getSimpleText(data.mailContents.summary);
                    data.mailContents.summary = data.mailContents.summary.trim();
                    baseViewHolder.setText(R.id.tv_summary, data.mailContents.summary);
                }
            }
        }

        // Unlike the summary fallback, this query is not limited to non-inline attachments. More
        // than one attachment gives the multiple icon, exactly one gives the single icon, and none
        // hides it.
        List<MailAttachments> mailAttachments = MailAttachmentsDaoUtil.getInstance().queryAttachments(data.pkid);


        ImageView iv_has_attachment = baseViewHolder.getView(R.id.iv_has_attachment);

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

        TextView subjectView = baseViewHolder.getView(R.id.tv_subject);
        ColorThemeUtil.setTextColor(baseViewHolder.itemView.getContext(), subjectView, data);
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted, removed or moved
     * before it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}
