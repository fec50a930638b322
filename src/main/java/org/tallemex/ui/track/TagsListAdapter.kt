/*
 * Builds a sectioned RecyclerView list of tags. setItems flattens the tags into a sequence of
 * headers, each followed by its tags. getItemViewType picks one of three row kinds from each
 * entry's class and source, and onBindViewHolder fills the matching holder. Server tags show a
 * switch, while client tags show an editable name with save and delete buttons. Every user action
 * on a row goes to the TagCallback, and the adapter never changes its own list in response.
 */
package org.tallemex.ui.track

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import org.tallemex.R
import org.tallemex.model.TrackTagWithVisibility
import timber.log.Timber

class TagsListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_CATEGORY = 0
        private const val TYPE_SERVER = 1
        private const val TYPE_CLIENT = 2
    }

    /**
     * Holds TagCategory headers and TrackTagWithVisibility rows mixed together, in display order.
     */
    private val items = mutableListOf<Any>()
    /**
     * A row action taken before setTagCallback has run throws, because this property is lateinit.
     */
    private lateinit var tagCallback: TagCallback

    fun setTagCallback(tagCallback: TagCallback) {
        this.tagCallback = tagCallback
    }

    /**
     * Replaces the whole list and redraws every row. For example, a visible client tag A, a hidden
     * client tag B and a hidden server tag C give four items: user header, A, provided header, C.
     * B is dropped, but server tags stay listed whatever their visibility.
     */
    fun setItems(newItems: List<TrackTagWithVisibility>) {
        items.clear()

        // User tags
        val userTags = newItems
            .filter { it.tag.source == "client" }
            .filter { it.visible }

        // A section with no tags gets no header either.
        if (userTags.isNotEmpty()) {
            items.add(TagCategory(label = context.getString(R.string.tags_category_user)))
            items.addAll(userTags)
        }

        // Server provided tags
        val serverTags = newItems
            .filter { it.tag.source == "server" }

        // Hidden server tags stay listed with their switch off, so they can be turned back on.
        if (serverTags.isNotEmpty()) {
            items.add(
                TagCategory(
                    label = context.getString(R.string.tags_category_provided),
                    hint = context.getString(R.string.all_show)
                )
            )
            items.addAll(serverTags)
        }

        // Every row is rebound, with no per-item change detection.
        notifyDataSetChanged()
    }

    /**
     * Sources other than server and client throw, but setItems adds only those two, so lists it
     * builds never reach that branch.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        Timber.e("$item")
        return when {
            item is TagCategory -> TYPE_CATEGORY
            item is TrackTagWithVisibility && item.tag.source == "server" -> TYPE_SERVER
            item is TrackTagWithVisibility && item.tag.source == "client" -> TYPE_CLIENT

            else -> throw IllegalArgumentException("Invalid type of data $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_CLIENT falls through to the else branch.
        return when (viewType) {
            TYPE_CATEGORY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tag_category, parent, false)
                CategoryViewHolder(view)
            }
            TYPE_SERVER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tag_switch, parent, false)
                ServerTagViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tag_editable, parent, false)
                ClientTagViewHolder(view)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed from the item, so it matches the holder that
        // onCreateViewHolder made for this position.
        when (getItemViewType(position)) {
            TYPE_CATEGORY -> {
                val item = items[position] as TagCategory
                (holder as CategoryViewHolder).run {
                    category.text = item.label
                    hint.text = item.hint
                }
            }
            TYPE_SERVER -> {
                val item = (items[position] as TrackTagWithVisibility)
                (holder as ServerTagViewHolder).run {
                    tagSwitch.text = item.tag.name
                    // remove onCheckedChangeListener to prevent it calling while init
                    tagSwitch.setOnCheckedChangeListener(null)
                    tagSwitch.isChecked = item.visible
                    // The new listener captures this position's item, replacing whatever a
                    // recycled holder kept from its previous row. Checked calls showTag, and
                    // unchecked calls hideTag.
                    tagSwitch.setOnCheckedChangeListener { _, isEnabled ->
                        if (isEnabled)
                            tagCallback.showTag(item)
                        else
                            tagCallback.hideTag(item)
                    }
                }
            }
            else -> {
                val tagItem = items[position] as TrackTagWithVisibility
                (holder as ClientTagViewHolder).run {
                    tagName.setText(tagItem.tag.name)
                    saveBtn.visibility = if (tagName.isInEditMode) View.VISIBLE else View.GONE
                    // Entering the field shows the save button, and leaving it hides the button.
                    tagName.onFocusChangeListener = View.OnFocusChangeListener { _, focused ->
                        saveBtn.visibility = if (focused) View.VISIBLE else View.GONE
                    }
                    tagName.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
                        override fun afterTextChanged(s: Editable?) {
                            // After every edit, blank text hides the save button and any other
                            // text shows it.
                            saveBtn.visibility = if (!s.isNullOrBlank()) View.VISIBLE else View.GONE

                        }
                    })

                    deleteBtn.setOnClickListener {
                        // Deleting a user tag only hides it, and setItems leaves it out once the
                        // list comes back with it marked not visible.
                        tagCallback.hideTag(tagItem)
                    }

                    saveBtn.setOnClickListener {
                        // The old name is the one this row was bound with, and the new name is the
                        // field's current text.
                        tagCallback.renameTag(tagItem.tag.name, tagName.text.toString())
                        saveBtn.visibility = View.GONE
                        // If the field had focus, clearing it also fires the focus listener with
                        // false, which hides save again.
                        tagName.clearFocus()
                    }
                }
            }
        }

    }

    /**
     * Header row. The hint is null for the user section and is then shown as empty text.
     */
    data class TagCategory(val label: String, val hint: String? = null)

    /**
     * The ids below must exist in item_tag_editable, because a missing one throws when the holder
     * is created.
     */
    class ClientTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagName: EditText = itemView.findViewById(R.id.tagName)
        val deleteBtn: ImageView = itemView.findViewById(R.id.tagDelete)
        val saveBtn: ImageView = itemView.findViewById(R.id.tagSave)
    }

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val category: TextView = itemView.findViewById(R.id.tagCategory)
        val hint: TextView = itemView.findViewById(R.id.tvHint)
    }

    class ServerTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tagSwitch: SwitchMaterial = itemView.findViewById(R.id.tagSwitch)
    }
}
