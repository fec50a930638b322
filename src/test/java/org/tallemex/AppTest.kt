package org.tallemex

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.tallemex.components.offline.OfflineManager
import org.tallemex.ui.goOnline
import org.robolectric.RobolectricTestRunner
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import stubserver.StubServer
import java.lang.reflect.Method
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The base of the tests that run the app as it joins itself: Robolectric creates BCXApplication from the manifest
 * (which starts Koin, the Room database and WorkManager), and the server stand-in answers on loopback with fresh
 * state for each test. Koin is stopped after each test.
 */
@RunWith(AppTest.Runner::class)
abstract class AppTest {

    /**
     * Robolectric, like a phone, installs the manifest's content providers before Application.onCreate only when
     * asked: WorkManager starts through one (androidx.startup's InitializationProvider). The phone's keystore is
     * there before the app starts too (the app's encrypted settings need it).
     */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
                .invoke(environment, true)
            sandbox.robolectricClassLoader.loadClass(AndroidKeyStoreForTests::class.java.name)
                .getMethod("install").invoke(null)
            // WorkManager and androidx.startup keep their instances in static fields, which outlive a test's
            // Application in this sandbox: forget them, so that this test's app starts its own (as a new process does)
            mapOf(
                "androidx.work.impl.WorkManagerImpl" to listOf("sDelegatedInstance", "sDefaultInstance"),
                "androidx.startup.AppInitializer" to listOf("sInstance")
            ).forEach { (name, fields) ->
                val c = sandbox.robolectricClassLoader.loadClass(name)
                fields.forEach { c.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
            }
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    protected val app: BCXApplication get() = RuntimeEnvironment.getApplication() as BCXApplication

    protected inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /**
     * A phone's package manager names the app's process after its package; Robolectric leaves
     * ApplicationInfo.processName null from sdk 28 on, so WorkManager takes the app for a secondary process and runs no
     * work. Name it, let WorkManager look again, and hand it the work enqueued so far (as after a start). The phone is
     * online: Wi-Fi, connected and validated (WorkManager's NetworkType.CONNECTED asks for both).
     */
    private fun runWorkInTheAppsProcess() {
        goOnline(app)

        app.applicationInfo.processName = app.packageName
        val workManager = WorkManagerImpl.getInstance(app)
        workManager.schedulers.filterIsInstance<GreedyScheduler>().forEach {
            it.javaClass.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
        }
        Executors.newSingleThreadExecutor().apply { submit { workManager.rescheduleEligibleWork() }.get(); shutdown() }
    }

    @Before
    fun startServer() {
        StubServer.start().reset()
        // on a phone the main screen opens with the app, and its components create the offline manager on the main
        // thread (the map SDK allows no other) before any worker asks for it
        get<OfflineManager>()
        runWorkInTheAppsProcess()
    }

    /**
     * The app's Koin modules are static, so every test's Koin shares their singleton holders: a singleton that a
     * thread of this app was still creating when Koin stopped would be the next app's. Once the creations under way
     * are done (each holds its holder's lock), drop them, so that the next app makes its own, as a new process does.
     */
    @After
    fun stopApp() {
        val singletons = GlobalContext.get().instanceRegistry.instances.values.toSet()
        stopKoin()
        singletons.forEach { synchronized(it) { it.dropAll() } }
    }

    /**
     * Runs the main looper and waits for background work (network, Room, workers) until [done] holds. The looper's
     * clock goes on as the time passes, so that what the app posts with a delay comes due as on a phone.
     */
    protected fun waitFor(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
