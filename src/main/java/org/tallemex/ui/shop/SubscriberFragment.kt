/*
 * Shows the subscriber screen. It inflates a view binding and hands its features RecyclerView to
 * the purchase base class. It watches the model's expiration date to fill the expiry label, wires
 * the back button to close the activity and loads a header image from the app assets. Every view
 * access goes through the binding, which exists only from onCreateView until onDestroy.
 */
package org.tallemex.ui.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import java.text.DateFormat
import java.util.Date

import org.tallemex.R
import org.tallemex.databinding.FragmentSubscriberBinding
import org.tallemex.ui.shop.purchase.BasePurchaseFragment
import org.tallemex.util.coilutil.loadWithConfig

class SubscriberFragment : BasePurchaseFragment() {
    override fun getScreenName() = "Market/Subscriber"
    private var _binding: FragmentSubscriberBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView or after onDestroy.
     */
    private val binding get() = _binding!!
    override val featuresRecycler: RecyclerView get() = binding.featuresRV

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSubscriberBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.expirationDate.observe(viewLifecycleOwner, Observer { date ->
            if (date != null && date.after(Date())) {
                val dateStr = DateFormat.getDateInstance(DateFormat.SHORT).format(date)
                binding.tvExpiration.text = getString(R.string.my_subscription_expires_button, dateStr)
            }
        })
        binding.shopBackBtn.setOnClickListener { activity?.finish() }

        binding.headerIV.loadWithConfig(
            "file:///android_asset/subscription_header.png", ImageView.ScaleType.CENTER_CROP
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
