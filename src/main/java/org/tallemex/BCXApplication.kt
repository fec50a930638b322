/*
 * Boots the app process: it turns off WebView debugging, starts the map SDK, logging and crash
 * reporting, then starts the Koin container. After that it uses injected components to record
 * install or update analytics, apply data-sharing consent to Crashlytics, run migrations and start
 * the offline-map workers. The injected fields resolve lazily, so none of them is read before
 * startKoin runs in onCreate. The class also listens to the settings repository and reapplies the
 * consent-dependent Crashlytics state whenever a setting changes. As Coil's ImageLoaderFactory, it
 * supplies the app-wide image loader, which has a disk cache, network timeouts and a fetcher for
 * base64 URIs.
 */
package org.tallemex

import android.app.Application
import android.net.Uri
import android.webkit.WebView
import android.widget.Toast
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.mapboxsdk.Mapbox
import java.util.concurrent.TimeUnit
import kotlin.io.resolve
import okhttp3.OkHttpClient
import org.tallemex.adapter.adapterModule
import org.tallemex.components.componentsModule
import org.tallemex.components.initialComponentsModule
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.location.locationModule
import org.tallemex.components.migration.MigrationComponent
import org.tallemex.components.offline.MapCleanupWorker
import org.tallemex.components.offline.ResumeMapDownloadsWorker
import org.tallemex.components.smarttracking.SmartTrackingComponent
import org.tallemex.components.smarttracking.SmartTrackingLogger
import org.tallemex.converter.converterModule
import org.tallemex.mapbox.mapModule
import org.tallemex.repository.repositoryModule
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.timber.CriticalOnlyLoggingTree
import org.tallemex.ui.viewModelModule
import org.tallemex.ui.dialog.dialogModule
import org.tallemex.util.coilutil.CoilBase64Fetcher
import org.tallemex.worker.MigrationWorker
import org.tallemex.worker.sync.syncModule
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import timber.log.Timber

/**
 * Application entry point: sets up dependency injection, logging, crash reporting and background workers.
 */
class BCXApplication : Application(), SettingsRepository.SettingChangedListener, ImageLoaderFactory {

    companion object {
        const val ACTION_TRACKING_COMPLETED = "org.tallemex.TRACKING_COMPLETED"
        const val EXTRA_ID = "id"
        const val EXTRA_DISCARDED = "track_discarded"

    }

    /**
     * Stays null until Koin has started in onCreate, so every later read goes through a safe call;
     * while it is null, consent counts as not given.
     */
    private var settings: SettingsRepository? = null
    /**
     * Koin's inject delegates resolve on first access, so these fields must not be touched before
     * startKoin has run.
     */
    private val migrationComponent: MigrationComponent by inject()
    private val smartTrackingComponent: SmartTrackingComponent by inject()
    private val smartTrackingLogger: SmartTrackingLogger by inject()

    private val features by inject<FeatureFlagComponent>()
    private val analytics by inject<AnalyticsComponent>()
    private val auth by inject<BcxAuth>()

