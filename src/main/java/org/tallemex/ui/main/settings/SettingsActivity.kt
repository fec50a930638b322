package org.tallemex.ui.main.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import org.tallemex.R
import org.tallemex.databinding.ActivitySettingsHostBinding
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.main.fragments.SettingsFragment

/**
 * Shows the settings outside the profile tab. It runs the profile graph from its settings screen,
 * so the settings share the profile graph's view model as they do in the tab.
 */
class SettingsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SECTION = "section"

        @JvmStatic
        fun getIntent(context: Context, section: Int): Intent =
            Intent(context, SettingsActivity::class.java).putExtra(EXTRA_SECTION, section)
    }

    private lateinit var binding: ActivitySettingsHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsHostBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.customToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val host = supportFragmentManager.findFragmentById(binding.fragmentContainer.id) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(binding.fragmentContainer.id, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val navController = host.navController
        val graph = navController.navInflater.inflate(R.xml.bottom_bar_item_profile)
        graph.setStartDestination(R.id.settingsFragment)
        val args = Bundle().apply {
            putInt(SettingsFragment.ARG_SECTION, intent.getIntExtra(EXTRA_SECTION, 0))
        }
        navController.setGraph(graph, args)
    }
}
