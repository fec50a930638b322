/*
 * Shows a list of feature strings as RecyclerView rows, reading each string as HTML so that markup
 * inside it is rendered as styled text. setFeatures replaces the whole list and rebinds every row.
 * Each bind parses the string for its position with the Html overload that the running Android
 * version supports.
 */
package org.tallemex.adapter

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.text.Html
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R

class ShortPremiumFeatureAdapter : RecyclerView.Adapter<ShortPremiumFeatureAdapter.ViewHolder>() {

    private val features = mutableListOf<String>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val feature = itemView.findViewById<TextView>(R.id.feature)
    }

    /**
     * Copies the given elements into the adapter's own list. notifyDataSetChanged then redraws
     * every visible row, because no finer change information is tracked.
     */
    fun setFeatures(newFeatures: List<String>) {
        features.clear()
        features.addAll(newFeatures)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_premium_feature_short, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.feature.text =
            when {
                // The overload that takes a mode flag exists only from API 24 (N). Older versions
                // fall back to the single-argument form, which is deprecated on newer versions.
                SDK_INT >= N ->
                    Html.fromHtml(features[position], FROM_HTML_MODE_LEGACY)

                else ->
                    Html.fromHtml(features[position])
            }
    }

    override fun getItemCount(): Int {
        return features.size
    }
}
