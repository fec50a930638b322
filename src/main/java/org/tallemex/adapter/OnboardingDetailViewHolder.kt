/*
 * Holds one onboarding row's child views, looked up once by id when the holder is created so
 * binding never searches the view tree again.
 */
package org.tallemex.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R

class OnboardingDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
    val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    /**
     * Found here like the others but not written by the onboarding bind.
     */
    val tvTags: TextView = itemView.findViewById(R.id.tvTags)
}
