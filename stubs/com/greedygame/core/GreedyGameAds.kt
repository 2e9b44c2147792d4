// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core

import android.app.Application
import ads.ActivityTracker
import ads.AssetCache

/** The SDK singleton, made by h.initWith: it tracks the current activity and caches assets. */
class GreedyGameAds(@JvmField val config: AppConfig) {
    @JvmField val core = Core(AssetCache(AppConfig.basePath))

    fun a(): Core = core

    /** s.r is the current activity; a() is the asset cache. */
    class Core(private val cache: AssetCache) {
        @JvmField val s: ActivityTracker = ActivityTracker.getInstance()

        fun a(): AssetCache = cache
    }

    companion object h {
        @get:JvmName("getINSTANCE\$com_greedygame_sdkx_core")
        internal var INSTANCE: GreedyGameAds? = null

        fun initWith(config: AppConfig, listener: Any?) {
            AppConfig.basePath = config.context.filesDir.absolutePath + "/greedygame"
            (config.context.applicationContext as Application).registerActivityLifecycleCallbacks(ActivityTracker.getInstance())
            INSTANCE = GreedyGameAds(config)
        }
    }
}
