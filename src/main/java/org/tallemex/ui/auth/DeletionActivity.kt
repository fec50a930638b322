/*
 * Hosts DeleteAccountFragment as its only content, placing it in the root view of the inflated
 * layout.
 */
package org.tallemex.ui.auth

import android.os.Bundle
import org.tallemex.databinding.ActivityDeletionBinding
import org.tallemex.ui.base.BaseActivity

class DeletionActivity : BaseActivity() {

    private lateinit var binding: ActivityDeletionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeletionBinding.inflate(layoutInflater)

        // After recreation the fragment manager restores the existing fragment; replacing it again
        // would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.root.id, DeleteAccountFragment())
                .commit()
        }

        setContentView(binding.root)
    }
}
