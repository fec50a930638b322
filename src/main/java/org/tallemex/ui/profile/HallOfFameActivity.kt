package org.tallemex.ui.profile

import android.os.Bundle
import org.tallemex.R
import org.tallemex.databinding.ActivityHallOfFameBinding
import org.tallemex.ui.base.BaseActivity

/** The hall of fame: every archived event of the user, opened from the profile's "show all". */
class HallOfFameActivity : BaseActivity() {

    private lateinit var binding: ActivityHallOfFameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHallOfFameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.customToolbar.setTitle(R.string.profile_hall_of_fame_title)
        binding.customToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, HallOfFameFragment())
                .commit()
        }
    }

    override fun getScreenName(): String = "Profile/HallOfFame"
}
