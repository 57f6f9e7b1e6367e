// Stand-in for the Banner 1.4 library (com.youth.banner, not served): only the members this project calls.
package com.youth.banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader

/**
 * A carousel of images: a ViewPager of the pages made by the ImageLoader, a row of dots, and an
 * automatic turn to the next page every delay. The two type parameters are unused; they let
 * `Banner<*, *>` declarations compile.
 */
class Banner<T, A> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val pager = ViewPager(context)
    private val indicator = LinearLayout(context)
    private var images: List<*> = emptyList<Any>()
    private var imageLoader: ImageLoader? = null
    private var listener: OnBannerListener? = null
    private var style = BannerConfig.CIRCLE_INDICATOR
    private var autoPlay = true
    private var delayTime = 2000L
    private var started = false

    private val turn = object : Runnable {
        override fun run() {
            val count = images.size
            if (count > 1) {
                // Past the last page, the pager jumps back to the first page without a slide, and
                // a swipe cannot go from the last page to the first. The library's Banner loops
                // seamlessly through an extra page at each end.
                val next = (pager.currentItem + 1) % count
                pager.setCurrentItem(next, next != 0)
            }
            postDelayed(this, delayTime)
        }
    }

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val margin = dp(8)
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { setMargins(margin, margin, margin, margin) })
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = markDot(position)
        })
    }

    fun setOnBannerListener(listener: OnBannerListener) {
        this.listener = listener
    }

    fun setBannerStyle(bannerStyle: Int) {
        style = bannerStyle
    }

    fun setImageLoader(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }

    fun setImages(imageUrls: List<*>) {
        images = imageUrls
    }

    fun setBannerAnimation(transformer: ViewPager.PageTransformer) {
        pager.setPageTransformer(false, transformer)
    }

    fun isAutoPlay(isAutoPlay: Boolean) {
        autoPlay = isAutoPlay
    }

    fun setDelayTime(delayTime: Int) {
        this.delayTime = delayTime.toLong()
    }

    /**
     * Any value other than CENTER puts the dots at the bottom right. The library's Banner also
     * honours LEFT.
     */
    fun setIndicatorGravity(type: Int) {
        (indicator.layoutParams as LayoutParams).gravity =
            Gravity.BOTTOM or if (type == BannerConfig.CENTER) Gravity.CENTER_HORIZONTAL else Gravity.END
        indicator.requestLayout()
    }

    /** Builds the pages from the settings above and starts turning them. */
    fun start() {
        val loader = imageLoader
        val pages = images.mapIndexed { index, path ->
            val view = loader?.createImageView(context) ?: View(context)
            if (loader != null && view is android.widget.ImageView && path != null) {
                loader.displayImage(context, path, view)
            }
            view.setOnClickListener { listener?.OnBannerClick(index) }
            view
        }
        pager.adapter = object : PagerAdapter() {
            override fun getCount() = pages.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                pages[position].also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) =
                container.removeView(obj as View)
        }
        indicator.removeAllViews()
        // Only the dot style draws an indicator; the library's number and title styles show
        // nothing here.
        if (style == BannerConfig.CIRCLE_INDICATOR && pages.size > 1) {
            repeat(pages.size) {
                val size = dp(7)
                indicator.addView(View(context), LinearLayout.LayoutParams(size, size).apply {
                    setMargins(size / 2, 0, size / 2, 0)
                })
            }
        }
        markDot(0)
        started = true
        removeCallbacks(turn)
        if (autoPlay) postDelayed(turn, delayTime)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(turn)
        if (started && autoPlay) postDelayed(turn, delayTime)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(turn)
        super.onDetachedFromWindow()
    }

    private fun markDot(position: Int) {
        for (i in 0 until indicator.childCount) {
            indicator.getChildAt(i).background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (i == position) Color.WHITE else Color.argb(0x80, 0x80, 0x80, 0x80))
            }
        }
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
