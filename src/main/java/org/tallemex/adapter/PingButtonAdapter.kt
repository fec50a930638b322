/*
 * Shows discovered ping buttons in a diffing ListAdapter, where each row's look follows the
 * button's connection state and the wrapper's click flag. The view model's submitted lists are
 * compared by hardware address to match rows and by wrapper equality to decide a rebind. Tapping a
 * row hands the wrapped PingButton to the listener given in the constructor.
 */
package org.tallemex.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.R
import org.tallemex.databinding.ItemPingButtonBinding
import org.tallemex.ping.discovery.PingButton
import org.tallemex.ping.discovery.PingButtonState
import org.tallemex.ui.ping.PingViewModel

class PingButtonAdapter(
    private val clickListener: ((PingButton) -> Unit)
) : ListAdapter<PingViewModel.PingButtonWrapper, PingButtonAdapter.ViewHolder>(PingButtonDiffer()) {

    class PingButtonDiffer : DiffUtil.ItemCallback<PingViewModel.PingButtonWrapper>() {
        /**
         * Row identity is the hardware address alone, so a state change keeps the same row instead
         * of remove plus insert.
         */
        override fun areItemsTheSame(oldItem: PingViewModel.PingButtonWrapper, newItem: PingViewModel.PingButtonWrapper): Boolean =
            oldItem.button.hardwareAddress == newItem.button.hardwareAddress

        /**
         * Any difference in the wrapper, such as button state or isClicked, triggers a rebind.
         */
        override fun areContentsTheSame(oldItem: PingViewModel.PingButtonWrapper, newItem: PingViewModel.PingButtonWrapper): Boolean =
            oldItem == newItem

        /**
         * A non-null payload lets the item animator reuse the same holder rather than crossfading
         * a copy; because the payload overload of onBindViewHolder isn't overridden, the full bind
         * still runs.
         */
        override fun getChangePayload(oldItem: PingViewModel.PingButtonWrapper, newItem: PingViewModel.PingButtonWrapper): Any {
            return 0
        }
    }

    inner class ViewHolder(val binding: ItemPingButtonBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPingButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        setPingButtonName(holder.binding.buttonName, position, item.button)
        // Spinner and indicator background swap: CONNECTING shows the spinner and hides the
        // background, keeping its space, and every other state does the reverse.
        holder.binding.progress.visibility = if (item.button.state == PingButtonState.CONNECTING) View.VISIBLE else View.GONE
        holder.binding.clickIndicatorBackground.visibility = if (item.button.state == PingButtonState.CONNECTING) View.INVISIBLE else View.VISIBLE
        holder.binding.clickIndicator.visibility = when (item.isClicked) { true -> View.VISIBLE; else -> View.INVISIBLE }
        // Both branches set appearance and typeface so a recycled holder never keeps a FAILED
        // italic style; the typeface is set after setTextAppearance because the appearance can
        // replace it.
        if (item.button.state == PingButtonState.FAILED) {
            holder.binding.buttonName.setTextAppearance(R.style.PingButtonFailedText)
            holder.binding.buttonName.setTypeface(holder.binding.buttonName.typeface, Typeface.ITALIC)
        } else {
            holder.binding.buttonName.setTextAppearance(R.style.Text_Default)
            holder.binding.buttonName.setTypeface(holder.binding.buttonName.typeface, Typeface.NORMAL)
        }
        // Set again on every bind so the click reports the button bound last, not one from an
        // earlier use of this holder.
        holder.binding.root.setOnClickListener { clickListener(item.button) }
    }

    /**
     * The label number is one-based from the bind position, so position 0 shows "1". The address
     * suffix is its last five characters: "AA:BB:CC:DD:EE:FF" gives "EE:FF", and a shorter address
     * is used whole.
     */
    private fun setPingButtonName(textView: TextView, index: Int, button: PingButton) {
        textView.text = textView.context.getString(
            R.string.ping_button_name,
            (index + 1).toString(),
            button.hardwareAddress.takeLast(5)
        )
    }

}
