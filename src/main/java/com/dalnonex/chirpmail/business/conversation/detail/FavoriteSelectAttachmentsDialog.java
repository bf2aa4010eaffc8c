/*
 * Shows a conversation's attachments as a bottom sheet so the user can pick which ones to
 * favorite, downloading any that are not yet on disk first. setCallBack loads the rows and clears
 * the selection, and onCreateView builds the list and preselects every attachment whose local path
 * is valid. Item clicks, the Select all / Download all button and the download callbacks all work
 * on the shared dataList and selectAttachments set. After each change they recompute the button
 * label and whether favorite is allowed. Tapping favorite hands a list built from the selected set
 * to the listener.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.flow.FlowManager;
import com.dalnonex.chirpmail.manager.MailboxErrorManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FavoriteSelectAttachmentsDialog extends BaseDialogFragment {

    public static final String TAG = "FavoriteSelectAttachmentsDialog";

    /**
     * The same list instance is given to the adapter in onCreateView, so setCallBack clears and
     * refills it in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<MailAttachments> dataList;

    public interface FavoriteSelectAttachmentsDialogListener {
        void response(List<MailAttachments> selectAttachments);
    }

    /**
     * May be null, in which case the favorite button does nothing.
     */
    private FavoriteSelectAttachmentsDialogListener listener;

    /**
     * A HashSet, so membership follows MailAttachments equals/hashCode, adding an attachment twice
     * keeps one entry, and the order in which the user selected items is not kept.
     */
    private Set<MailAttachments> selectAttachments;
    private TextView tvSelectAll;
    private TextView tvFavorite;

    private SelectAttachmentForFavoriteAdapter adapter;

    /**
     * Both collections are created here so setCallBack can fill them before the view exists.
     */
    public FavoriteSelectAttachmentsDialog() {
        selectAttachments = new HashSet<>();
        dataList = new ArrayList<>();
    }

    /**
     * Arguments are left empty; the listener and attachments arrive through setCallBack instead.
     */
    public static FavoriteSelectAttachmentsDialog newInstance() {
        Bundle args = new Bundle();
        FavoriteSelectAttachmentsDialog fragment = new FavoriteSelectAttachmentsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_attachments_for_favorite, container, false);
        final Animation translate = AnimationUtils.loadAnimation(getContext(), R.anim.translate_bottom_in);
        view.startAnimation(translate);

        View llContainer = view.findViewById(R.id.ll_container);
        tvSelectAll = view.findViewById(R.id.tv_select_all);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvFavorite = view.findViewById(R.id.tv_favorite);
        RecyclerView rvSelectAttachmentForFavorite = view.findViewById(R.id.rv_select_att_favorite);
        rvSelectAttachmentForFavorite.setLayoutManager(new MyLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter holds dataList itself, so every later change to that list or to an item's
        // selected flag shows after a notify call.
        adapter = new SelectAttachmentForFavoriteAdapter(R.layout.item_select_attachment_for_favorite, dataList);
        adapter.setHasStableIds(true);
        rvSelectAttachmentForFavorite.setAdapter(adapter);
        // With no item animator, toggling a row through notifyItemChanged redraws it in place
        // instead of cross-fading.
        rvSelectAttachmentForFavorite.setItemAnimator(null);
        RecyclerView.ItemAnimator itemAnimator = rvSelectAttachmentForFavorite.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Preselection runs before updateSelectText so the label is computed against the list as
        // first shown.
        selectAll();
        updateSelectText();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                Object item = baseQuickAdapter.getItem(position);
                if (item instanceof MailAttachments) {
                    MailAttachments attachment = (MailAttachments) item;
                    // getViewByPosition takes a layout position, so header rows are added to the
                    // item position; the lookup returns null for rows not currently laid out, and
                    // the null check below then ignores the click.
                    ImageView iv_attachment_download = (ImageView) baseQuickAdapter.getViewByPosition(rvSelectAttachmentForFavorite, position + baseQuickAdapter.getHeaderLayoutCount(), R.id.iv_attachment_download);
                    CircleProgressBar circle_progress = (CircleProgressBar) baseQuickAdapter.getViewByPosition(rvSelectAttachmentForFavorite, position + baseQuickAdapter.getHeaderLayoutCount(), R.id.circle_progress);
                    ImageView iv_select_item = (ImageView) baseQuickAdapter.getViewByPosition(rvSelectAttachmentForFavorite, position + baseQuickAdapter.getHeaderLayoutCount(), R.id.iv_select_item);
                    if (iv_attachment_download != null && circle_progress != null && iv_select_item != null) {
                        // A visible download icon means the row has no local file yet: the icon is
                        // swapped for the progress ring and a download flow is started.
                        if (iv_attachment_download.getVisibility() == View.VISIBLE) {
                            iv_attachment_download.setVisibility(View.INVISIBLE);
                            circle_progress.setVisibility(View.VISIBLE);
                            BusinessFlow.addDownloaderAttachmentFlow(attachment, attachment.inline == 1, new ChirpOperationCallback<MailAttachments, ChirpError>() {
                                @Override
                                public void succeeded(MailAttachments attachments) {
                                    // The downloaded path is copied onto this row's attachment
                                    // object, which is then selected. The event carries the
                                    // downloaded attachment so other screens can update their
                                    // copy.
                                    attachment.setRelativePath(attachments.getAbsolutePath());
                                    attachment.selected = true;
                                    selectAttachments.add(attachment);
                                    baseQuickAdapter.notifyDataSetChanged();
                                    updateSelectText();
                                    updateFavoriteStatus();
                                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SYNC_ATTACHMENT_DOWNLOAD_STATUS, attachments));
                                }

                                @Override
                                public void failed(ChirpError error) {
                                    // The whole list is rebound so the row is redrawn from the
                                    // attachment's current state, and the error goes to the
                                    // mailbox error reporter.
                                    baseQuickAdapter.notifyDataSetChanged();
                                    MailboxErrorManager.newInstance().reportMailboxError(null, error);
                                    updateSelectText();
                                    updateFavoriteStatus();
                                }
                            }, percent -> {
                                // Views are looked up again on each progress tick because the row
                                // may have been recycled since the click. The ring's tag is
                                // compared with attachment_id as text (for example tag "42"
                                // against id 42), so progress only lands on the row still bound to
                                // this attachment.
                                ImageView top_iv_attachment_download = (ImageView) baseQuickAdapter.getViewByPosition(rvSelectAttachmentForFavorite, position + baseQuickAdapter.getHeaderLayoutCount(), R.id.iv_attachment_download);
                                CircleProgressBar top_circle_progress = (CircleProgressBar) baseQuickAdapter.getViewByPosition(rvSelectAttachmentForFavorite, position + baseQuickAdapter.getHeaderLayoutCount(), R.id.circle_progress);
                                if (top_iv_attachment_download != null && top_circle_progress != null) {
                                    String tag = (String) top_circle_progress.getTag();
                                    if (TextUtils.equals(tag, attachment.attachment_id + "")) {
                                        top_iv_attachment_download.setVisibility(View.INVISIBLE);
                                        top_circle_progress.setVisibility(View.VISIBLE);
                                        top_circle_progress.setPercent(percent);
                                    }
                                }
                            });
                            // Rechecks running download flows right after the new one is started
                            // so the favorite button reflects it.
                            updateFavoriteStatus();
                            // After 200 ms a refresh event is posted for the conversation detail
                            // screen. The no-argument Handler uses the looper of the thread
                            // running this click listener.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_DETAIL));
                                }
                            }, 200);
                        }
                        // A visible selection icon marks a row as locally available, but the path
                        // is checked again; a deleted file shows a toast and leaves the selection
                        // unchanged.
                        if (iv_select_item.getVisibility() == View.VISIBLE) {
                            String relativePath = attachment.getAbsolutePath();
                            if (AttachmentUtil.pathIsInvalid(relativePath)) {
                                ToastUtil.showToast(R.string.attachment_has_been_deleted);
                                return;
                            }
                            // The flag and the set are toggled together, and only this row is
                            // rebound.
                            attachment.selected = !attachment.selected;
                            if (attachment.selected) {
                                selectAttachments.add(attachment);
                            } else {
                                selectAttachments.remove(attachment);
                            }
                            baseQuickAdapter.notifyItemChanged(position + baseQuickAdapter.getHeaderLayoutCount());
                        }
                    }
                }
            }
        });
        tvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label set by updateSelectText decides the action: "Select all" reselects
                // every attachment with a valid path. Any other label disables the button and
                // starts downloads; updateSelectText re-enables it from the download callbacks.
                if (tvSelectAll.getText().toString().equals(getString(R.string.select_all))) {
                    selectAll();
                } else {
                    tvSelectAll.setEnabled(false);
                    downloadAll();
                    updateFavoriteStatus();
                }
            }
        });

        tvFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A new list is built from the set at the moment of the tap. The dialog is not
                    // dismissed here.
                    listener.response(new ArrayList<>(selectAttachments));
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Consume clicks on the content so they don't reach the dismissing root view
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // bIsBackAble comes from the base dialog; when set, a tap on the root outside the content
        // closes the dialog.
        if (bIsBackAble) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        return view;
    }

    /**
     * Resets the selection and replaces the rows. The rows come from ListUtil.deepCopyList; if
     * that returns an empty list, the caller's own objects are used, and later selection and path
     * changes are made on them.
     */
    public void setCallBack(FavoriteSelectAttachmentsDialogListener listener, List<MailAttachments> dataList) {
        this.listener = listener;
        selectAttachments.clear();
        this.dataList.clear();
        if (!ListUtil.isEmpty(dataList)) {
            List<MailAttachments> tempList = ListUtil.deepCopyList(dataList);
            if (!ListUtil.isEmpty(tempList)) {
                this.dataList.addAll(tempList);
            } else {
                this.dataList.addAll(dataList);
            }
        }
    }

    /**
     * Sets each attachment's selected flag to whether its local path is valid, and adds it to or
     * removes it from the set to match. For example, with three attachments of which one is
     * missing on disk, two end up selected and the missing one is dropped even if it was selected
     * before.
     */
    private void selectAll() {
        if (dataList == null) {
            return;
        }
        for (MailAttachments attachment : dataList) {
            attachment.selected = !AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath());
            if (attachment.selected) {
                selectAttachments.add(attachment);
            } else {
                selectAttachments.remove(attachment);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The label is "Download all" when at least one attachment has an invalid path, no download
     * flow running, and isSendByMe is false for its pkid; otherwise it is "Select all". With two
     * missing files, one already downloading and one sent by the user, the label is "Select all".
     * The button is always re-enabled here.
     */
    private void updateSelectText() {
        if (dataList != null && tvSelectAll != null) {
            boolean hasInvalidAttachment = false;
            for (MailAttachments attachmentTemp : dataList) {
                if (AttachmentUtil.pathIsInvalid(attachmentTemp.getAbsolutePath())) {
                    String attachmentKey = BusinessFlow.createDownloaderAttachmentKey(attachmentTemp);
                    if (!FlowManager.getInstance().hasFlow(attachmentKey) && !MailUidsDaoUtil.getInstance().isSendByMe(attachmentTemp.pkid)) {
                        hasInvalidAttachment = true;
                        break;
                    }
                }
            }
            if (hasInvalidAttachment) {
                tvSelectAll.setText(R.string.download_all);
            } else {
                tvSelectAll.setText(R.string.select_all);
            }
            tvSelectAll.setEnabled(true);
        }
    }

    /**
     * True when any attachment without a valid local path has a download flow registered under its
     * downloader key; attachments already on disk are skipped.
     */
    private boolean hasFlow() {
        boolean hasFlow = false;
        for (MailAttachments attachment : dataList) {
            if (!AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
                continue;
            }
            String attachmentKey = BusinessFlow.createDownloaderAttachmentKey(attachment);
            if (FlowManager.getInstance().hasFlow(attachmentKey)) {
                hasFlow = true;
                break;
            }
        }
        return hasFlow;
    }

    /**
     * Favorite is disabled while any download from this list is still running, so the selection
     * cannot be sent while files are still arriving.
     */
    private void updateFavoriteStatus() {
        if (tvFavorite == null) {
            return;
        }
        if (hasFlow()) {
            tvFavorite.setEnabled(false);
        } else {
            tvFavorite.setEnabled(true);
        }
    }

    /**
     * Starts a flow for each attachment that has an invalid path, no running flow, and is not sent
     * by the user. These match the conditions in updateSelectText, so "Download all" covers
     * exactly the rows that made the label appear. The list is rebound after each flow starts.
     */
    private void downloadAll() {
        for (MailAttachments attachmentTemp : dataList) {
            if (AttachmentUtil.pathIsInvalid(attachmentTemp.getAbsolutePath())) {
                String attachmentKey = BusinessFlow.createDownloaderAttachmentKey(attachmentTemp);
                if (!FlowManager.getInstance().hasFlow(attachmentKey)) {
                    if (!MailUidsDaoUtil.getInstance().isSendByMe(attachmentTemp.pkid)) {
                        addDownloadFlow(attachmentTemp);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts one download without a progress handler, so rows change only when the flow finishes.
     * On success, the row is updated only when the returned attachment_id matches this row's. On
     * failure, the label and favorite state are recomputed, but the list is not rebound and no
     * error is reported.
     */
    private void addDownloadFlow(MailAttachments attachment) {
        BusinessFlow.addDownloaderAttachmentFlow(attachment, attachment.inline == 1, new ChirpOperationCallback<MailAttachments, ChirpError>() {
            @Override
            public void succeeded(MailAttachments mailAttachments) {
                if (attachment.attachment_id.equals(mailAttachments.attachment_id)) {
                    attachment.setRelativePath(mailAttachments.getAbsolutePath());
                    attachment.selected = true;
                    selectAttachments.add(attachment);
                }
                adapter.notifyDataSetChanged();
                updateSelectText();
                updateFavoriteStatus();
                EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SYNC_ATTACHMENT_DOWNLOAD_STATUS, mailAttachments));
            }

            @Override
            public void failed(ChirpError error) {
                updateSelectText();
                updateFavoriteStatus();
            }
        }, percent -> {

        });
    }
}