    /**
     * Starts the dependency injection container.
     * Plants a Timber tree that only logs critical messages.
     */
    override fun onCreate() {
        super.onCreate()

        // Changing WebView debugging can throw on devices without a usable WebView, so the catch
        // shows a toast and the launch carries on.
        try {
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (exception: Exception) {
            Toast.makeText(this, R.string.web_system_not_enabled, Toast.LENGTH_LONG).show()
        }

        Mapbox.getInstance(applicationContext)

        Timber.plant(CriticalOnlyLoggingTree())

        // Collection is switched on here, before Koin starts, and is then overwritten by
        // updateComponentsBasedOnSettings according to the user's consent.
        FirebaseCrashlytics.getInstance().apply {
            isCrashlyticsCollectionEnabled = true
        }

        startKoin {
            androidContext(this@BCXApplication)
            modules(listOf(initialComponentsModule, viewModelModule, repositoryModule, componentsModule,
                converterModule, adapterModule, syncModule, locationModule, dialogModule, mapModule))
        }

        // Registering the listener routes later setting changes to onChanged, and
        // increaseAppLaunchCount runs before logInstallAndUpdate reads appLaunchCount.
        settings = getKoinScope().get<SettingsRepository>().also { it.registerSettingsChangedListener(this) }
        settings?.increaseAppLaunchCount()
        logInstallAndUpdate()

        updateComponentsBasedOnSettings()

        MigrationWorker.schedule(this)
        migrationComponent.performMigrations()
        // The logger is installed only when both feature flags and the user's setting are on; if
        // settings is null, the setting counts as off.
        if (features.isSmartTrackingEnabled() && features.showSmartTrackingLogs()) {
            if (settings?.isSmartTrackingLoggingEnabled == true) {
                smartTrackingLogger.install(this)
            }
        }

        MapCleanupWorker.start(this)
        ResumeMapDownloadsWorker.start(this)

        smartTrackingComponent.validateAndAssertCorrectState()

        // observeForever has no lifecycle owner, so this observer stays for the whole process and
        // reports signed-out whenever the user becomes null.
        auth.getSubscribableUser().observeForever { user ->
            analytics.setSignedInDimension(user != null)
        }
    }

    /**
     * Tracks the low memory event and clears the image memory cache.
     */
    override fun onLowMemory() {
        super.onLowMemory()

        analytics.trackEvent(AnalyticsEvents.System.onLowMemory())
        // If the loader has no memory cache, the safe call makes this a no-op.
        Coil.imageLoader(this).memoryCache?.clear()
    }

    /**
     * The key is ignored, so any change reapplies the full consent state.
     */
    override fun onChanged(key: String?) {
        // settings changed, we need to inform
        // components about Crashlytics and DataSharing
        updateComponentsBasedOnSettings()
    }

    override fun onTerminate() {
        settings?.unregisterSettingsChangedListener(this)
        super.onTerminate()
    }

    private fun updateComponentsBasedOnSettings() {
        FirebaseCrashlytics.getInstance().apply {
            // Collection is disabled when settings is null or consent is missing, and a user id is
            // set only when crashId is non-null.
            isCrashlyticsCollectionEnabled = settings?.hasAgreedToDataSharing() == true
            settings?.crashId?.let { setUserId(it) }
        }
    }

    /**
     * Creates the app-wide Coil image loader.
     */
    override fun newImageLoader(): ImageLoader {
        // Images fade in over 200 ms and are cached on disk under coil_image_cache in the app
        // cache directory. Connecting may take up to 10 seconds, and reads and writes up to 30
        // seconds each.
        return ImageLoader.Builder(applicationContext)
            .crossfade(true)
            .crossfade(200)
            .diskCache {
                DiskCache.Builder()
                    .directory(cacheDir.resolve("coil_image_cache"))
                    .build()
            }
            .okHttpClient {
                OkHttpClient.Builder()
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .build()
            }.components(ComponentRegistry.Builder().apply {
                // provide a custom fetcher to handle base64 uris
                add(CoilBase64Fetcher.Factory(), Uri::class.java)
            }.build()).build()
    }

    private fun logInstallAndUpdate() {
        // For example, a null last version with a count of 1 tracks an install, a stored 8230000
        // tracks an update, and a stored 8230103 tracks neither. If settings is null, the whole
        // block is skipped.
        val lastVersion = settings?.getLastAppVersion()
        settings?.run {
            val count = appLaunchCount
            // app was installed if last version is undefined & launch count <= 1
            val wasInstalled = lastVersion == null && count <= 1
            // app was updated if last version is smaller than current version
            val wasUpdated = lastVersion != null && lastVersion < 8230103
            if (wasInstalled) {
                analytics.trackEvent(AnalyticsEvents.App.installed())
            } else if (wasUpdated) {
                analytics.trackEvent(AnalyticsEvents.App.updated())
            }

            // Storing 8230103 makes the next launch see an equal value, so that launch tracks
            // neither an install nor an update.
            setLastAppVersion(8230103)

            // This call runs on every launch where settings is available, whether or not an
            // install or update was tracked.
            analytics.trackDownload()
        }
    }
}
