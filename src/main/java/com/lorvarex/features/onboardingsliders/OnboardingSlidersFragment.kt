/*
 * Shows the onboarding slide carousel for a partner program and tracks when the user reaches its
 * final slide. onViewCreated reads the activation code from the NUX delegate's state. It calls
 * activateCode when the cached program details hold no sliders. It then observes those details and
 * the profile view model's user name through two observers that are given this fragment.
 * bindSlides turns the slides list into carousel pages and fills title tags from firstName, and
 * isLastSlide becomes true once the last page is selected.
 */
package com.lorvarex.features.onboardingsliders

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.viewpager.widget.ViewPager

import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.globals.enums.Theme
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.networking.MangoApiClient
import com.lorvarex.networking.responses.OnboardingSlider
import com.lorvarex.ui.fragments.BaseMangoFragment
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.ui.views.InfoCarouselPageData
import com.lorvarex.ui.views.InfoCarouselView
import com.lorvarex.viewmodels.CouchUserProfileViewModel

import javax.inject.Inject
import app.onboarding.observers.OnboardingSlidersObserver
import app.onboarding.observers.OnboardingTextObserver

class OnboardingSlidersFragment : BaseMangoFragment(), ViewPager.OnPageChangeListener {

    @Inject lateinit var apiClient: MangoApiClient

    /**
     * Only ever set to true, never cleared here, so it stays true after the user pages back from
     * the last slide.
     */
    val isLastSlide = ObservableBoolean(false)
    /**
     * Must be the same list bindSlides turned into pages, because onPageSelected compares
     * positions against its lastIndex.
     */
    var slides: List<OnboardingSlider> = emptyList()
    /**
     * Substituted for <first_name> in slide titles when bindSlides runs; null substitutes an empty
     * string.
     */
    var firstName: String? = null
    var activationCode: String? = null

    /**
     * lateinit: must be assigned before onViewCreated, which reads its state for the activation
     * code.
     */
    lateinit var delegate: NuxDelegate

    override fun getLayoutResId(): Int {
        return R.layout.onboarding_sliders_fragment
    }

    override fun getTitle(): String {
        return ""
    }

    override fun isBackButtonShown(): Boolean {
        return false
    }

    override fun isElevated(): Boolean {
        return false
    }

    override fun isToolbarShown(): Boolean {
        return false
    }

    /**
     * Required by ViewPager.OnPageChangeListener; only page selection is acted on.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * With slides empty, lastIndex is -1, so no position matches; with one slide, position 0
     * already counts as last.
     */
    override fun onPageSelected(position: Int) {
        if (position == slides.lastIndex) {
            isLastSlide.set(true)
        }
    }

    override fun onResume() {
        super.onResume()
        setToolbarElevated(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setActionBarShown(false)
        theme = Theme.White

        getViewModel().loadProfiles()

        activationCode = delegate.state.activationCode
        // Runs only when an activation code exists; inside the block, this is the code string.
        activationCode?.run {
            val onboardingSliders = PartnerProgramManager.getProgramDetails(this).value?.onboardingConfig?.onboardingSliders
            // activateCode is skipped when the cached details already carry sliders; the observer
            // below is registered either way.
            if (onboardingSliders.isNullOrEmpty()) {
                PartnerProgramManager.activateCode(apiClient, this, null)
            }
            // Observing with viewLifecycleOwner ties the observer to this view, so it stops
            // receiving updates once the view is destroyed.
            PartnerProgramManager.getProgramDetails(this).observe(viewLifecycleOwner, OnboardingSlidersObserver(this@OnboardingSlidersFragment))
        }

        getViewModel().userName.observe(viewLifecycleOwner, OnboardingTextObserver(this))
    }

    /**
     * Must run while the fragment's view exists, since the carousel is looked up from view; each
     * call replaces the carousel's pages with a fresh list built from slides.
     */
    fun bindSlides() {

        val pages = mutableListOf<InfoCarouselPageData>()
        for (slide in slides) {

            // Replaces each <tag> in the title: <first_name> with the user's first name, any other tag with a space
            val title = slide.title?.let { message ->
                var result = message
                // Example: with firstName Ann, "Hi <first_name><br>!" becomes "Hi Ann !"; a '>'
                // with no open tag is kept, and a '<' that is never closed leaves the rest as is.
                val token = StringBuilder()
                var inTag = false
                for (char in message) {
                    if (char == '<') {
                        // A second '<' before any '>' restarts the token, so "<a<b>" matches tag
                        // "<b>" and becomes "<a ".
                        token.clear()
                        inTag = true
                    } else if (char == '>') {
                        if (inTag) {
                            val tag = "<$token>"
                            val replacement = when (token.toString()) {
                                "first_name" -> firstName ?: ""
                                else -> " "
                            }
                            // Replaces every occurrence in result, case-sensitively, so a repeated
                            // tag is handled on its first match and later passes find nothing.
                            result = result.replace(tag, replacement, false)
                            token.clear()
                        }
                        inTag = false
                    } else if (inTag) {
                        token.append(char)
                    }
                }
                result
            } ?: ""
            val body = slide.body ?: ""
            val imageUrl = slide.image
            // Every page uses the main_green color, resolved from the application context.
            pages.add(InfoCarouselPageData(title, body, imageUrl, ContextCompat.getColor(MangoApp.instance, R.color.main_green)))
        }

        (view?.findViewById<View>(R.id.carousel) as InfoCarouselView).pageDatas = pages
        (view?.findViewById<View>(R.id.carousel) as InfoCarouselView).addPageChangeListener(this)
        (view?.findViewById<View>(R.id.carousel) as InfoCarouselView).onPageSelected(0)
        // Runs the last-slide check for the initial page directly, so a single slide sets
        // isLastSlide without any paging.
        onPageSelected(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection here fills apiClient before onViewCreated passes it to activateCode.
        MangoApp.instance.component.inject(this)
    }

    override fun getViewModel(): CouchUserProfileViewModel {
        return obtainViewModel(CouchUserProfileViewModel::class.java)
    }

    companion object
}
