// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.signals

/** Tells the ad server that a campaign's ad could not be used, and why. */
data class AdInvalidSignal(val sessionId: String, val campaignId: String, val errorReason: String)
