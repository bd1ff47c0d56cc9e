/*
 * Dialog that lists a pharmacy's meds with checkboxes and records refill orders for the checked
 * ones. One button does two jobs, chosen by its current label. While it shows the none-ordered
 * text, a tap checks every med. Otherwise a tap orders each checked med, refreshes data, closes
 * the dialog and shows a toast. The adapter reports checkbox changes through onSelectionChanged,
 * which keeps the label in step with the selected count.
 */
package com.lorvarex.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.listeners2.RefillOrderRunnable;

import com.lorvarex.R;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Med;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.ui.adapters.PharmacyMedListAdapter;
import com.lorvarex.ui.decorators.BottomBorderDecoration;
import com.lorvarex.ui.fragments.dialog.MainDialogFragment;

import java.util.Map;

public class ConfirmOrderDialogFragment extends MainDialogFragment implements PharmacyMedListAdapter.ItemSelectedListener {

  public static final int defaultValue = 0;
  @BindView(R.id.all_ordered)
  public Button allOrderedButton;
  @BindView(R.id.list)
  public RecyclerView listView;

  public Pharmacy pharmacy;
  public PharmacyMedListAdapter medAdapter;

  public static ConfirmOrderDialogFragment newInstance(Pharmacy pharmacy) {

    ConfirmOrderDialogFragment fragment = new ConfirmOrderDialogFragment();
    // Kept in a field rather than in arguments; onCreateDialog passes it to the adapter.
    fragment.pharmacy = pharmacy;
    return fragment;
  }

  @OnClick
  public void onClickAllOrdered() {
    // Example: with 3 meds and none selected the label shows the none-ordered text. The first tap
    // checks all 3, sets selectedCount to 3 and switches the label; the next tap orders them.
    if (getString(R.string.pharmacyOrderNoneOrdered).equals(allOrderedButton.getText())) {
      for (Med med : medAdapter.checkedMeds.keySet()) {
        medAdapter.checkedMeds.put(med, Boolean.TRUE);
      }
      medAdapter.selectedCount = medAdapter.checkedMeds.size();
      medAdapter.notifyDataSetChanged();
      allOrderedButton.setText(R.string.pharmacyOrderContinueOrdered);
      Event.log(Event.RefillConfirmationModalMarkAllTapped);
    } else {
      Map<Med, Boolean> checkedMeds = medAdapter.checkedMeds;

      for (Med med : checkedMeds.keySet()) {
        // Only meds mapped to true are ordered, each in its own MangoORM transaction.
        if (checkedMeds.get(med)) {
          MangoORM.transact(new RefillOrderRunnable(med));
        }
      }
      medAdapter.notifyDataSetChanged();

      Mango.dataRefresh();

      dismiss();

      FancyToast toast = new FancyToast(R.string.pharmacyOrderCompleted);
      toast.iconRes = R.drawable.toast_gravity_bottom;
      toast.enqueue();

      Event.log(Event.RefillConfirmationModalContinueTapped);
    }

    // Runs after either branch and reports every med in the adapter, checked or not.
    Analytics.captureWithMeds(Event.OrderCompleted, medAdapter.checkedMeds.keySet());
  }


  @OnClick
  public void onClickNoneOrdered() {
    // Nothing is ordered on cancel; analytics get every listed med.
    Analytics.captureWithMeds(Event.OrderCancelled, medAdapter.checkedMeds.keySet());
    Event.log(Event.RefillConfirmationModalCancelTapped);
    dismiss();
  }

  @Override
  public void onSelectionChanged() {
    // A count of 0 restores the none-ordered label, so the next tap checks all meds again.
    allOrderedButton.setText(medAdapter.selectedCount == 0 ? R.string.pharmacyOrderNoneOrdered : R.string.pharmacyOrderContinueOrdered);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Binding happens here against inflatedView, before listView and allOrderedButton are used
    // below.
    ButterKnife.bind(this, inflatedView);

    listView.setHasFixedSize(true);

    listView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    listView.addItemDecoration(new BottomBorderDecoration(R.color.borders));

    medAdapter = new PharmacyMedListAdapter(this);
    listView.setAdapter(medAdapter);
    // Called after the adapter is attached to the list.
    medAdapter.setPharmacy(pharmacy, true);

    Event.log(Event.RefillConfirmationModalAppeared);

    return dialog;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_confirm_order_dialog;
  }
}
