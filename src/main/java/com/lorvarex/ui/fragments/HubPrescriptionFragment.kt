/*
 * Shows the details of one hub prescription. It picks the title and theme by whether it runs
 * inside the nux flow, and loads an activation code into the HubViewModel from the nux state or
 * the "hub_list" argument, along with the "selected" index. It then installs string adapters on
 * three recyclers and observes patientSummaryDetails through a PrescriptionDetailObserver that is
 * handed this fragment. The public bind helpers fill address, city/state/zip, phone and insurance
 * views, making them visible only when there is data. Every back tap is logged with the current
 * activation code.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.DialPhoneClickListener
import app.ui.listeners2.PerformClickTouchListener
import app.ui.listeners2.PrescriptionDetailObserver
import app.ui.listeners2.PrescriptionMedIsClickListener
import butterknife.ButterKnife
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.ui.adapters.MangoGenericStringAdapter
import com.lorvarex.ui.adapters.NonScrollingLayoutManager
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.viewmodels.hub.HubViewModel
import java.util.Locale

class HubPrescriptionFragment : BaseMangoFragment() {

  @LayoutRes
  override fun getLayoutResId() = R.layout.fragment_hub_prescription
  /**
   * Read by getTitle and assigned only in onViewCreated, so it is the empty string until the view
   * exists.
   */
  var titleText: String = ""
  override fun getTitle(): String = titleText
  override fun isToolbarShown(): Boolean = true
  override fun isBackButtonShown(): Boolean = false
  override fun isElevated(): Boolean = false

  /**
   * Null until onViewCreated copies it from selectedActivationCode; every analytics event in this
   * class carries it.
   */
  var activationCode: String? = null

  private var nuxDelegate: NuxDelegate? = null
  /**
   * Each check compares with true, so a null or false value both take the non-nux path.
   */
  private var nuxFlow: Boolean? = null

  companion object {
    /**
     * nuxFlow defaults to true here, while an instance built without this factory keeps null and
     * behaves as non-nux.
     */
    fun newInstance(delegate: NuxDelegate?, nuxFlow: Boolean? = true): HubPrescriptionFragment {
      val fragment = HubPrescriptionFragment()
      fragment.nuxDelegate = delegate
      fragment.nuxFlow = nuxFlow
      return fragment
    }
  }

  override fun getViewModel(): HubViewModel = obtainViewModel(HubViewModel::class.java)

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(getLayoutResId(), container, false)
    val unbinder = ButterKnife.bind(this, view!!)
    this.unbinder = unbinder
    setHasOptionsMenu(true)
    setMenuVisibility(true)
    return view
  }

  /**
   * Logs the tap first; returns true only in the nux flow, after asking the delegate to go back,
   * otherwise false.
   */
  override fun onDeclineTapped(): Boolean {

    Analytics(Event.TcPrescriptionListPOBackTapped)
        .withHubActivationCode(activationCode)
        .capture()

    if (nuxFlow == true) {
      nuxDelegate?.goBack()
      return true
    }
    return false
  }

  /**
   * Logs the same event as onDeclineTapped but always returns false, whatever the flow.
   */
  override fun onDeclineConsumed(): Boolean {
    Analytics(Event.TcPrescriptionListPOBackTapped)
        .withHubActivationCode(activationCode)
        .capture()
    return false
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setActionBarShown(true)

    if (nuxFlow == true) {
      titleText = getString(R.string.hub_prescription_title)
      theme = Theme.Teal
      nuxDelegate?.state?.activationCode?.let {
        getViewModel().setActivationCode(it)
      }
    } else {
      titleText = getString(R.string.hub_prescriptions)
      theme = Theme.Orange
    }

    // Applied after the nux state, so when both supply a code, the argument's code is the last one
    // set.
    arguments?.getString("hub_list")?.let {
      getViewModel().setActivationCode(it)
    }

    // Bundle.getInt returns 0 for a missing key, so arguments without "selected" select the first
    // item.
    arguments?.let {
      getViewModel().selectedItem = it.getInt("selected")
    }

    // PrescriptionDetailObserver and bindInsurance cast these recyclers' adapters to
    // MangoGenericStringAdapter, so they must be set before any binding runs.
    view.findViewById<RecyclerView>(R.id.indications).adapter =
        MangoGenericStringAdapter(R.layout.layout_prescription_insurance_item)

    view.findViewById<RecyclerView>(R.id.indications).layoutManager = NonScrollingLayoutManager(context)

    view.findViewById<RecyclerView>(R.id.pharmacyInsurancePhone).adapter =
        MangoGenericStringAdapter(R.layout.layout_prescription_phone_item)

    view.findViewById<RecyclerView>(R.id.pharmacyInsurancePhone).layoutManager = NonScrollingLayoutManager(context)

    view.findViewById<RecyclerView>(R.id.medicalInsurancePhone).adapter =
        MangoGenericStringAdapter(R.layout.layout_prescription_phone_item)

    view.findViewById<RecyclerView>(R.id.medicalInsurancePhone).layoutManager = NonScrollingLayoutManager(context)

    // Tied to the view lifecycle, so updates stop once the view is destroyed.
    getViewModel().patientSummaryDetails
        .observe(viewLifecycleOwner, PrescriptionDetailObserver(this))

    // Read after the setActivationCode calls above, so the appeared event carries whatever
    // selectedActivationCode holds at this point.
    activationCode = getViewModel().selectedActivationCode.value

    Analytics(Event.TcPrescriptionMedAppeared)
        .withHubActivationCode(activationCode)
        .capture()

    view.findViewById<TextView>(R.id.prescription_brand_medication)
        .setOnTouchListener(PerformClickTouchListener.INSTANCE)
    view.findViewById<TextView>(R.id.prescription_brand_medication)
        .setOnClickListener(PrescriptionMedIsClickListener(this))
  }

  /**
   * Never hides the view: when the header is hidden or both lines are blank, visibility and text
   * stay as they were; null parts are formatted as empty strings and the result is trimmed.
   */
  fun bindAddress(textView: TextView, headerTextView: TextView, address1: String?, address2: String?) {
    if (headerTextView.isVisible && (!address1.isNullOrBlank() || !address2.isNullOrBlank())) {
      textView.visibility = View.VISIBLE
      textView.text = String
          .format(
              getString(R.string.hub_address_text),
              address1 ?: "",
              address2 ?: ""
          )
          .trim()
    }
  }

  fun bindInsurance(
      benefit: TextView,
      insuranceName: TextView,
      headerBenefitTextView: TextView,
      phoneRecycler: RecyclerView,
      payor : HubPatientDetailResponse.HubPayor,
      hubPhones: List<HubPatientDetailResponse.HubPhone>?
  ) {
    // A blank or null payor name shows nothing at all, not even the benefit header.
    if (payor.payorName.isNullOrBlank()) return

    benefit.visibility = View.VISIBLE
    headerBenefitTextView.visibility = View.VISIBLE

    insuranceName.apply {
      visibility = View.VISIBLE
      text = payor.payorName
    }

    // With no phones, the name and headers stay shown but the recycler keeps its prior visibility
    // and items.
    if (hubPhones.isNullOrEmpty()) return

    with(phoneRecycler) {
      visibility = View.VISIBLE
      (this.adapter as MangoGenericStringAdapter).apply {
        items = hubPhones.map {
          // Formats with US rules, so "5551234567" is shown as "(555) 123-4567".
          PhoneNumberUtils.formatNumber(it.phoneNumber, Locale.US.country)
        }
        notifyDataSetChanged()
      }
    }
  }

  /**
   * Same rule as bindAddress: it needs a visible header and at least one of the three parts
   * non-blank.
   */
  fun bindCityStateZip(textView: TextView, headerTextView: TextView, city: String?, state: String?, zipCode: String?) {
    if (headerTextView.isVisible && (!city.isNullOrBlank() || !state.isNullOrBlank() || !zipCode.isNullOrBlank())) {
      textView.visibility = View.VISIBLE
      textView.text = String
          .format(
              getString(R.string.hub_city_state_zip),
              city ?: "",
              state ?: "",
              zipCode ?: ""
          )
          .trim()
    }
  }

  fun bindPhone(textView: TextView, headerTextView: TextView, phone: String?) {
    if (headerTextView.isVisible && !phone.isNullOrBlank()) {
      textView.visibility = View.VISIBLE
      textView.text = PhoneNumberUtils.formatNumber(phone, Locale.US.country)
      // The dialer listener gets the raw number, not the formatted display text.
      textView.setOnClickListener(
          DialPhoneClickListener(
              phone,
              this
          )
      )
    }
  }
}
