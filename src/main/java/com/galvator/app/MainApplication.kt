/*
 * Starts the app process. onCreate seeds the right-to-left preference once, resolves a release
 * channel, loads native libraries, applies that channel's feature flag overrides, and then
 * initializes ReactGlobals and edge-to-edge. Both onCreate and onConfigurationChanged build the
 * package lifecycle listener list lazily and store it in ReactGlobals.cachedListeners, so
 * whichever runs first fills it and the other reuses it. The React host comes from reactHostLazy
 * and is read through lazyHost.
 */
package com.galvator.app

import android.app.Application
import android.content.res.Configuration
import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop
import com.facebook.react.soloader.OpenSourceMergedSoMapping
import com.facebook.react.views.view.setEdgeToEdgeFeatureFlagOn
import com.facebook.soloader.SoLoader
import java.io.IOException
import java.util.ArrayList
import java.util.Locale
import unnamed.ApplicationListener
import unnamed.ErrorLogger
import unnamed.FlagOverrides
import unnamed.FlagOverridesDefault
import unnamed.HostFactory
import unnamed.HostHandle
import unnamed.ListenerProvider
import unnamed.LoaderRegistry
import unnamed.PackageRegistry
import unnamed.ReactGlobals
import unnamed.ReleaseChannel
import unnamed.RuntimeConfig
import unnamed.UnreachableGuard

class MainApplication : Application() {

    val reactHostLazy = lazy(
        HostFactory(6, this)
    )

    /**
     * Each read casts reactHostLazy.value to HostHandle, so a value of another type throws
     * ClassCastException.
     */
    val lazyHost: HostHandle
        get() = reactHostLazy.value as HostHandle

    /** The React host, read by the track player's boot and event broker; the same host as lazyHost. */
    val reactHost: HostHandle
        get() = lazyHost

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Collect the lifecycle listeners of all packages once and cache them.
        var listeners = ReactGlobals.cachedListeners
        // Null means no list has been built yet, while an empty list counts as built, so packages
        // without listeners are not queried again.
        if (listeners == null) {
            // Read the registry first so its static state is set up.
            LoaderRegistry.lazyPackages
            val providers = PackageRegistry.getPackages() as Iterable<ListenerProvider>
            val list = ArrayList<ApplicationListener>()
            for (provider in providers) {
                // Every provider is asked for its listeners with this application as argument.
                list.addAll(provider.createApplicationLifecycleListeners(this))
            }
            ReactGlobals.cachedListeners = list
            listeners = list
        }
        // Each cached listener is told of the new configuration.
        for (listener in listeners) {
            listener.onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Default the layout direction to RTL once, by seeding the
        // I18nManager SharedPreferences before React Native starts.
        val prefs = getSharedPreferences("galvator_startup", MODE_PRIVATE)
        // The marker lives in its own preferences file, so the two RTL flags are written only on
        // first launch, and later changes to them are not overwritten.
        if (!prefs.getBoolean("default_rtl_applied", false)) {
            getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", MODE_PRIVATE).edit()
                .putBoolean("RCTI18nUtil_allowRTL", true).apply()
            getSharedPreferences("com.facebook.react.modules.i18nmanager.I18nUtil", MODE_PRIVATE).edit()
                .putBoolean("RCTI18nUtil_forceRTL", true).apply()
            // apply writes asynchronously, and the marker is queued only after both flags.
            prefs.edit().putBoolean("default_rtl_applied", true).apply()
        }

        // Resolve the release channel; an unknown value falls back to STABLE.
        RuntimeConfig.channel = try {
            // Locale.ROOT keeps the uppercasing independent of the device language, so "stable"
            // always becomes STABLE.
            ReleaseChannel.valueOf("stable".uppercase(Locale.ROOT))
        } catch (e: IllegalArgumentException) {
            ReleaseChannel.STABLE
        }

        try {
            // Native libraries must load before any flag override or React setup below. On
            // IOException the error is reported and the rest of onCreate is skipped, leaving
            // flags, globals and listeners unset.
            SoLoader.init(this, OpenSourceMergedSoMapping)
        } catch (e: IOException) {
            ErrorLogger.report(e)
            return
        }

        // Apply the feature flag overrides for the release channel.
        when (RuntimeConfig.channel.ordinal) {
            0 -> ReactNativeFeatureFlagsCxxInterop.override(FlagOverridesDefault(0))
            1 -> ReactNativeFeatureFlagsCxxInterop.override(FlagOverrides(0))
            2 -> ReactNativeFeatureFlagsCxxInterop.override(FlagOverrides(1))
            else -> {
                // Any other ordinal ends onCreate here, before ReactGlobals.initialize runs.
                UnreachableGuard.noMatch()
                return
            }
        }
        // Reached only after one of the overrides above has been applied.
        ReactGlobals.initialize()
        setEdgeToEdgeFeatureFlagOn()

        // Collect the lifecycle listeners of all packages once and cache them.
        var listeners = ReactGlobals.cachedListeners
        if (listeners == null) {
            // Read the registry first so its static state is set up.
            LoaderRegistry.lazyPackages
            val providers = PackageRegistry.getPackages() as Iterable<ListenerProvider>
            val list = ArrayList<ApplicationListener>()
            for (provider in providers) {
                list.addAll(provider.createApplicationLifecycleListeners(this))
            }
            ReactGlobals.cachedListeners = list
            listeners = list
        }
        for (listener in listeners) {
            listener.onCreate(this)
        }
    }
}
