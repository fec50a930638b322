/*
 * Runs the account deletion screen: it shows the signed-in user's name and picture, collects a
 * password and optional feedback, and, after a confirmation dialog, passes them to
 * ProfileViewModel.deleteAccount. Results come back as events on deleteEventChannel. A wrong
 * password tints the field, completion clears the inputs, logs analytics and finishes the
 * activity, and a network failure shows an alert. Loading hides the inputs and blocks leaving. The
 * back callback and the toolbar listener are switched together, so back press and toolbar stay
 * locked while deletion runs.
 */
package org.tallemex.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import coil.load
import org.tallemex.NoBottomInset
import org.tallemex.R
import org.tallemex.applyInsets
import org.tallemex.collectLatestWhileCreated
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.databinding.FragmentDeleteAccountBinding
import org.tallemex.ui.base.BaseFragment
import org.tallemex.ui.dialog.GenericAlertDialog
import org.tallemex.ui.profile.ProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * makes checkNotNull throw IllegalStateException.
     */
    private var _binding: FragmentDeleteAccountBinding? = null
    val binding: FragmentDeleteAccountBinding get() = checkNotNull(_binding)
    val pvm: ProfileViewModel by viewModel()

    override fun getScreenName() = "DeletionFragment"

    /**
     * Starts disabled so back behaves normally; once a Loading event enables it, back presses are
     * consumed and ignored.
     */
    private val lockScreen = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // do nothing
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDeleteAccountBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyInsets(NoBottomInset)

        // Tied to viewLifecycleOwner so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, lockScreen)

        binding.tbToolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.tbToolbar.setNavigationOnClickListener {
            // Closes the whole hosting activity instead of popping the fragment.
            requireActivity().finish()
        }

        binding.btnDeleteAccount.setOnClickListener {
            // The action lambda reads both fields when the user confirms, so any edits made while
            // the dialog is open are included.
            GenericAlertDialog(
                context = requireContext(),
                title = R.string.all_delete,
                message = R.string.settings_delete_account_explain,
                action = {
                    val currentPassword = binding.tietDeleteAccount.text.toString()
                    val deletionReason = binding.tietFeedback.text.toString()

                    pvm.deleteAccount(currentPassword, deletionReason, requireContext())
                }
            )
        }

        // A null user counts as not logged in, which hides the name, picture, password field and
        // its explanation and switches the feedback prompt text.
        pvm.user.observe(viewLifecycleOwner) {
            val isNotLoggedIn = it == null

            binding.tvUserName.isVisible = !isNotLoggedIn
            binding.tilDeleteAccount.isVisible = !isNotLoggedIn
            binding.mcvProfilePicContainer.isVisible = !isNotLoggedIn
            binding.tvEnterPwExplain.isVisible = !isNotLoggedIn
            binding.btnDeleteAccount.isEnabled = isNotLoggedIn
            binding.tvFeedbackExplain.text =
                requireContext().getString(if (!isNotLoggedIn) R.string.settings_delete_account_enter_comment else R.string.all_we_would_appreciate_your_feedback)

            binding.tvUserName.text = it?.userName
            binding.ivProfilePic.load(it?.profilePictureUrl)
        }

        binding.tietDeleteAccount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit //nop
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit //nop

            // The button is enabled only while the password has at least one character; a null
            // Editable counts as empty, so typing one letter enables it and clearing disables it.
            override fun afterTextChanged(s: Editable?) {
                val isEnabled = s?.isNotEmpty() ?: false
                binding.btnDeleteAccount.isEnabled = isEnabled
            }
        })

        pvm.deleteEventChannel.collectLatestWhileCreated(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileViewModel.WrongPassword -> {
                    // Only the text colour changes; the entered password stays in the field.
                    binding.tietDeleteAccount.setTextColor(ContextCompat.getColor(requireContext(), R.color.authErrorColor))
                }
                is ProfileViewModel.DeletionComplete -> {
                    // Inputs are cleared before the activity finishes.
                    binding.tietDeleteAccount.text?.clear()
                    binding.tietFeedback.text?.clear()
                    analytics.trackEvent(AnalyticsEvents.Settings.deleteUser())
                    requireActivity().finish()
                }
                is ProfileViewModel.NoNetwork -> {
                    GenericAlertDialog(
                        context = requireContext(),
                        title = R.string.all_something_went_wrong,
                        message = R.string.all_check_internet_connection,
                        action = { }
                    )
                }
                is ProfileViewModel.Loading -> {
                    // event.b true means deletion is in progress: the progress views appear, the
                    // button stops taking clicks and both input cards disappear.
                    binding.tvDeleting.isVisible = event.b
                    binding.pbLoading.isVisible = event.b
                    binding.btnDeleteAccount.isClickable = !event.b
                    binding.mcvReason.isVisible = !event.b
                    binding.mcvPassword.isVisible = !event.b
                    // Enabling lockScreen here means back presses do nothing until a Loading event
                    // with false arrives.
                    lockScreen.isEnabled = event.b

                    if (event.b) {
                        // With no listener, the toolbar arrow does nothing during deletion; the
                        // else branch restores the same finish behaviour set up when the view was
                        // created.
                        binding.tbToolbar.setNavigationOnClickListener(null)
                    } else {
                        binding.tbToolbar.setNavigationOnClickListener {
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view hierarchy alive through the
        // binding.
        _binding = null
        super.onDestroyView()
    }
}
