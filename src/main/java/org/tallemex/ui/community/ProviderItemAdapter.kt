/*
 * Renders community timeline cards in a RecyclerView, choosing between a news layout and an
 * embedded web-content layout based on each item's type string. getItemViewType maps that string
 * to a view-type constant, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * sends it to a bind method that fills views and wires the click, share and link handlers. Embed
 * cards load HTML into a WebView and stay hidden until the page finishes loading. The full post
 * appears only when the card's per-source flag allows it; otherwise the card shows a preview and a
 * dialog that passes the user's choice to the callback. Every click and share is tracked in
 * analytics before it is acted on.
 */
package org.tallemex.ui.community

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import coil.Coil
import coil.request.ImageRequest

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents.Plaza
import org.tallemex.components.analytics.track
import org.tallemex.model.NestedTimelineEvent
import org.tallemex.openLink
import org.tallemex.startActivitySafely
import org.tallemex.util.coilutil.loadWithConfig

/**
 * Receives the analytics sink used for every tracked event, and a callback that gets the Facebook
 * or Twitter enable choice made in the show-full dialog.
 */
class ProviderItemAdapter(
    private val analytics: AnalyticsComponent,
    private val callback: CommunityCallback,
) :
    ListAdapter<ProviderItemAdapter.NestedTimelineEventCard, ViewHolder>(NestedTimelineEventCardDiffUtil) {

    /**
     * Views are looked up once when the holder is built, so each later bind reuses them instead of
     * searching the layout again.
     */
    inner class EmbedViewHolder(itemView: View) : ViewHolder(itemView) {
        val webView: WebView = itemView.findViewById(R.id.embedWebView)
        val logoIV: ImageView = itemView.findViewById(R.id.embedLogoIV)
        val showFullPost: TextView = itemView.findViewById(R.id.embedShowFullPostTV)
        val shareIV: ImageView = itemView.findViewById(R.id.communityShareIV)
    }

    inner class NewsViewHolder(itemView: View) : ViewHolder(itemView) {
        val titleTV: TextView = itemView.findViewById(R.id.newsTitleTV)
        val descriptionTV: TextView = itemView.findViewById(R.id.newsDescriptionTV)
        val holderIV: ImageView = itemView.findViewById(R.id.newsIV)
        val shareIV: ImageView = itemView.findViewById(R.id.communityShareIV)
    }

    /**
     * Maps "news" to NEWS and "embed" to EMBED, and any other type to UNDEFINED.
     * onCreateViewHolder throws for UNDEFINED, so a submitted list must hold only these two types.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = getItem(position)
        return when (currentItem.item.type) {
            "news" -> NEWS
            "embed" -> EMBED
            else -> UNDEFINED
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            NEWS -> createNewsHolder(parent)
            EMBED -> createEmbedHolder(parent)
            else -> throw Exception("Unknown viewType $viewType")
        }
    }

    private fun createEmbedHolder(parent: ViewGroup): EmbedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.provider_embed_item_layout, parent, false)
        return EmbedViewHolder(view)
    }

    private fun createNewsHolder(parent: ViewGroup): NewsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.provider_news_item_layout, parent, false)
        return NewsViewHolder(view)
    }

    /**
     * Dispatches on the holder's class, not the view type. onCreateViewHolder only ever builds
     * these two classes, so every holder that reaches this method gets bound.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is EmbedViewHolder -> bindEmbedItem(holder, getItem(position))
            is NewsViewHolder -> bindNewsItem(holder, getItem(position))
        }
    }

    /**
     * A null title or description leaves that view's text unchanged. The share icon is shown only
     * when share_text has non-blank content, so a share_text of "  " hides it.
     */
    private fun bindNewsItem(holder: NewsViewHolder, data: NestedTimelineEventCard) {
        val item = data.item

        item.title?.let {
            holder.titleTV.text = it
        }

        item.description?.let {
            holder.descriptionTV.text = item.description
        }

        holder.holderIV.loadWithConfig(
            item.header_url,
            imageScaleType = ImageView.ScaleType.CENTER_CROP
        )

        holder.shareIV.drawable.setTint(CommunityUtil.getColor(holder.itemView.context, data))
        holder.shareIV.visibility =
            if (!item.share_text.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // Tracking runs first, so a tap is counted even when share_text is null and nothing is
        // shared.
        holder.shareIV.setOnClickListener {
            trackShare(item)
            item.share_text?.let {text ->
                share(it.context, text, item.share_subject)
            }
        }

        // A tap anywhere on the card opens external_url. A null url still records the click but
        // opens nothing.
        holder.itemView.setOnClickListener {
            trackClick(item)
            item.external_url?.let { url ->
                it.context.openLink(url)
            }
        }
    }

    private fun bindEmbedItem(holder: EmbedViewHolder, data: NestedTimelineEventCard) {
        val embedEvent = data.item
        // Sources other than facebook and twitter resolve to false, so they always take the
        // preview path below.
        val showSocialMediaContent = when (embedEvent.source) {
            "facebook" -> data.showFacebookContent
            "twitter" -> data.showTwitterContent
            else -> false
        }

        val color = CommunityUtil.getColor(holder.itemView.context, data)

        // hidden until the web content has finished loading
        holder.itemView.visibility = View.GONE

        val settings = holder.webView.settings;
        // JavaScript and DOM storage are switched on at every bind, before either branch below
        // loads HTML into the same WebView.
        settings.javaScriptEnabled = true;
        settings.domStorageEnabled = true

        if (showSocialMediaContent) {
            holder.logoIV.visibility = View.GONE
        } else {
            holder.logoIV.visibility = View.VISIBLE
        }

        // The full-content branch loads html and hides the show-full link. The preview branch
        // loads htm_preview, shows the link and sets the source logo.
        if (showSocialMediaContent) {
            holder.showFullPost.visibility = View.GONE

            embedEvent.html?.let {
                loadHtmlContent(holder.webView, it)
            }
        } else {
            holder.showFullPost.visibility = View.VISIBLE
            embedEvent.htm_preview?.let {
                loadHtmlContent(holder.webView, it)
            }

            Coil.imageLoader(holder.logoIV.context).enqueue(
                ImageRequest.Builder(holder.logoIV.context)
                    .data(
                        when (embedEvent.source) {
                            "facebook" -> R.drawable.ic_facebook_24dp
                            "twitter" -> R.drawable.ic_twitter_24dp
                            else -> 0
                        }
                    )
                    .target(holder.logoIV)
                    .build()
            )

            // Any source other than facebook, including unknown ones that reach this preview
            // branch, uses the Twitter dialog title.
            val titleRes = when (embedEvent.source) {
                "facebook" -> R.string.communityTab_facebook_showFull_alert_title
                else -> R.string.communityTab_twitter_showFull_alert_title
            }

            holder.showFullPost.setTextColor(color)
            // The dialog opens only when external_url is non-null, though the url itself is not
            // used. Because setCancelable(false) is set, the user must press confirm or cancel.
            // Each choice is tracked with source and id, and then passed to
            // updateSocialMediaSetting.
            holder.showFullPost.setOnClickListener { view ->
                embedEvent.external_url?.let {
                    MaterialAlertDialogBuilder(view.context)
                        .setTitle(titleRes)
                        .setMessage(R.string.communityTab_showFull_alert_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.communityTab_showFull_alert_confirm_title) { dialog, _ ->
                            Plaza.showFullContent(embedEvent.source, true, embedEvent.id).track(analytics)
                            updateSocialMediaSetting(embedEvent, true)
                            dialog.dismiss()
                        }.setNegativeButton(R.string.communityTab_showFull_alert_cancel_title) { dialog, _ ->
                            Plaza.showFullContent(embedEvent.source, false, embedEvent.id).track(analytics)
                            updateSocialMediaSetting(embedEvent, false)
                            dialog.dismiss()
                        }.create().show()
                }
            }
        }
        // A new client is installed at every bind and captures this card's event and holder, so
        // navigation and page-finished events from a recycled WebView act on the item currently
        // bound.
        holder.webView.webViewClient = object : WebViewClient() {
            // Every navigation the page attempts is treated as a card click. It is tracked, then
            // handed to an ACTION_VIEW intent through startActivitySafely. Returning true stops
            // the WebView from loading the URL itself.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                trackClick(embedEvent)
                val intent = Intent(Intent.ACTION_VIEW);
                intent.data = request?.url;
                view?.context?.let {
                    it.startActivitySafely(intent)
                };
                return true;
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // This reverses the GONE set at the start of bindEmbedItem, so the card appears
                // only once its HTML has rendered.
                holder.itemView.visibility = View.VISIBLE
            }
        }

        holder.shareIV.drawable.setTint(color)
        // Unlike news cards, embed cards also need mayShareCard to be true before the share icon
        // is shown.
        holder.shareIV.visibility =
            if (data.mayShareCard && !embedEvent.share_text.isNullOrBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        holder.shareIV.setOnClickListener {
            trackShare(embedEvent)
            embedEvent.share_text?.let { text ->
                share(it.context, text, embedEvent.share_subject)
            }
        }

        holder.itemView.setOnClickListener {
            trackClick(embedEvent)
            embedEvent.external_url?.let { url ->
                it.context.openLink(url)
            }
        }
    }

    private fun loadHtmlContent(webView: WebView, html: String) {
        webView.loadDataWithBaseURL(
            "",
            html,
            "text/html; charset=utf-8",
            "UTF-8", ""
        )
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser titled with R.string.all_share. The
     * subject extra is added only when subject is non-null.
     */
    private fun share(context: Context, text: String, subject: String?) {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
        }

        context.startActivity(
            Intent.createChooser(
                shareIntent,
                context.getString(R.string.all_share)
            )
        )
    }

    /**
     * Both tracking helpers report only the event id, never the URL or the text.
     */
    private fun trackClick(item: NestedTimelineEvent) {
        Plaza.openChildElement(item.id).track(analytics)
    }

    private fun trackShare(item: NestedTimelineEvent) {
        Plaza.share(item.id).track(analytics)
    }

    /**
     * Any source other than facebook or twitter is ignored, so the callback is not called for it.
     */
    private fun updateSocialMediaSetting(embedEvent: NestedTimelineEvent, value: Boolean) {
        when (embedEvent.source) {
            "facebook" -> callback.setFacebookEnabled(value)
            "twitter" -> callback.setTwitterEnabled(value)
        }
    }

    /**
     * These are the view-type ids returned by getItemViewType. Only NEWS and EMBED have holders,
     * so UNDEFINED always leads to the exception in onCreateViewHolder.
     */
    companion object {
        private const val UNDEFINED = 0
        private const val NEWS = 7
        private const val EMBED = 8
    }

    /**
     * Pairs an event with per-card display state: the Facebook and Twitter show-full flags read in
     * bindEmbedItem, the share permission checked only for embed cards, and a color string. The
     * card is passed whole to CommunityUtil.getColor.
     */
    data class NestedTimelineEventCard(
        val item: NestedTimelineEvent,
        val showFacebookContent: Boolean,
        val showTwitterContent: Boolean,
        val mayShareCard: Boolean,
        val color: String?
    )
}
