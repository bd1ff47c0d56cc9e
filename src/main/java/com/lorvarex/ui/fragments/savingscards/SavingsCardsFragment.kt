/*
 * Shows the selected savings card with its benefit and fill figures, a carousel of card images,
 * and links for support, terms, safety info and prescribing info. Two view models from the hosting
 * activity drive it: SavingsCardViewModel supplies card bitmaps and the selected card, and
 * PartnerProgramViewModel supplies partner details keyed by program name. onViewCreated assigns
 * both view models first and then attaches observers that call back into bindCard. bindCard fills
 * the views and finds partner details by matching the card's activation code against the stored
 * user's programs. Page swipes are written back into the view model as the carousel position.
 */
package com.lorvarex.ui.fragments.savingscards

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Program
import com.lorvarex.globals.enums.Event
import com.lorvarex.networking.responses.PartnerProgramResponse
import com.lorvarex.struct.savingscards.PharmacyCard
import com.lorvarex.ui.fragments.MainFragment
import com.lorvarex.ui.views.InfoCarouselView
import com.lorvarex.viewmodels.PartnerProgramViewModel
import com.lorvarex.viewmodels.SavingsCardViewModel
import java.text.NumberFormat
import java.util.Locale
import app.savingscards.callbacks.CarouselImagesObserver
import app.savingscards.callbacks.SavingsCardsRefreshObserver
import app.savingscards.callbacks.IsiClickListener
import app.savingscards.callbacks.PharmacyCardObserver
import app.savingscards.callbacks.PrescribingInfoClickListener
import app.savingscards.callbacks.SupportCallClickListener
import app.savingscards.callbacks.TermsClickListener

class SavingsCardsFragment : MainFragment(), ViewPager.OnPageChangeListener {
    private val layoutId = R.layout.fragment_savings_cards

    override fun getTitle() = getString(R.string.page_savings_cards)

    /**
     * Both are lateinit and assigned only in onViewCreated, and only when the activity returns
     * them; reading either one before that throws.
     */
    lateinit var partnerProgramViewModel: PartnerProgramViewModel
    lateinit var viewModel: SavingsCardViewModel

    companion object {
        /**
         * The page the carousel is told to select before the view models are attached.
         */
        const val INITIAL_PAGE = 0
    }

    override fun getLayoutResId(): Int = layoutId

