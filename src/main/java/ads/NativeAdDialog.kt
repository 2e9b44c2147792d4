/*
 * Fills a full-window native ad dialog from either a static or a video ad held by the base class,
 * then wires the privacy icon and close button. populateViews picks one population path from the
 * resolved type ordinal. Each path prepares the shared container, registers a click listener
 * through the listener holder, and copies title, icon, call-to-action and description into views
 * found by id in the host activity. One-shot global layout listeners finish the work once sizes
 * are known: they trim long descriptions to three lines, or insert a MediaLayout for video.
 */
package ads

import adcache.AdCachePaths
import adcore.AdHostActivity
import adcore.AdListenerHolder
import adtype.AdTypeResolver
import adutil.IconPlaceholder
import android.graphics.BitmapFactory
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.greedygame.core.GreedyGameAds
import com.greedygame.core.mediation.GGRatingBar
import com.greedygame.core.uii.CloseImageView
import com.mopub.nativeads.MediaLayout
import com.mopub.nativeads.StaticNativeAd
import com.mopub.nativeads.VideoNativeAd
import com.dorraro.saver.image.video.status.downloader.R

/**
 * 原生广告弹窗类
 */
class NativeAdDialog : NativeAdBase {

    /**
     * 构造函数（静态广告）
     */
    constructor(
        activity: AdHostActivity,
        listener: AdListenerHolder<*>,
        ad: StaticNativeAd
    ) : super(activity, listener, ad)

    /**
     * 构造函数（视频广告）
     */
    constructor(
        activity: AdHostActivity,
        listener: AdListenerHolder<*>,
        ad: VideoNativeAd
    ) : super(activity, listener, ad)

    /**
     * 填充原生广告界面（弹窗）
     */
    override fun populateViews() {

        // Stretches the host window in both directions before any views are filled.
        activity.window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // 根据广告类型加载
        when (AdTypeResolver.ordinalOf(type)) {
            // Ordinal 0 selects the video path and 1 the static path. Any other ordinal fills no
            // ad content, but the privacy icon and close button below are still set.
            0 -> populateAd()
            1 -> populateStaticAd()
        }

        // 隐私图标
        val pvImageView = activity.findViewById<ImageView>(R.id.mopub_privacy_icon)
        setPrivacyIcon(pvImageView)

        // 关闭按钮点击
        val closeImageView = activity.findViewById<CloseImageView>(R.id.unifiedClose)
        closeImageView.setOnClickListener(OwnerClickListener(this))

    }

    /**
     * 填充静态广告
     */
    @Suppress("DEPRECATION")
    fun populateStaticAd() {
        val container = activity.findViewById<View>(R.id.gg_container)
        // With no static ad held this returns without preparing the container or adding a click
        // listener. The caller still sets the privacy icon and close button.
        val ad = staticAd ?: return

        // The ad is prepared against the whole container, the same view that receives the click
        // listener next.
        ad.prepare(container)

        listenerHolder.setOnClickListener(container, StaticAdClickListener(ad))

        // 设置标题
        ad.getTitle()?.let { title ->
            val titleView = activity.findViewById<TextView>(R.id.unifiedHeadline)
            titleView.text = title
        }

        ad.getIconImageUrl()?.let {
            val iconImageView = activity.findViewById<ImageView>(R.id.unifiedIcon)
            val tempOption = BitmapFactory.Options()
            // The bitmap is decoded from AdCachePaths.iconPath, or from an empty string when that
            // is null, not from the URL. The URL only decides whether this block runs.
            val bitmap = BitmapFactory.decodeFile(GreedyGameAds.INSTANCE?.a()?.a()?.a(AdCachePaths.iconPath ?: "").toString(), tempOption)

            if (bitmap != null) {
                iconImageView.setImageBitmap(bitmap)
            } else {
                // If decoding fails, a placeholder is built from the call-to-action text, or from
                // an empty string when there is none. The video path has no such fallback.
                iconImageView.setImageBitmap(IconPlaceholder.create(iconImageView.context, ad.getCallToAction() ?: ""))
            }
        }

        // 设置大图
        ad.getMainImageUrl()?.let {
            val bigImageView = activity.findViewById<ImageView>(R.id.unifiedBigImage)
            // The container and the image view become visible whenever a main image URL exists, so
            // they stay visible even if decoding yields no bitmap.
            activity.findViewById<View>(R.id.largeImgContainer).visibility = View.VISIBLE
            bigImageView.visibility = View.VISIBLE

            val tempOption = BitmapFactory.Options()
            val bitmap = BitmapFactory.decodeFile(GreedyGameAds.INSTANCE?.a()?.a()?.a(AdCachePaths.imagePath
                ?: "").toString(), tempOption)
            if (bitmap != null) {
                bigImageView.setImageBitmap(bitmap)
            }
        }

        // 设置 Call To Action
        ad.getCallToAction()?.let { callToAction ->
            val callToActionView = activity.findViewById<TextView>(R.id.unifiedCta)
            callToActionView.text = callToAction
        }

        // 设置描述
        ad.getText()?.let { text ->
            val textView = activity.findViewById<TextView>(R.id.unifiedDescription)
            textView.text = text
            textView.viewTreeObserver.addOnGlobalLayoutListener(LineTrimListener(textView))
        }

        ad.getStarRating()?.let {
            val ratingBar = activity.findViewById<GGRatingBar>(R.id.unifiedRating)
            ratingBar.numStars = 5
            try {
                // The rating is parsed from its string form, so 4.5 becomes "4.5" and then 4.5f.
                ratingBar.rating = ad.getStarRating()!!.toString().toFloat()
            } catch (e: Exception) {
                // Any conversion failure shows zero stars instead of propagating.
                ratingBar.rating = 0F
            }
        }
    }

