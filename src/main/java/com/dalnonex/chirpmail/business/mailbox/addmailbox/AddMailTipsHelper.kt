/*
 * Shows a drop-down tips popup under a title bar with FAQ and feedback entries. The content view
 * is inflated and measured before showing, so its measured width can be used to place the popup.
 * Both entries close the popup, and feedback also opens the feedback screen through the host.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dalnonex.chirpmail.R
import com.dalnonex.chirpmail.baselibrary.base.Host
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil
import com.dalnonex.chirpmail.business.personal.FeedbackActivity
import com.dalnonex.chirpmail.view.TitleBar

class AddMailTipsHelper(private val context: Context,
    private val host: Host
) {

    fun showTipsPopWindow(titleBar: TitleBar) {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.pop_layout_add_mail_guide, null, false)
        val popWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An empty ColorDrawable draws no color, so the popup keeps the look of its own layout.
        popWindow.setBackgroundDrawable(ColorDrawable())
        popWindow.isOutsideTouchable = true
        popWindow.isFocusable = true

        // The popup was built with WRAP_CONTENT for both sides, so both specs come out UNSPECIFIED
        // and the content measures at its natural size.
        val widthSpec = makeDropDownMeasureSpec(popWindow.width)
        val heightSpec = makeDropDownMeasureSpec(popWindow.height)
        contentView.measure(widthSpec, heightSpec)

        // measuredWidth stays zero until the measure call above runs. With Gravity.END, an x
        // offset of minus (width + 10dp) shifts the popup left by its own width plus a 10dp gap.
        popWindow.showAsDropDown(titleBar, -(popWindow.contentView.measuredWidth + DensityUtil.dp2px(context, 10f)), 0, Gravity.END)

        // The safe call skips the listener if the layout has no view with this id.
        contentView.findViewById<View>(R.id.tv_faq)?.setOnClickListener {
            popWindow.dismiss()
        }

        contentView.findViewById<View>(R.id.tv_feedback)?.setOnClickListener {
            popWindow.dismiss()
            host.startActivityWithinHost(Intent(context, FeedbackActivity::class.java))
        }

    }

    private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
        // WRAP_CONTENT (a negative constant) maps to UNSPECIFIED. A real size such as 300 maps to
        // EXACTLY 300.
        val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
    }

}
