/*
 * Binds favorite file entries to image cells. A file already present under the favorites download
 * directory is drawn with Glide; otherwise a download starts and a progress ring shows until it
 * finishes. Each cell's root view is tagged with favoriteId plus the entry uri before any
 * asynchronous work, and every download callback checks that tag first, so a recycled cell now
 * showing another entry is left alone. Cell margins come from the adapter position modulo three,
 * with positions below 3 treated as the first row. An entry whose uri equals emptyImgUri is a
 * blank slot and hides its image.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.circleprogress.CircleProgressBar;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.util.AttachmentUtil;

import java.util.List;

public class FavoriteImagesAdapter extends BaseQuickAdapter<FavoriteDataModule.Meta, BaseViewHolder> {
    /**
     * Placeholder and error images for downloaded files; the branch for files already on disk
     * builds its own copy that also applies centerCrop.
     */
    private RequestOptions options_img = new RequestOptions().placeholder(R.drawable.image_loading_placeholder_square).error(R.drawable.image_error_placeholder_square);

    public String favoriteId;
    /**
     * Marker uri compared in convert; an entry carrying it is drawn as an empty cell with no file
     * lookup or download.
     */
    public static String emptyImgUri = "-1";

    /**
     * id is the favorite these entries belong to; it feeds both the download path and the cell
     * tags.
     */
    public FavoriteImagesAdapter(int layoutResId, @Nullable List<FavoriteDataModule.Meta> data, String id) {
        super(layoutResId, data);
        this.favoriteId = id;
    }

    /**
     * Picks 1 or 2 dp gaps from index: (index + 1) % 3 is 1 for the left column, 2 for the middle
     * and 0 for the right. Index 0 gives right 2 and bottom 2; index 4 gives left 1, top 2, right
     * 1, bottom 0; index 5 gives left 2 and top 2. The first row takes its vertical gap at the
     * bottom and later rows at the top. A position of -1 (RecyclerView.NO_POSITION) lands in the
     * right-column, first-row case.
     */
    private void parseMargin(ImageView img, int index) {
        int i = (index + 1) % 3;
        if (i == 0) {
            if (index < 3) {
                setMargins(img, DensityUtil.dp2px(GlobalCache.getContext(), 2),
                        0,
                        0,
                        DensityUtil.dp2px(GlobalCache.getContext(), 2));
            } else {
                setMargins(img,
                        DensityUtil.dp2px(GlobalCache.getContext(), 2),
                        DensityUtil.dp2px(GlobalCache.getContext(), 2),
                        0,
                        0);
            }
        }
        if (i == 1) {
            if (index < 3) {
                setMargins(img,
                        0,
                        0,
                        DensityUtil.dp2px(GlobalCache.getContext(), 2),
                        DensityUtil.dp2px(GlobalCache.getContext(), 2));
            } else {
                setMargins(img,
                        0,
                        DensityUtil.dp2px(GlobalCache.getContext(), 2),
                        DensityUtil.dp2px(GlobalCache.getContext(), 2),
                        0);
            }
        }
        if (i == 2) {
            if (index < 3) {
                setMargins(img, DensityUtil.dp2px(GlobalCache.getContext(), 1),
                        0,
                        DensityUtil.dp2px(GlobalCache.getContext(), 1),
                        DensityUtil.dp2px(GlobalCache.getContext(), 2));
            } else {
                setMargins(img,
                        DensityUtil.dp2px(GlobalCache.getContext(), 1),
                        DensityUtil.dp2px(GlobalCache.getContext(), 2),
                        DensityUtil.dp2px(GlobalCache.getContext(), 1),
                        0);
            }
        }
    }

    /**
     * Changes nothing when the view's layout params are not MarginLayoutParams; requestLayout
     * makes the new margins take effect on the next layout pass.
     */
    private static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteDataModule.Meta item) {
        View itemView = helper.itemView;
        // The tag is set before the early return and before any download starts, so callbacks from
        // an earlier bind of this view see a different tag and do nothing.
        itemView.setTag(favoriteId + item.uri);
        ImageView img = helper.getView(R.id.round_img);
        // Runs for blank cells too, since margins are set before the emptyImgUri check.
        parseMargin(img, helper.getAdapterPosition());
        View progressView = helper.getView(R.id.progress_circular_layout);
        CircleProgressBar progress = helper.getView(R.id.progress_circular_multi_img);
        progress.setAngleColor(GlobalCache.getContext().getResources().getColor(R.color.color_888888));

        // The blank case returns without touching progressView.
        if (emptyImgUri.equals(item.uri)) {
            img.setVisibility(View.GONE);
            return;
        }
        img.setVisibility(View.VISIBLE);
        String filePath = FavoriteUtil.getDownloadPath(favoriteId, item.hash);
        // With no valid local file, a download starts; the three callbacks below may arrive after
        // this view has been rebound.
        if (AttachmentUtil.pathIsInvalid(filePath)) {
            BusinessFlow.addDownloaderFavoriteFileFlow(favoriteId, item.uri, item.hash, new ChirpOperationCallback<String, ChirpError>() {
                @Override
                public void succeeded(String localPath) {
                    String targetId = (String) itemView.getTag();
                    // Draws only if the download landed at the path computed for this bind and the
                    // cell still shows the same entry.
                    if (filePath.equals(localPath) && TextUtils.equals(targetId, favoriteId + item.uri)) {
                        progressView.setVisibility(View.GONE);
                        Glide.with(GlobalCache.getContext()).load(localPath).apply(options_img).into(img);
                    }
                }

                @Override
                public void failed(ChirpError error) {
                    String targetId = (String) itemView.getTag();
                    if (TextUtils.equals(targetId, favoriteId + item.uri)) {
                        // The toast names the entry by its hash, formatted into the
                        // download-failed string; the cell then shows the error placeholder.
                        ToastUtil.showToast(String.format(mContext.getString(R.string.s_download_failed), item.hash));
                        progressView.setVisibility(View.GONE);
                        Glide.with(GlobalCache.getContext()).load(R.drawable.image_error_placeholder_square).into(img);
                    }
                }
            }, new ChirpSingleCallback<Integer>() {
                @Override
                public void callBack(Integer percent) {
                    String targetId = (String) itemView.getTag();
                    if (TextUtils.equals(targetId, favoriteId + item.uri)) {
                        // The ring shows only for 1 to 99; both 0 and 100 hide it, so a final 100
                        // hides it as well.
                        if (percent > 0 && percent < 100) {
                            progressView.setVisibility(View.VISIBLE);
                            progress.setPercent(percent);
                        } else {
                            progressView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            progressView.setVisibility(View.GONE);
            // Shadows the options field with a centerCrop variant, used only for files already on
            // disk.
            RequestOptions options_img = new RequestOptions().placeholder(R.drawable.image_loading_placeholder_square).error(R.drawable.image_error_placeholder_square).centerCrop();
            Glide.with(GlobalCache.getContext()).load(filePath).apply(options_img).into(img);
        }
    }
}
