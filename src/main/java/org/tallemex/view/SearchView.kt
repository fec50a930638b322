package org.tallemex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import org.tallemex.databinding.ViewSearchviewBinding
import org.tallemex.showKeyboard

/**
 * The search field of the map, the search screen, the tour search and the community: an edit text with a search icon
 * and a reset (close) icon. A locked search view is not editable; a click on it goes to its own click listener.
 */
class SearchView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding = ViewSearchviewBinding.inflate(LayoutInflater.from(context), this)

    private var textChangedListener: ((String) -> Unit)? = null
    private var resetListener: (() -> Unit)? = null

    val text: String
        get() = binding.searchText.text.toString()

    init {
        binding.searchText.doAfterTextChanged {
            updateCloseIcon()
            textChangedListener?.invoke(it?.toString() ?: "")
        }
        binding.closeIcon.setOnClickListener {
            setText(null)
            resetListener?.invoke()
        }
        updateCloseIcon()
    }

    fun setText(text: String?) {
        binding.searchText.setText(text)
        binding.searchText.setSelection(binding.searchText.text.length)
    }

    fun setHint(@StringRes hint: Int) {
        binding.searchText.setHint(hint)
    }

    fun setTextChangedListener(listener: (String) -> Unit) {
        textChangedListener = listener
    }

    fun setOnResetListener(listener: () -> Unit) {
        resetListener = listener
    }

    /** Makes the field read-only: a click on it is a click on this view. */
    fun lock() {
        binding.searchText.isFocusable = false
        binding.searchText.isCursorVisible = false
        binding.searchText.setOnClickListener { performClick() }
    }

    fun requestKeyboard() {
        binding.searchText.requestFocus()
        binding.searchText.showKeyboard()
    }

    private fun updateCloseIcon() {
        binding.closeIcon.isVisible = binding.searchText.text.isNotEmpty()
    }
}
