// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.signals

/** Tells the ad server that a campaign's ad is ready. */
data class AdAvailableSignal(val sessionId: String, val campaignId: String)
