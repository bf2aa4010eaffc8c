/*
 * Supplies a RecyclerView adapter with a fixed set of three drawable pages. Each page inflates
 * item_guide, and its holder looks up the ImageView once, so binding only swaps the drawable.
 */
package com.dalnonex.chirpmail.business.welcome

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dalnonex.chirpmail.R

class GuideVp2Adapter(val context: Context) : RecyclerView.Adapter<GuideVp2Adapter.GuideViewHolder>() {

    class GuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: ImageView = itemView.findViewById(R.id.guide_vp_img)
    }

    /**
     * List order is display order, so position 0 shows vp_guide_3. The item count comes from this
     * list, so adding a drawable here adds a page.
     */
    private val imgList: List<Int> = listOf(
        R.drawable.vp_guide_3, R.drawable.vp_guide_1, R.drawable.vp_guide_2
    )


    override fun onBindViewHolder(holder: GuideViewHolder, position: Int) {
        holder.img.setImageResource(imgList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GuideViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_guide, parent, false)
        return GuideViewHolder(view)
    }

    override fun getItemCount(): Int {
        return imgList.size
    }

}
