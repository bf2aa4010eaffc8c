/*
 * Binds quick-reply list rows. Each item's second value is a string resource id shown as the
 * title, and a first value of 0 adds a light icon to the left of the title.
 */
package com.dalnonex.chirpmail.business.mail;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import java.util.List;

public class QuickReplyAdapter extends BaseQuickAdapter<TwoTuple<Integer, Integer>, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, TwoTuple<Integer, Integer> item) {
        TextView tvTitle = helper.itemView.findViewById(R.id.tv_title);
        // The else branch clears the drawables because rows are recycled; without it, a reused row
        // could keep the icon from an earlier item.
        if (item.getFirst() == 0){
            Drawable drawable= ContextCompat.getDrawable(mContext, R.drawable.icon_light);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        }else {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
        }
        // getSecond unboxes to int, so setText treats the value as a resource id, not as text.
        tvTitle.setText(item.getSecond());
    }

    public QuickReplyAdapter(@Nullable List<TwoTuple<Integer, Integer>> data) {
        super(R.layout.item_quick_reply, data);
    }
}