    override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}

    override fun onPageScrollStateChanged(p0: Int) {}

    /**
     * Writes to viewModel, so this must not run before viewModel has been assigned in
     * onViewCreated.
     */
    override fun onPageSelected(position: Int) {
        viewModel.carouselPagePosition.value = position
    }

    /**
     * A null card leaves every view as it was. Each optional figure follows the same pattern: when
     * its field is null, its value, label and divider are hidden together, so the row disappears
     * instead of showing a blank.
     */
    fun bindCard(pharmacyCard: PharmacyCard?) {
        pharmacyCard?.let {
            requireView().findViewById<TextView>(R.id.bin).text = it.bin
            requireView().findViewById<TextView>(R.id.group).text = it.group
            requireView().findViewById<TextView>(R.id.memberNumber).text = it.memberNumber
            requireView().findViewById<TextView>(R.id.pharmacyInstructions).text =
                    it.patientInstructions
            requireView().findViewById<TextView>(R.id.providerInstructions).text =
                    it.processorInstructions
            requireView().findViewById<TextView>(R.id.enrollmentDate)
                    .text = it.enrollmentDate.toLocalDate().toString()

            // The currency symbol and grouping follow the device's default locale; with a US
            // locale, 1250.5 becomes $1,250.50.
            val formatter = NumberFormat.getCurrencyInstance()
            formatter.maximumFractionDigits = 2

            requireView().findViewById<TextView>(R.id.maxBenefit).text =
                    it.maxAvailableBenefit?.let { amount -> formatter.format(amount) }
            val maxBenefitVis = if (it.maxAvailableBenefit == null) {
                View.GONE
            } else View.VISIBLE
            requireView().findViewById<TextView>(R.id.maxBenefit).visibility = maxBenefitVis
            requireView().findViewById<TextView>(R.id.label_max_benefit).visibility = maxBenefitVis
            requireView().findViewById<View>(R.id.divider_max_benefit).visibility = maxBenefitVis

            requireView().findViewById<TextView>(R.id.benefitsUsed).text =
                    it.benefitUsed?.let { amount -> formatter.format(amount) }
            val usedBenefitVis = if (it.benefitUsed == null) {
                View.GONE
            } else View.VISIBLE
            requireView().findViewById<TextView>(R.id.benefitsUsed).visibility = usedBenefitVis
            requireView().findViewById<TextView>(R.id.label_benefits_used).visibility = usedBenefitVis
            requireView().findViewById<View>(R.id.divider_benefits_used).visibility = usedBenefitVis

            requireView().findViewById<TextView>(R.id.remainingBenefit).text =
                    it.benefitRemaining?.let { amount -> formatter.format(amount) }
            val remainingBenefitVis = if (it.benefitRemaining == null) {
                View.GONE
            } else View.VISIBLE
            requireView().findViewById<TextView>(R.id.remainingBenefit).visibility = remainingBenefitVis
            requireView().findViewById<TextView>(R.id.label_remaining_benefit).visibility = remainingBenefitVis
            requireView().findViewById<View>(R.id.divider_remaining_benefit).visibility = remainingBenefitVis

            // For a null date the safe call yields null and toString writes the text "null", but
            // the row is hidden just below.
            requireView().findViewById<TextView>(R.id.lastUsedDate).text =
                    it.lastUsedDate?.toLocalDate().toString()
            val lastUsedVis = if (it.lastUsedDate == null) {
                View.GONE
            } else View.VISIBLE
            requireView().findViewById<TextView>(R.id.lastUsedDate).visibility = lastUsedVis
            requireView().findViewById<TextView>(R.id.label_last_used_date).visibility = lastUsedVis
            requireView().findViewById<View>(R.id.divider_last_used_date).visibility = lastUsedVis

            // The same applies to the fill counts: toString of a null value gives "null", and the
            // visibility check that follows hides the row.
            requireView().findViewById<TextView>(R.id.totalFillsAllowed).text =
                    it.totalFillsAllowed.toString()
            val fillsAllowedVis = if (it.totalFillsAllowed == null) {
                View.GONE
            } else View.VISIBLE
            requireView().findViewById<TextView>(R.id.totalFillsAllowed).visibility = fillsAllowedVis
            requireView().findViewById<TextView>(R.id.label_total_fills_allowed).visibility = fillsAllowedVis
            requireView().findViewById<View>(R.id.divider_total_fills_allowed).visibility = fillsAllowedVis

            requireView().findViewById<TextView>(R.id.fillsUsed).text = it.fillsUsed.toString()
            val fillsUsedVis = if (it.fillsUsed == null) {
                View.GONE
            } else View.VISIBLE
            requireView().findViewById<TextView>(R.id.fillsUsed).visibility = fillsUsedVis
            requireView().findViewById<TextView>(R.id.label_fills_used).visibility = fillsUsedVis
            requireView().findViewById<View>(R.id.divider_fills_used).visibility = fillsUsedVis

            requireView().findViewById<TextView>(R.id.remainingFills).text =
                    it.remainingFills.toString()
            val remainingFillsVis = if (it.remainingFills == null) {
                View.GONE
            } else View.VISIBLE
            requireView().findViewById<TextView>(R.id.remainingFills).visibility = remainingFillsVis
            requireView().findViewById<TextView>(R.id.label_remaining_fills).visibility = remainingFillsVis
            requireView().findViewById<View>(R.id.divider_remaining_fills).visibility = remainingFillsVis

            // reset benefits
            requireView().findViewById<ConstraintLayout>(R.id.constraintLayout).visibility =
                    if (it.benefitResetDate != null) View.VISIBLE
                    else View.GONE
            // Inside this let, "it" refers to the reset date, not to the card.
            it.benefitResetDate?.let {
                requireView().findViewById<TextView>(R.id.benefitResetDate).text =
                        getString(R.string.benefit_reset_date, it.toLocalDate())
            }

            // Partner program details of the user's program that matches this card
            val program: Program? = MangoORM.getUser().getPrograms().firstOrNull { userProgram ->
                userProgram.activationCode == it.activationCode
            }
            // Stays null when no user program has the card's activation code, or when the partner
            // map has no entry under the first matching program's name. The later steps then use
            // empty support hours and hide the prescribing info.
            var partnerProgram: PartnerProgramResponse? = null
            if (program != null) {
                partnerProgram = partnerProgramViewModel.partnerProgramResponses[program.programName]
            }

            // formatNumber returns null when the number cannot be formatted for the device's
            // country; in that case the stored support number and the support text keep their
            // earlier values.
            PhoneNumberUtils.formatNumber(it.supportPhoneNumber, Locale.getDefault().country)?.let { phoneNumber ->
                viewModel.supportPhoneNumber = phoneNumber
                // The number, already formatted, is formatted a second time and joined with the
                // partner's support hours, or with an empty string when there is no partner entry.
                requireView().findViewById<TextView>(R.id.supportPhone).text =
                        getString(R.string.support_call_number_hours, PhoneNumberUtils.formatNumber(phoneNumber, Locale.getDefault().country),
                                partnerProgram?.supportHours.orEmpty())
            }

            val prescribingInfo = partnerProgram?.prescribingInfo

            // The listener is cleared as well as the view hidden, because the same view is rebound
            // for each card. Without this, a card with no info would keep the previous card's
            // prescribing info handler.
            if (prescribingInfo.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.prescribingInfo).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.prescribingInfo).setOnClickListener(null)
            } else {
                requireView().findViewById<TextView>(R.id.prescribingInfo).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.prescribingInfo).setOnClickListener(PrescribingInfoClickListener(this,
                        partnerProgram))
            }
        }
    }

    /**
     * Closes the navigation drawer each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        closeDrawer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val savingsCardsTextColor = ContextCompat.getColor(MangoApp.instance, R.color.colorSavingsCards)

        // The header and description inside the carousel both receive one shared params object,
        // with zero size and all margins set to zero.
        val noMarginGroup = requireView().findViewById<InfoCarouselView>(R.id.carousel)

        val layoutParams = ConstraintLayout.LayoutParams(0, 0)
        layoutParams.setMargins(0, 0, 0, 0)
        noMarginGroup.findViewById<AppCompatTextView>(R.id.header).layoutParams = layoutParams
        noMarginGroup.findViewById<AppCompatTextView>(R.id.description).layoutParams = layoutParams

        // Registers this fragment so that swipes reach onPageSelected above.
        requireView().findViewById<InfoCarouselView>(R.id.carousel)
                .addPageChangeListener(this)
        requireView().findViewById<InfoCarouselView>(R.id.carousel)
                .onPageSelected(INITIAL_PAGE)

        // The carousel is looked up here as a ConstraintLayout only to set the savings card color
        // as its background.
        requireView().findViewById<ConstraintLayout>(R.id.carousel)
                .setBackgroundColor(savingsCardsTextColor)

        // If the activity returns no SavingsCardViewModel, nothing inside this block runs: no
        // observers are attached and the page position is not stored.
        baseActivity2?.getViewModel(SavingsCardViewModel::class.java)?.let {
            viewModel = it
            (requireView().findViewById<View>(R.id.carousel) as? InfoCarouselView)?.let { carousel ->
                onPageSelected(carousel.pagePosition)
            }
            // partnerProgramViewModel is assigned before any observer is attached, because the
            // card observer leads to bindCard, which reads it.
            baseActivity2?.getViewModel(PartnerProgramViewModel::class.java)?.let { programViewModel ->
                partnerProgramViewModel = programViewModel
                // Observers are tied to the view lifecycle, so LiveData stops delivering to them
                // once the view is destroyed.
                viewModel.cardBitmaps.observe(viewLifecycleOwner, CarouselImagesObserver(this))
                viewModel.selectedCard.observe(viewLifecycleOwner, PharmacyCardObserver(this))
                // Each program LiveData gets its own refresh observer bound to this fragment.
                partnerProgramViewModel.programLiveDatas.forEach { programLiveData ->
                    programLiveData.observe(viewLifecycleOwner, SavingsCardsRefreshObserver(this))
                }
            }
        }

        // These click listeners are set whether or not the view models were found.
        requireView().findViewById<TextView>(R.id.supportPhone)
                .setOnClickListener(SupportCallClickListener(this))

        requireView().findViewById<Button>(R.id.terms).setOnClickListener(TermsClickListener(this))

        requireView().findViewById<TextView>(R.id.isi).setOnClickListener(IsiClickListener(this))

        // The event is captured each time onViewCreated runs.
        Analytics(Event.TcCopayCardAppeared).capture()
    }
}
