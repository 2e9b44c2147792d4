/*
 * Turns one ad, held in adContainer, into a ready ad or a reported failure. startMediation picks
 * or reuses a MediationBase for the ad and loads it; the mediation reports back through onAssets,
 * onError and onFailure. For HTML, video and interstitial formats, onAssets caches the assets and
 * then prepares a template through a TemplateManagerBridge shared per session, whose listeners
 * call onSuccess or onFailure here. adContainer, campaignBasePath, success and failure are
 * lateinit, so they must be set before startMediation or any callback runs. State shared across
 * processors lives in TemplateManagerBridge.bridges, MediationBase.instances, MediationRegistry
 * and the MystiqueV2 holder.
 */
package ads

import android.content.Context
import assets.AssetStatus
import com.greedygame.core.AppConfig
import com.greedygame.core.models.core.NativeMediatedAsset
import com.greedygame.core.network.model.responses.Ad
import com.greedygame.core.network.model.responses.TemplateMeta
import com.greedygame.core.signals.AdAvailableSignal
import com.greedygame.core.signals.AdInvalidSignal
import com.greedygame.mystique2.models.MediationType
import common.MediationException
import common.ProcessorCallback
import config.UnitConfig
import logging.Logger
import mediation.toMediationType
import mystique.MystiqueDownloadCallback
import mystique.MystiqueV2
import network.Downloader
import requests.AssetRequest
import results.AssetResult
import templates.TemplateDownloadCallback
import templates.TemplateManager
import utils.toFileName
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