    /**
     * 填充视频广告
     */
    @Suppress("DEPRECATION")
    fun populateAd() {
        val container = activity.findViewById<View>(R.id.gg_container)
        // Relies on videoAd being set, since populateViews chose this path by ad type.
        videoAd!!.prepare(container)

        // Unlike the static path, the click listener receives this dialog rather than the ad
        // itself.
        listenerHolder.setOnClickListener(container, VideoAdClickListener(this))

        // 设置标题
        videoAd!!.getTitle()?.let { title ->
            val titleView = activity.findViewById<TextView>(R.id.unifiedHeadline)
            titleView.text = videoAd!!.getTitle()
        }

        videoAd!!.getIconImageUrl()?.let {
            val iconImageView = activity.findViewById<ImageView>(R.id.unifiedIcon)
            val tempOption = BitmapFactory.Options()
            val bitmap = BitmapFactory.decodeFile(GreedyGameAds.INSTANCE?.a()?.a()?.a(AdCachePaths.iconPath ?: "").toString(), tempOption)

            if (bitmap != null) {
                iconImageView.setImageBitmap(bitmap)
            }
        }

        // 设置视频
        val container2 = activity.findViewById<FrameLayout>(R.id.largeImgContainer)
        // The media view is only added once the container's first layout pass reports, through
        // VideoLayoutListener.
        container2.viewTreeObserver.addOnGlobalLayoutListener(VideoLayoutListener(container2, this))
        container2.visibility = View.VISIBLE

        // 设置 Call To Action
        videoAd!!.getCallToAction()?.let { callToAction ->
            val callToActionView = activity.findViewById<TextView>(R.id.unifiedCta)
            callToActionView.text = videoAd!!.getCallToAction()
        }

        // 设置描述
        videoAd!!.getText()?.let { text ->
            val textView = activity.findViewById<TextView>(R.id.unifiedDescription)
            textView.text = videoAd!!.getText()
            textView.viewTreeObserver.addOnGlobalLayoutListener(DescriptionTrimListener(textView))
        }
    }

    /**
     * 裁掉描述尾部的多余字符
     */
    class DescriptionTrimListener(private val view: TextView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregistering first makes the trim run once, even though changing the text triggers
            // another layout.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (view.lineCount > 3) {
                // Keeps text up to the end of the third line minus three characters and appends
                // "...". If line three ends at offset 120, the first 117 characters remain, for
                // 120 in total.
                val sb = StringBuilder().append(view.text.subSequence(0, view.layout.getLineEnd(2) - 3)).append("...")
                view.text = sb.toString()
            }
        }
    }

    /**
     * 裁掉描述尾部的多余字符
     */
    class LineTrimListener(private val view: TextView) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (view.lineCount > 3) {
                // Applies the same three-line trim as DescriptionTrimListener, here for the static
                // ad's description.
                val sb = StringBuilder().append(view.text.subSequence(0, view.layout.getLineEnd(2) - 3)).append("...")
                view.text = sb.toString()
            }
        }
    }

    /**
     * 容器布局变化后的监听
     */
    class VideoLayoutListener(private val layout: FrameLayout, private val dialog: NativeAdDialog) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed before addView, because adding a child causes another layout that would
            // otherwise add a second MediaLayout.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val videoLayout = MediaLayout(dialog.activity)
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            videoLayout.layoutParams = layoutParams
            videoLayout.gravity = Gravity.CENTER
            layout.addView(videoLayout)
            // The video renders into a MediaLayout that fills the container and centers its
            // content.
            dialog.videoAd!!.render(videoLayout)
        }
    }

}
