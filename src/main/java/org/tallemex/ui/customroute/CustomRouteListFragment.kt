/*
 * Lists the user's custom routes and sends each row action from the adapter's popup menu to the
 * view model, analytics, dialogs or the main activity. The view binding exists only between
 * onCreateView and onDestroyView. Observers are bound to viewLifecycleOwner, so loading and list
 * updates reach the view only while it exists. A toolbar menu item starts a sync, and loading
 * state shows or hides a progress bar.
 */
package org.tallemex.ui.customroute

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.tallemex.FullEdgeToEdge
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.analytics.track
import org.tallemex.databinding.FragmentCustomRouteListBinding
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.dialog.CustomRouteDeletionDialog
import org.tallemex.ui.main.MainActivity
import org.tallemex.ui.offline_maps.fragment.GenericRenameDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CustomRouteListFragment :
    BaseFragment(),
    CustomRouteListAdapterPopupMenuActions {
    /**
     * Nullable backing field, so onDestroyView can drop the view hierarchy while the fragment
     * itself lives on.
     */
    private var _binding: FragmentCustomRouteListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only call it while the view
     * exists.
     */
    val binding get() = _binding!!

    /**
     * A single null parameter is handed to the view model's Koin factory.
     */
    private val viewModel: CustomRouteListViewModel by viewModel { parametersOf(null) }

    override fun getScreenName() = "Profile//CustomRouteList"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCustomRouteListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.applyInsets(FullEdgeToEdge)

        binding.tbToolbar.inflateMenu(R.menu.custom_routes_sync_menu)
        // Returns true only for the sync item. Any other item returns false and is left unhandled
        // here.
        binding.tbToolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.m_sync) {
                viewModel.sync(requireContext())
                return@setOnMenuItemClickListener true
            }
            false
        }
        // Runs after the menu is inflated, so the sync item is already on the toolbar.
        initToolbar()
        initLoadingScreen()
        initRecyclerView()
    }

    private fun initToolbar() {
        binding.tbToolbar.title = requireContext().getString(R.string.custom_route_list_title)
        binding.tbToolbar.setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.colorTextDefault))
        binding.tbToolbar.navigationIcon =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_arrow_back_24dp,
            )
        binding.tbToolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun initLoadingScreen() {
        // Emits true or false and maps that to VISIBLE or GONE on the progress bar.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            _binding?.pbProgress?.visibility =
                if (isLoading) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun initRecyclerView() {
        val adapter = CustomRouteListAdapter(this)
        binding.rvCustomRoutes.adapter = adapter
        // Every emission replaces the adapter's list with submitList.
        viewModel.customRouteList.observe(viewLifecycleOwner) { routes ->
            adapter.submitList(routes)
        }
    }

    override fun onDestroyView() {
        // Cleared before super, so nothing reads the old view through binding after this point.
        _binding = null
        super.onDestroyView()
    }

    override fun open(uuid: String) {
        // If the host activity is not a MainActivity, the event is still tracked but nothing
        // opens.
        track(AnalyticsEvents.CustomRouteList.openRoute(), analytics)
        (activity as? MainActivity)?.goToCustomRouteBuilding(uuid)
    }

    override fun navigate(serializedRoute: String) {
        track(AnalyticsEvents.CustomRouteList.navigate(), analytics)
        // Starts MainActivity with the route passed as the "serializedRoute" string extra.
        val intent = Intent(requireActivity(), MainActivity::class.java)
        intent.putExtra("serializedRoute", serializedRoute)
        startActivity(intent)
    }

    override fun createCopy(uuid: String) {
        viewModel.createCopy(uuid)
        track(AnalyticsEvents.CustomRouteList.createCopy(), analytics)
    }

    override fun rename(uuid: String) {
        // The rename and its analytics event happen only inside the callback, once the dialog
        // returns a new name.
        GenericRenameDialog(requireContext(), R.string.custom_route_list_rename_title) { newName ->
            viewModel.rename(uuid, newName)
            track(AnalyticsEvents.CustomRouteList.renameRoute(), analytics)
        }.show()
    }

    override fun delete(uuid: String) {
        // The item count is read before viewModel.delete, while the route is still listed. For
        // example, with one row the size is 1, so after deleting it the fragment pops back. With
        // three rows the size is 3 and the screen stays.
        CustomRouteDeletionDialog(
            context = requireContext(),
            action = {
                // Leave the screen once the last remaining route is deleted
                val isLastItem = (binding.rvCustomRoutes.adapter as CustomRouteListAdapter).currentList.size == 1
                viewModel.delete(uuid)
                track(AnalyticsEvents.CustomRouteList.deleteRoute(), analytics)
                if (isLastItem) findNavController().popBackStack()
            },
        )
    }
}