internal class AdProcessor private constructor(builder: Builder) : ProcessorCallback,
	MediationEventListener {

	private val context = builder.context

	/**
	 * The !! here and on the three fields below make construction throw NullPointerException if
	 * the builder left any of them null.
	 */
	private val appConfig = builder.appConfig!!

	init {
		// Settings are required even though they are not kept here
		builder.settings!!
	}

	var assetManager = builder.assetManager!!
	var listener = builder.listener!!
	private val unitConfig = builder.unitConfig!!

	val mediationRegistry = MediationRegistry.instance

	/**
	 * Reading any of these four before it is assigned throws UninitializedPropertyAccessException.
	 */
	lateinit var adContainer: AdContainer
	lateinit var campaignBasePath: String
	lateinit var success: (AdContainer) -> Unit
	lateinit var failure: (String) -> Unit

	/**
	 * Reached when the template bridge reports success, as this processor is registered as its
	 * listener in prepareTemplate.
	 */
	override fun onSuccess() {
		notifySuccess(getAd())
	}

	override fun onError(error: String) {
		notifyFailure(error)
	}

	override fun onFailure(error: String) {
		notifyFailure(error)
	}

	/**
	 * Only HTML, video and interstitial ads need cached assets and a template. Every other format
	 * counts as ready as soon as the assets arrive.
	 */
	override fun onAssets(asset: NativeMediatedAsset) {
		when (AdFormat.resolve(getAd().partner)) {
			AdFormat.HTML, AdFormat.VIDEO, AdFormat.INTERSTITIAL -> cacheAssets(asset)
			else -> notifySuccess(getAd())
		}
	}

	/**
	 * The AdAvailable signal is dispatched before the success lambda runs. A null session or
	 * campaign id is replaced by a fixed placeholder in the signal only.
	 */
	private fun notifySuccess(ad: Ad) {
		Logger.d(TAG, "Ad processed: ${ad.sessionId}")
		val adAvailableSignal = AdAvailableSignal(
			sessionId = ad.sessionId ?: "null_session_id",
			campaignId = ad.campaignId ?: "null_campaign_id",
		)
		AdAvailableSignalDispatcher(adAvailableSignal, null).send()
		success(adContainer)
	}

	private fun getAd(): Ad = adContainer.ad

	private fun cacheAssets(asset: NativeMediatedAsset) {
		Logger.d(TAG, "Downloading native assets for ${getAd().sessionId}")
		val assets = asset.assetUrls()
		// The assets go under AppConfig.basePath, not under campaignBasePath, with immediate
		// download priority.
		val request = AssetRequest(assets, AppConfig.basePath, Downloader.AssetPriority.IMMEDIATE)

		assetManager.download(request, object : AssetManager.Callback {
			override fun onComplete(assetResult: AssetResult) {
				// Template preparation goes ahead whether the cache succeeds or fails, so a failed
				// asset download does not fail the ad. Only the log line differs.
				if (assetResult.status == AssetStatus.SUCCESS) {
					Logger.d(TAG, "Asset cache success ${getAd().sessionId}")
					prepareTemplate(asset)
				} else {
					Logger.d(TAG, "Asset cache failed: ${assetResult.message} ${getAd().sessionId}")
					prepareTemplate(asset)
				}
			}

		})
	}

	private fun prepareTemplate(asset: NativeMediatedAsset) {
		Logger.d(TAG, "Processing Native Ads hashcode: ${asset.hashCode()} ${getAd().sessionId}")
		val builder = TemplateManagerBridge.Builder(context)
		builder.assetManager = assetManager
		val ad = getAd()
		builder.ad = ad
		builder.partner = ad.partner
		builder.nativeAsset = asset
		builder.listener = this
		builder.campaignBasePath = campaignBasePath
		// The MediationException is not caught here, so it reaches whoever delivered the assets.
		if (builder.context == null || builder.partner == null) {
			Logger.d("TMBridg", "Need all the objects to construct the object")
			throw MediationException()
		}

		// One bridge per session, shared by every processor waiting on it
		val bridges = TemplateManagerBridge.bridges
		// Bridges are keyed by the session id's hash code. Every ad with a null session id uses
		// key 0.
		var bridge = bridges[ad.sessionId?.hashCode() ?: 0]
		if (bridge != null) {
			Logger.d("TMBridg", "TemplateManagerBridge already created for ${builder.ad?.sessionId}")
			val templateListener = builder.listener!!
			// If the bridge has no list under its own session key, the call does nothing and this
			// processor is not added.
			bridge.listeners[bridge.sessionId.hashCode()]?.add(templateListener)
		} else {
			Logger.d("TMBridg", "TemplateManagerBridge newly created for ${builder.ad?.sessionId}")
			bridge = TemplateManagerBridge(builder)
			bridges[builder.ad?.sessionId?.hashCode() ?: 0] = bridge
		}

		Logger.d("TMBridg", "Preparing Template ${bridge.ad.sessionId} with state ${bridge.state}")
		// NOT_STARTED starts preparation. PREPARED and FAILED notify every waiting listener at
		// once and drop the bridge. Any other state, such as PREPARING, does nothing, so the
		// listener waits for the preparation already running.
		when (bridge.state) {
			TemplateState.NOT_STARTED -> {
				bridge.state = TemplateState.PREPARING
				val templateMeta: TemplateMeta = bridge.ad.templateMeta
				val version = templateMeta.version()
				if (version == "v1") {
					Logger.d("TMBridg", "Preparing V1 template for ${bridge.ad.sessionId}")
					// The local path is campaignBasePath, the separator, the file name built from
					// the template url followed by the session id, and ".png". For example, base
					// "/c" gives "/c/<name>.png".
					val templatePath = bridge.campaignBasePath + File.separator +
						toFileName("${templateMeta.url}${bridge.ad.sessionId}") + ".png"
					templateMeta.localPath = templatePath
					val managerBuilder = TemplateManager.Builder(bridge.context)
					managerBuilder.assetInterface = bridge
					managerBuilder.callback = bridge
					managerBuilder.unitPathMap = hashMapOf(templatePath to templateMeta.url)
					managerBuilder.nativeAdAsset = bridge.nativeAdAsset
					managerBuilder.listener = bridge.TemplateListener()
					var templateManager: TemplateManager? = null
					// If either value is missing, templateManager stays null and the !! below
					// throws.
					if (managerBuilder.assetInterface != null && managerBuilder.unitPathMap != null) {
						templateManager = TemplateManager(managerBuilder)
					} else {
						Logger.d("TemMngr", "[ERROR] Need all the objects to create the Object")
					}
					val manager = templateManager!!
					Logger.d("TemMngr", "Downloading template json")
					val urls = manager.unitPathMap!!.values.toList()
					// TemplateDownloadCallback receives the result for every url in unitPathMap,
					// which here holds only the one template url.
					manager.assetInterface.download(
						urls,
						TemplateManager.downloadOptions,
						TemplateDownloadCallback(manager, urls)
					)
				} else if (version == "v2") {
					Logger.d("TMBridg", "Preparing V2 template for ${bridge.ad.sessionId}")
					val mediationType: MediationType = toMediationType(bridge.partner)
					val templateListener = bridge.TemplateListener()
					val templateUrl = bridge.ad.templateMeta.url
					val mystique = MystiqueV2.Holder.instance
					synchronized(mystique) {
						mystique.context = bridge.context
						mystique.assetInterface = bridge
						mystique.templateUrl = templateUrl
						mystique.listener = templateListener
						Logger.d("MystqV2", "Initialised Mystiquev2 for $templateUrl")
						// The same lock covers the download, so another preparation cannot replace
						// this url and listener before it starts.
						val url = mystique.templateUrl
						Logger.d("MystqV2", "Preparing template assets for $url")
						// With an empty template url nothing is downloaded, and the listener is
						// told of success straight away.
						if (url.isEmpty()) {
							Logger.d("MystqV2", "Url is empty. Will use default templates")
							mystique.listener?.onSuccess()
						} else {
							mystique.assetInterface.download(
								listOf(url),
								MystiqueV2.downloadOptions,
								MystiqueDownloadCallback(mystique, url)
							)
						}
					}
				} else {
					// The bridge fails as a failed template does, so later requests get the failure.
					bridge.state = TemplateState.FAILED
					// The bridge stays in the map. A later request for this session therefore
					// takes the FAILED branch, which notifies it and removes the bridge.
					val waiting = bridge.listeners[bridge.sessionId.hashCode()]
					if (waiting != null) {
						for (templateListener in waiting) {
							Logger.d("TMBridg", "Template prep failed ${bridge.ad.sessionId}")
							templateListener.onFailure("Template version received is invalid")
						}
						waiting.clear()
					}
				}
			}
			// Once every waiting listener is notified, the list is cleared and the bridge removed.
			// A later request for the same session creates a new bridge and starts again from
			// NOT_STARTED.
			TemplateState.PREPARED -> {
				val waiting = bridge.listeners[bridge.sessionId.hashCode()]
				if (waiting != null) {
					for (templateListener in waiting) {
						templateListener.onSuccess()
					}
				}
				bridge.listeners[bridge.sessionId.hashCode()]?.clear()
				TemplateManagerBridge.bridges.remove(bridge.sessionId.hashCode())
			}
			TemplateState.FAILED -> {
				val waiting = bridge.listeners[bridge.sessionId.hashCode()]
				if (waiting != null) {
					for (templateListener in waiting) {
						// The empty message reaches notifyFailure in each waiting processor. There
						// the signal reports "Campaign Unavailable", while the failure lambda
						// receives "".
						templateListener.onFailure("")
					}
				}
				bridge.listeners[bridge.sessionId.hashCode()]?.clear()
				TemplateManagerBridge.bridges.remove(bridge.sessionId.hashCode())
			}
			else -> {
			}
		}
	}

	private fun notifyFailure(message: String) {
		// The fallback text applies to the signal only. The log and the failure lambda get the
		// original message, even when it is empty.
		val msg = message.ifEmpty { "Campaign Unavailable" }
		Logger.d(TAG, "[ERROR] ${getAd().sessionId} Ad processing error: $message")
		val invalidSignal = AdInvalidSignal(
			sessionId = getAd().sessionId ?: "null",
			campaignId = getAd().campaignId ?: "null",
			errorReason = msg
		)
		AdInvalidSignalDispatcher(invalidSignal, null).send()
		failure(message)
	}


	fun startMediation() {
		// A null partner or a null or empty placement id fails the ad through the failure path
		// before any mediation object is built.
		val placementId = getAd().partner?.placementId
		if (placementId.isNullOrEmpty()) {
			notifyFailure("Placment id is either empty or null")
			return
		}
		val builder = MediationBase.Builder(context)
		builder.adContainer = adContainer
		// A null partner leaves builder.partner unset, and the check below then throws.
		adContainer.ad.partner?.let { builder.partner = it }
		builder.appConfig = appConfig
		builder.settings = appConfig.settings
		builder.basePath = AppConfig.basePath
		builder.assetManager = assetManager
		builder.mediationListener = this
		builder.listener = listener
		builder.unitConfig = unitConfig
		if (builder.partner == null || builder.mediationListener == null || builder.listener == null) {
			Logger.d("MedBase", "[ERROR] Need all the objects to create the MediationBase")
			throw MediationException()
		}

		// Mediation bases are shared per ad; a new listener is appended to an existing one
		val instances = MediationBase.instances
		// Mediation bases are shared by ad key, so a second processor for the same ad joins the
		// existing base instead of loading a new one.
		var mediationBase = instances[MediationBase.keyOf(builder.adContainer.ad)]
		if (mediationBase != null) {
			Logger.d("MedBase", "MediationBase already created for ${builder.adContainer.ad.sessionId}")
			val mediationListener = builder.mediationListener!!
			// The list is copied, extended and reassigned rather than changed in place. Any loop
			// still running over the old list is not disturbed.
			val listeners = CopyOnWriteArrayList(mediationBase.listeners)
			listeners.add(mediationListener)
			mediationBase.listeners = listeners
		} else {
			// An unknown partner name yields null: nothing is stored or loaded, and the ad fails.
			val created: MediationBase? = when (builder.partner!!.name) {
				"admob" -> AdmobNativeMediation(builder)
				"admob_banner" -> AdmobBannerMediation(builder)
				"admob_interstitial" -> AdmobInterstitialMediation(builder)
				"admob_rewarded" -> AdmobRewardedMediation(builder)
				"admob_rewarded_interstitial" -> AdmobRewardedInterstitialMediation(builder)
				"admob_app_open" -> AdmobAppOpenMediation(builder)
				"fan" -> FanNativeMediation(builder)
				"fan_banner" -> FanBannerMediation(builder)
				"fan_interstitial" -> FanInterstitialMediation(builder)
				"fan_rewarded" -> FanRewardedMediation(builder)
				"mopub" -> MopubMediation(builder)
				else -> null
			}
			val key = MediationBase.keyOf(builder.adContainer.ad)
			Logger.d("MedBase", "MediationBase newly created: ${builder.adContainer.ad.sessionId} $key")
			if (created != null) {
				instances[key] = created
			} else {
				notifyFailure("Partner ${builder.partner!!.name} is not supported")
				return
			}
			mediationBase = created
		}

		val ad = getAd()
		if (mediationBase != null) {
			// putIfAbsent keeps the first base registered for a session. Ads with a null session
			// id all share the "" entry.
			mediationRegistry.mediationBases.putIfAbsent(ad.sessionId ?: "", mediationBase)
		}
		// load runs on a reused base as well as on a new one.
		mediationBase?.load()
	}

	/**
	 * build throws NullPointerException if appConfig, settings, assetManager, unitConfig or
	 * listener is still null, in the order the processor reads them.
	 */
	class Builder(val context: Context) {
		var appConfig: AppConfig? = null

		var settings: NoOpAdListener? = null

		var assetManager: AssetManager? = null

		var unitConfig: UnitConfig? = null

		var listener: MediationListener? = null

		fun build() = AdProcessor(this)
	}

	private companion object {
		const val TAG = "AdProcessor"
	}
}
