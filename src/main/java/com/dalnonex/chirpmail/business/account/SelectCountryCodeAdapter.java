/*
 * Binds CountryCodeBean rows in a BaseQuickAdapter list, showing the code, the name and the
 * selected state. Each bind turns off auto-sizing on the name, sets a fixed size, then posts a
 * task that turns uniform auto-sizing back on.
 */
package com.dalnonex.chirpmail.business.account;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.bean.viewbean.CountryCodeBean;

import java.util.List;

public class SelectCountryCodeAdapter extends BaseQuickAdapter<CountryCodeBean,BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CountryCodeBean countryCodeBean) {
        TextView tvCountryCode = baseViewHolder.getView(R.id.tv_country_code);
        // The dimension is read in pixels, so the unit passed is COMPLEX_UNIT_PX to avoid scaling
        // it again.
        tvCountryCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_15));
        tvCountryCode.setText(countryCodeBean.code);

        TextView nameView = baseViewHolder.getView(R.id.tv_country_name);
        // A recycled row can still have auto-sizing on from an earlier bind, and a TextView
        // ignores setTextSize while auto-sizing is on; turning it off first lets the fixed size
        // apply.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(nameView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(R.dimen.sp_15));
        nameView.setText(countryCodeBean.name);
        // Runs after the new text is set, letting the name shrink from 17 sp down to 5 sp in 1 sp
        // steps to fit its width.
        nameView.post(new Runnable() {
            @Override
            public void run() {
                int minSize = 5;
                int maxSize = 17;
                int stepSize = 1;
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(nameView,minSize,maxSize,stepSize, TypedValue.COMPLEX_UNIT_SP);
            }
        });


        // Both branches are needed because rows are recycled; otherwise a reused row would keep an
        // earlier row's selected state.
        if (countryCodeBean.selected){
            baseViewHolder.itemView.setSelected(true);
        }else {
            baseViewHolder.itemView.setSelected(false);
        }

    }


    public SelectCountryCodeAdapter(int layoutResId, @Nullable List<CountryCodeBean> data) {
        super(layoutResId, data);
    }
}
