package org.tallemex.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R

class OnboardingItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    val tvDescription: TextView = itemView.findViewById(R.id.tvDescription)
    val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
    val card: CardView = itemView.findViewById(R.id.card)
}
