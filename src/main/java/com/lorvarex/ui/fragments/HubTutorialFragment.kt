/*
 * Runs a five-page onboarding carousel whose first page greets the user by name. onViewCreated
 * builds the page data, gives it to hubCarouselView, registers the fragment as page listener and
 * selects page 0. The name comes from the first stored UserProfile, or later from the view model's
 * patientFirstName through an observer that receives this fragment. Each page selection logs its
 * own analytics event, and the two bottom buttons stay invisible until the fifth page has been
 * reached. Their click listeners also receive this fragment.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.ui.listeners2.HubTutorialGetStartedClickListener
import app.ui.listeners2.HubTutorialLogoObserver
import app.ui.listeners2.HubTutorialNameObserver
import app.ui.listeners2.HubTutorialNotNowClickListener
import app.ui.listeners2.TutorialNameObserver
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.UserProfile
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.ui.views.InfoCarouselPageData
import com.lorvarex.viewmodels.hub.HubViewModel
import com.trello.rxlifecycle2.android.FragmentEvent
import kotlinx.android.synthetic.main.fragment_hub_tutorial.*

class HubTutorialFragment : BaseFragment(), ViewPager.OnPageChangeListener {


    override fun getLayoutResId() = R.layout.fragment_hub_tutorial
    override fun getTitle(): String = ""
    lateinit var viewModel: HubViewModel
    // Set to true on page index 4 and never reset here, so the buttons stay visible after swiping
    // back to earlier pages.
    private var onLastPage: Boolean = false
    lateinit var pageData: List<InfoCarouselPageData>
    lateinit var delegate: NuxDelegate
    var activationCode: String? = null


    // This method and onPageScrollStateChanged are empty because only page selection matters here.
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    // Indices 0 to 4 each log one screen event, and other positions log nothing. For example,
    // position 2 logs TcNuxScreen3Appeared, and the buttons stay hidden unless page 4 was shown
    // before.
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> Analytics(Event.TcNuxScreen1Appeared).withHubActivationCode(activationCode).capture()
            1 -> Analytics(Event.TcNuxScreen2Appeared).withHubActivationCode(activationCode).capture()
            2 -> Analytics(Event.TcNuxScreen3Appeared).withHubActivationCode(activationCode).capture()
            3 -> Analytics(Event.TcNuxScreen4Appeared).withHubActivationCode(activationCode).capture()
            4 -> {
                Analytics(Event.TcNuxScreen5Appeared).withHubActivationCode(activationCode).capture()
                onLastPage = true
            }
        }

        if (!onLastPage) {
            // INVISIBLE keeps the buttons' layout space, so the layout does not shift when they
            // appear.
            buttonBottomLeft.visibility = View.INVISIBLE
            buttonBottomRight.visibility = View.INVISIBLE

        } else {
            buttonBottomLeft.visibility = View.VISIBLE
            buttonBottomRight.visibility = View.VISIBLE
        }
    }

    fun getHighlightColor(): Int {
        // Uses the application instance as context, so the color resolves even when the fragment
        // has no context.
        return ContextCompat.getColor(MangoApp.instance, R.color.dark_electric_blue)
    }

    fun setHelloTitle(name: String) {
        val helloFormatted = getString(R.string.hub_nux_title_hello, name)
        hubCarouselView.apply {
            // An empty page list is left untouched, which avoids an index error on pageDatas[0].
            if (this.pageDatas.size > 0) {
                this.pageDatas[0].title = helloFormatted

                // Only when page 0 is showing is the on-screen title text also replaced; otherwise
                // only the stored page data changes.
                if (this.pagePosition == 0) {
                    this.findViewById<AppCompatTextView>(R.id.title).text = helloFormatted
                }
            }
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

        activationCode = delegate.state.activationCode

        // The first page is formatted with an empty name until setHelloTitle supplies one; the
        // other pages use resource ids and icons.
        pageData = listOf(
            InfoCarouselPageData(getString(R.string.hub_nux_title_hello, ""), getString(R.string.hub_nux_hello_detail, ""), null, getHighlightColor()),
            InfoCarouselPageData(R.string.would_you_like_a_custom_plan, R.string.create_your_strategy_with_experts, R.drawable.ic_plan, getHighlightColor()),
            InfoCarouselPageData(R.string.personal_health_coach, R.string.partner_with_your_coach_on_your_plan, R.drawable.ic_coach, getHighlightColor()),
            InfoCarouselPageData(R.string.all_things_health, R.string.find_easy_ways_to_eat_right_move_more, R.drawable.ic_bulb, getHighlightColor()),
            InfoCarouselPageData(R.string.increase_energy, R.string.activate_to_change_everything, R.drawable.ic_lightning, getHighlightColor())
        )

        hubCarouselView.pageDatas = pageData

        hubCarouselView.addPageChangeListener(this)
        hubCarouselView.onPageSelected(0)
        // Calling the fragment's own onPageSelected(0) logs the first-screen event and hides the
        // buttons without waiting for a swipe.
        onPageSelected(0)

        // Here the host only needs to be a BaseActivity for the cast to succeed.
        viewModel = (activity as BaseActivity).getViewModel(HubViewModel::class.java)
        // Takes the name of the first stored UserProfile, and is null when there is none.
        val name = MangoORM.slowReadAll(UserProfile::class.java).firstOrNull()?.name
        // Both a null and an empty name fall back to observing patientFirstName, so the greeting
        // can be filled in later.
        if (name.isNullOrEmpty()) {
            viewModel.patientFirstName.observe(viewLifecycleOwner, TutorialNameObserver(this))
        } else {
            setHelloTitle(name)
        }
        viewModel.displayName.observe(viewLifecycleOwner, HubTutorialNameObserver(this))
        viewModel.logo.observe(viewLifecycleOwner, HubTutorialLogoObserver(this))

        // The left button gets the get-started listener and the right button gets the not-now
        // listener, and both receive this fragment.
        buttonBottomLeft.setOnClickListener(HubTutorialGetStartedClickListener(this))
        buttonBottomRight.setOnClickListener(HubTutorialNotNowClickListener(this))
    }

    companion object
}
