/*
 * Shows the layers for a map area and lets the user toggle or configure each one. Callers build
 * the intent with getIntent, which packs the bounds; onCreate reads them back into the view model,
 * which filters the layers and feeds them to the adapter through LiveData. Tapping a row toggles
 * its selection in the view model, and the settings action opens LayerSettingsActivity for that
 * layer's id.
 */
package org.tallemex.ui.layers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import org.tallemex.LayerListAdapter
import org.tallemex.NoBottomInset
import org.tallemex.R
import org.tallemex.databinding.ActivityLayersBinding
import org.tallemex.enableEdgeToEdge
import org.tallemex.applyInsets
import org.tallemex.ui.base.BaseActivity
import org.tallemex.ui.main.viewmodels.MainViewModel.LatLngZoomBounds
import org.koin.androidx.viewmodel.ext.android.viewModel

class LayerListActivity : BaseActivity() {

    private lateinit var binding: ActivityLayersBinding
    private val adapter = LayerListAdapter()
    private val model: LayerListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLayersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appBar = findViewById<View>(R.id.appBarTop)
        appBar.applyInsets(NoBottomInset)

        // A missing or wrongly typed extra becomes null, and that null is passed on to the view
        // model.
        @Suppress("DEPRECATION")
        model.setBounds(intent.getSerializableExtra(EXTRA_BOUNDS) as? LatLngZoomBounds)

        initRV()
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun initRV() {
        binding.layersRV.setHasFixedSize(true)
        binding.layersRV.adapter = adapter

        adapter.onClick = {
            model.toggleSelection(it)
        }
        adapter.onSettingsOpened = {
            startActivity(LayerSettingsActivity.getIntent(this, it.id))
        }

        // Each new list from the view model replaces the adapter's contents.
        model.layers.observe(this) {
            adapter.submitList(it)
        }
    }

    companion object {
        private const val EXTRA_BOUNDS = "bounds"

        @JvmStatic
        fun getIntent(context: Context, bounds: LatLngZoomBounds) =
            Intent(context, LayerListActivity::class.java).also {
                it.putExtra(EXTRA_BOUNDS, bounds)
            }
    }
}
