/*
 * Holds the content of one onboarding screen (texts, six image slots, actions and a display type)
 * and loads its images into views. updatePicture builds one cookie header from the config. For
 * each slot whose content is non-null, it issues a Glide request with that header into the
 * matching view. Slots left null leave their view untouched.
 */
package io.galnovio.onboarding.entity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import io.galnovio.dataprovider.image.GalnovioAuthCookie
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.genericui.view.MAImageView
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityType
import io.galnovio.utils.config.IConfig

import java.util.ArrayList

/**
 * A mutable holder filled in by callers. type defaults to SIMPLE and listActions starts empty, so
 * an entity with no actions set still has a usable list.
 */
data class OnboardingEntity(

        var sectionParentId: Long = 0,
        var title: String? = null,
        var subtitle: String? = null,
        var imageTopLeft: SimpleSwContent? = null,
        var imageTopCenter: SimpleSwContent? = null,
        var imageTopRight: SimpleSwContent? = null,
        var imageCenter: SimpleSwContent? = null,
        var backgroundTop: SimpleSwContent? = null,
        var backgroundBottom: SimpleSwContent? = null,
        val listActions: ArrayList<ActionGamo> = arrayListOf(),
        var type: OnboardingEntityType = OnboardingEntityType.SIMPLE) {


    /**
     * ivOnboardingCenter is the only optional view: when it is null, the center image is skipped
     * even if imageCenter is set. Glide loads run asynchronously, so this returns before any image
     * is shown.
     */
    fun updatePicture(config: IConfig,
                      ivOnboardingTopLeft: MAImageView,
                      ivOnboardingTopCenter: MAImageView,
                      ivOnboardingTopRight: MAImageView,
                      ivOnboardingCenter: MAImageView? = null,
                      ivOnboardingBackgroundTop: MAImageView,
                      ivOnboardingBackgroundBottom: MAImageView) {

        // The cookie is built once from the config and reused for every image request.
        val cookie = GalnovioAuthCookie.buildCookie(config)
        val headersBuilder = LazyHeaders.Builder()
        headersBuilder.addHeader("Cookie", cookie)

        imageTopLeft?.let { simpleSwContent ->
            ivOnboardingTopLeft?.let {
                // Each slot builds its own LazyHeaders from the shared builder, and all of them
                // carry the same Cookie value.
                val url = GlideUrl(simpleSwContent.url, headersBuilder.build())
                Glide.with(ivOnboardingTopLeft.context)
                        .load(url)
                        .into(ivOnboardingTopLeft)
            }
        }

        imageTopCenter?.let { simpleSwContent ->
            ivOnboardingTopCenter?.let {
                val url = GlideUrl(simpleSwContent.url, headersBuilder.build())
                Glide.with(ivOnboardingTopCenter.context)
                        .load(url)
                        .into(ivOnboardingTopCenter)
            }
        }

        imageTopRight?.let { simpleSwContent ->
            ivOnboardingTopCenter?.let {
                val url = GlideUrl(simpleSwContent.url, headersBuilder.build())
                // Here and in the remaining slots, Glide.with takes the top-center view's context,
                // while the target is the slot's own view.
                Glide.with(ivOnboardingTopCenter.context)
                        .load(url)
                        .into(ivOnboardingTopRight)
            }
        }

        // The optional view is checked first, so a missing center view skips the load without
        // reading imageCenter.
        ivOnboardingCenter?.let {
            imageCenter?.let { simpleSwContent ->
                ivOnboardingTopCenter?.let {
                    val url = GlideUrl(simpleSwContent.url, headersBuilder.build())
                    Glide.with(ivOnboardingTopCenter.context)
                            .load(url)
                            .into(ivOnboardingCenter)
                }
            }
        }

        backgroundTop?.let { simpleSwContent ->
            ivOnboardingTopCenter?.let {
                val url = GlideUrl(simpleSwContent.url, headersBuilder.build())
                Glide.with(ivOnboardingTopCenter.context)
                        .load(url)
                        .into(ivOnboardingBackgroundTop)
            }
        }

        backgroundBottom?.let { simpleSwContent ->
            ivOnboardingTopCenter?.let {
                val url = GlideUrl(simpleSwContent.url, headersBuilder.build())
                Glide.with(ivOnboardingTopCenter.context)
                        .load(url)
                        .into(ivOnboardingBackgroundBottom)
            }
        }
    }
}
