package adcore

import com.jalrizo.video_intro_maker.R

/**
 * PosterAdView's attributes (values/attrs_ads.xml), indexed as it reads them: 0 adType (0 banner,
 * else native), 1 bannerSize, 2 showProgress, 3 templateType (the native template).
 */
object AdStyleable {
    val attrs: IntArray = R.styleable.PosterAdView
}
