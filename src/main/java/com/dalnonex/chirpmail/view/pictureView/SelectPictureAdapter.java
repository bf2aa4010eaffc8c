/*
 * Binds each media item to a grid cell: a thumbnail via Glide, a duration and video tag for
 * non-images, and the selection badge. It reads the checked list it shares with the presenter.
 * From that list it numbers checked cells in the order they were checked, and it masks unchecked
 * cells once the limit is reached.
 */
package com.dalnonex.chirpmail.view.pictureView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;

import java.util.List;

public class SelectPictureAdapter extends BaseQuickAdapter<SelectPictureModule, BaseViewHolder> {

    private Context context;
    /**
     * Same list instance as the presenter's checked list; the activity changes it, and this
     * adapter only reads it.
     */
    private List<SelectPictureModule> checkedItemList;
    private int maxSelectCount;
    private RequestOptions options_img = new RequestOptions()
            .placeholder(R.drawable.image_loading_placeholder_square)
            .error(R.drawable.image_error_placeholder_square);

    public SelectPictureAdapter(Context context, int layoutResId, List<SelectPictureModule> data, List<SelectPictureModule> checkedItemList, int maxSelectCount) {
        super(layoutResId, data);
        this.context = context;
        this.checkedItemList = checkedItemList;
        this.maxSelectCount = maxSelectCount;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectPictureModule item) {
        // 设置item的position
        item.position = holder.getAdapterPosition();
        // 设置图片
        ImageView imageview = holder.getView(R.id.iv_thumb);
        // Loads with the app-wide context from GlobalCache rather than this adapter's context
        // field.
        Glide.with(GlobalCache.getContext())
                .load(item.filePath)
                .apply(options_img)
                .into(imageview);
        // 设置是否已选中
        View mask = holder.getView(R.id.view_enable_bg);
        ImageView ivCheckBgImg = holder.getView(R.id.iv_badge);
        TextView tvCheckSeq = holder.getView(R.id.tv_badge);
        ivCheckBgImg.setSelected(item.isSelected);
        if (item.isSelected) {
            mask.setVisibility(View.GONE);
            // 获取它是第几个选中的
            for (int i=0; i<checkedItemList.size(); i++) {
                SelectPictureModule module = checkedItemList.get(i);
                if (module.position == item.position) {
                    tvCheckSeq.setText(String.valueOf(i+1));
                    break;
                }
            }
        } else {
            // Unchecked cells get the mask once the checked count reaches the limit; with a limit
            // of 6, the mask appears when 6 items are checked.
            if (checkedItemList.size() < maxSelectCount) {
                mask.setVisibility(View.GONE);
            } else {
                mask.setVisibility(View.VISIBLE);
            }
            tvCheckSeq.setText("");
        }
        holder.addOnClickListener(R.id.re_badge);
        holder.addOnClickListener(R.id.view_enable_bg);

        // 设置视频icon显示
        if (item.fileType == 1) {
            holder.setVisible(R.id.tv_duration, false);
            holder.setVisible(R.id.iv_video_tag, false);
        } else {
            // 设置显示时间
            holder.setVisible(R.id.iv_video_tag, true);
            holder.setVisible(R.id.tv_duration, true);
            holder.setText(R.id.tv_duration, TimeUtil.formatMillSecondClock(item.videoDuration));
        }

    }

}
