package org.tallemex.ui.profile

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.tallemex.AppTest
import org.tallemex.R
import org.tallemex.model.ArchivedEvent
import org.tallemex.repository.AppDatabase
import org.tallemex.ui.main.MainActivity

/**
 * J104: the profile's hall-of-fame card ("show all") opens HallOfFameActivity, which lists every archived event
 * under its year.
 */
class HallOfFameTest : AppTest() {

    @Test
    fun showAllListsTheArchivedEventsByYear() {
        val events = listOf(
            ArchivedEvent("ch-2023", "Winter riders", "#3366FF", 2023, "http://127.0.0.1:8765/static/icon/event.png", null, 0),
            ArchivedEvent("ch-2024a", "Bike to work", "#FF6633", 2024, "http://127.0.0.1:8765/static/icon/event.png", null, 1),
            ArchivedEvent("ch-2024b", "City cycling", "#33AA33", 2024, "http://127.0.0.1:8765/static/icon/event.png", null, 2),
        )
        thread { get<AppDatabase>().eventDao().insertAndReplaceArchivedEvents(events) }.join()

        val main = Robolectric.buildActivity(
            MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("skipOnboarding", true)
        ).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.bottom_bar_item_profile
        val profileList = main.findViewById<RecyclerView>(R.id.rv_profile)
        var showAll: View? = null
        waitFor { showAll = profileList.scrollToShown { it.id == R.id.showArchivedEvents }; showAll != null }
        showAll!!.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(HallOfFameActivity::class.java.name, started.component?.className)
        val hallOfFame = Robolectric.buildActivity(HallOfFameActivity::class.java, started).setup().get()
        val list = hallOfFame.findViewById<RecyclerView>(R.id.rvArchivedEvents)
        waitFor { list.adapter?.itemCount == 5 }

        // newest year first, each year followed by its events
        val shown = list.allViews.filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertEquals(listOf("2024", "Bike to work", "City cycling", "2023", "Winter riders"), shown)
    }
}
