/*
 * Shows a tabbed pager of map styles and offline maps, and hides the tab strip when the adapter
 * supplies one page or fewer. setupTabLayout wires up the pager, the page-change analytics and the
 * tab titles, then picks the starting page from the launch intent's showPage extra. onNewIntent
 * makes that same choice again for later intents. The up button goes to the declared parent
 * activity, or simply finishes when none is declared.
 */
package org.tallemex.ui.offline_maps.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator

import kotlin.jvm.JvmStatic

import org.tallemex.R
import org.tallemex.databinding.ActivityOfflineMapsBinding
import org.tallemex.getColorFromAttr
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.offline_maps.adapter.OfflineMapsViewPagerAdapter
import org.tallemex.ui.offline_maps.fragment.MapsFreeAndSponsoredViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OfflineMapsActivity : BaseActivity() {

    companion object {
        const val EXTRA_PAGE_STYLES = "styles"
        const val EXTRA_PAGE_MAPS = "maps"
        const val EXTRA_SHOW_PAGE = "showPage"

        @JvmStatic
        fun getMapsIntent(context: Context): Intent =
            Intent(context, OfflineMapsActivity::class.java).apply {
                putExtra(EXTRA_SHOW_PAGE, EXTRA_PAGE_MAPS)
            }
    }

    private lateinit var binding: ActivityOfflineMapsBinding
    private val viewModel: MapsFreeAndSponsoredViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflineMapsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupTabLayout()

        viewModel.restoreMissingWorkers()

        binding.customToolbar.setNavigationOnClickListener {
            navigateUp()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            switchToPage(it)
        }
    }

    private fun switchToPage(intent: Intent) {
        // Without an adapter the count falls back to 1, so both a missing adapter and a
        // single-page pager leave the current page unchanged.
        if ((binding.offlineMapsViewPager.adapter?.itemCount ?: 1) <= 1) return
        // Any page other than the styles page opens the maps page
        when (intent.getStringExtra(EXTRA_SHOW_PAGE)) {
            // When the intent carries no extra, the current page stays as it is.
            null -> return
            EXTRA_PAGE_STYLES -> binding.offlineMapsViewPager.setCurrentItem(0, false)
            else -> binding.offlineMapsViewPager.setCurrentItem(1, false)
        }
    }

    private fun setupTabLayout() {
        val pagerAdapter = OfflineMapsViewPagerAdapter(this)
        binding.offlineMapsViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 reports "MapStyles", and position 1 or any higher position reports
                // "Offline/Maps".
                val screenName = when (position) {
                    0 -> "MapStyles"
                    else -> "Offline/Maps"
                }
                analytics.trackScreenView(screenName)
            }
        })
        val shouldHideTabs = pagerAdapter.itemCount <= 1
        binding.offlineMapsTabLayout.visibility = if (shouldHideTabs) View.GONE else View.VISIBLE
        binding.offlineMapsViewPager.adapter = pagerAdapter
        // Keeps one page on each side of the visible one built, so with two pages both stay alive.
        binding.offlineMapsViewPager.offscreenPageLimit = 1

        val brandColor = getColorFromAttr(R.attr.brandColor)
        binding.offlineMapsTabLayout.apply {
            setSelectedTabIndicatorColor(brandColor)
            setTabTextColors(
                ContextCompat.getColor(this@OfflineMapsActivity, R.color.textMedium),
                brandColor
            )
        }
        TabLayoutMediator(
            binding.offlineMapsTabLayout,
            binding.offlineMapsViewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    0 -> tab.text = getString(R.string.map_styles_title)
                    1 -> tab.text = getString(R.string.offline_maps_my_maps_title)
                }
            }
        ).attach()

        val intent = getIntent()
        // This must run after the adapter is assigned above, otherwise the guard in switchToPage
        // sees no adapter and ignores the extra.
        switchToPage(intent)
    }

    private fun navigateUp() {
        val upIntent: Intent? = NavUtils.getParentActivityIntent(this)
        if (upIntent == null) {
            finish()
            return
        }
        // CLEAR_TOP removes the activities above an existing parent instance in the task rather
        // than stacking another copy of the parent on top.
        upIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(upIntent)
        finish()
    }
}
