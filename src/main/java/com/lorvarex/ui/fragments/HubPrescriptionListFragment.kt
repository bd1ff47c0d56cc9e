/*
 * Lists the hub prescriptions for one activation code in one of two modes chosen by nuxFlow. In
 * the nux flow it uses the teal theme, hides the action bar, shows a consent disclaimer and
 * observes both consent values, and its Done item finishes the flow only once consent is present.
 * Otherwise it uses the orange theme, shows a back button, and gives the adapter an
 * OnClickOverride that navigates to the detail screen with "hub_list" and "selected". Both modes
 * then set a LinearLayoutManager, observe phoneNumber, request patient details and observe
 * prescriptionsAndPrescriber.
 */
package com.lorvarex.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners2.HubPrescriptionListObserver
import app.ui.listeners2.HubPrescriptionPhoneObserver
import app.ui.listeners2.PrescriptionConsentClickListener
import app.ui.listeners2.PrescriptionListLoadingObserver
import app.ui.listeners2.PrescriptionListVisibilityObserver
import butterknife.ButterKnife
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.globals.enums.Theme
import com.lorvarex.ui.activities.BaseActivity
import com.lorvarex.ui.adapters.HubPrescriptionListAdapter
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.viewmodels.hub.HubViewModel

class HubPrescriptionListFragment : BaseMangoFragment() {

  var nuxDelegate: NuxDelegate? = null
  /**
   * Null takes the non-nux branch in onViewCreated, yet onResume closes the drawer only for an
   * explicit false, so null never closes it.
   */
  var nuxFlow: Boolean? = null
  var activationCode: String? = null

  @LayoutRes
  override fun getLayoutResId() = R.layout.fragment_hub_prescription_list
  var titleText: String = ""
  override fun getTitle(): String = titleText
  override fun isToolbarShown(): Boolean = true
  override fun isBackButtonShown(): Boolean = false
  override fun isElevated(): Boolean = false

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    // The Done item exists only in the nux flow, so done_item selections arrive only there.
    if (nuxFlow == true) inflater.inflate(R.menu.done, menu)
    super.onCreateOptionsMenu(menu, inflater)
  }

  // The activity's, as the other hub screens share it: Home selects its hub program there, which a
  // list opened without a "hub_list" argument (the profile hub's row) shows.
  override fun getViewModel(): HubViewModel =
      (activity as BaseActivity).getViewModel(HubViewModel::class.java)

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

  override fun onDeclineTapped(): Boolean {
    if (nuxFlow == true) {
      nuxDelegate?.goBack()
      return true
    }
    return false
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.done_item -> {
        Analytics(Event.TcPrescriptionListNextTapped)
            .withHubActivationCode(activationCode)
            .capture()
        // A null consent value counts as not granted; without consent the tap is still logged and
        // consumed, but the flow does not advance.
        if (getViewModel().hasPatientConsent.value == true || getViewModel().hasGrantedConsent.value == true) {
          nuxDelegate?.onComplete()
        }
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onResume() {
    super.onResume()
    // Skipped for a null nuxFlow as well as for true.
    if (nuxFlow == false) closeDrawer()
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    (arguments?.getSerializable("hub_list") as? String)?.let {
      activationCode = it
      getViewModel().selectedActivationCode.value = it
    }
    // Without a usable argument, this keeps whatever code the activity's view model already holds.
    activationCode = getViewModel().selectedActivationCode.value

    if (nuxFlow == true) {
      Analytics(Event.TcPrescriptionListAppeared)
          .withHubActivationCode(activationCode)
          .capture()

      // Runs after activationCode was captured and the appeared event logged, so both carry the
      // selection from before this call.
      nuxDelegate?.state?.activationCode?.let {
        getViewModel().setActivationCode(it)
      }

      theme = Theme.Teal
      titleText = getString(R.string.hub_prescription_overview_title)
      view.findViewById<ConstraintLayout>(R.id.parent_container)
          .setBackgroundColor(
              ContextCompat
                  .getColor(
                      requireContext(),
                      R.color.dct_gwb_grey_light
                  )
          )

      // No click override is passed in this mode.
      view.findViewById<RecyclerView>(R.id.list)
          .adapter =
          HubPrescriptionListAdapter(getViewModel(), nuxDelegate, nuxFlow, activationCode)

      view.findViewById<ConstraintLayout>(R.id.disclaimer_view).apply {
        visibility = View.VISIBLE
        setOnClickListener(PrescriptionConsentClickListener(this@HubPrescriptionListFragment))
      }

      getViewModel().hasPatientConsent
          .observe(viewLifecycleOwner, PrescriptionListVisibilityObserver(this@HubPrescriptionListFragment))

      getViewModel().hasGrantedConsent
          .observe(viewLifecycleOwner, PrescriptionListLoadingObserver(this@HubPrescriptionListFragment))
      setActionBarShown(false)
    } else {
      Analytics(Event.TcPrescriptionListPOAppeared)
          .withHubActivationCode(activationCode)
          .capture()
      theme = Theme.Orange
      titleText = getString(R.string.hub_prescriptions)

      view.findViewById<TextView>(R.id.patient_info_copy).visibility = View.GONE
      view.findViewById<TextView>(R.id.patient_info_image).visibility = View.GONE
      view.findViewById<TextView>(R.id.patient_info_copy_po).visibility = View.VISIBLE

      // getDimension returns pixels as a float and toInt truncates, so 31.5 px becomes a 31 px
      // margin.
      val marginTop = resources.getDimension(R.dimen.margin_size_24).toInt()

      view.findViewById<RecyclerView>(R.id.list).apply {
        (layoutParams as ConstraintLayout.LayoutParams).topMargin = marginTop
        requestLayout()
      }

      view.findViewById<RecyclerView>(R.id.list)
          .adapter =
          HubPrescriptionListAdapter(
              getViewModel(),
              nuxDelegate,
              nuxFlow,
              activationCode,
              object : HubPrescriptionListAdapter.OnClickOverride {
                override fun onOverrideClick() {
                  Analytics(Event.TcPrescriptionListPOMedTapped)
                      .withHubActivationCode(activationCode)
                      .capture()
                  val bundle = Bundle()
                  // HubPrescriptionFragment reads this key with getString and passes it to
                  // setActivationCode, and "selected" as the tapped row's prescription.
                  bundle.putString("hub_list", activationCode)
                  // Read when the row is tapped, not when the adapter is built, so it carries
                  // whatever selectedItem holds at that moment.
                  bundle.putInt("selected", getViewModel().selectedItem)
                  NavHostFragment.findNavController(this@HubPrescriptionListFragment)
                      .navigate(R.id.edit_prescription, bundle, null)
                }
              }
          )

      view.findViewById<ConstraintLayout>(R.id.disclaimer_view).visibility = View.GONE
      view.findViewById<TextView>(R.id.button_back).visibility = View.VISIBLE
    }

    // Set for both modes, after the mode-specific adapter is installed.
    view.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)

    // Registered before the fetch below, and tied to the view lifecycle like the list observer.
    getViewModel().phoneNumber.observe(viewLifecycleOwner, HubPrescriptionPhoneObserver(this))

    // Requested on every view creation, including when returning to this screen.
    getViewModel().fetchPatientDetails(null)

    getViewModel().prescriptionsAndPrescriber
        .observe(viewLifecycleOwner, HubPrescriptionListObserver(this))
  }

  companion object
}
