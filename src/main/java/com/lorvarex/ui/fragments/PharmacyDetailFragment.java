package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.R;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.adapters.PharmacyMedListAdapter;
import com.lorvarex.ui.fragments.dialog.PharmacyInfoDialogFragment;

/**
 * A pharmacy's details: its contact line and its meds. When selectable, the refillable meds can be
 * checked and the refill button opens the refill intro dialog (online order or call) once at least
 * one is checked; otherwise the active meds are listed with their amount remaining. Opened from the
 * refill card, the meds start selectable. No layout exists for it, so the view is built here.
 */
public class PharmacyDetailFragment extends MainFragment implements PharmacyMedListAdapter.ItemSelectedListener {

    public Pharmacy pharmacy;
    public boolean fromRefillCard;
    public boolean selectable = true;

    public PharmacyMedListAdapter adapter;
    public Button refillButton;

    @Override
    public int getLayoutResId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return pharmacy.getName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView contact = new TextView(requireContext());
        contact.setPadding(padding, padding, padding, padding);
        contact.setText(pharmacy.getContactString());
        layout.addView(contact);

        RecyclerView medList = new RecyclerView(requireContext());
        medList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new PharmacyMedListAdapter(this);
        adapter.setPharmacy(pharmacy, selectable || fromRefillCard);
        medList.setAdapter(adapter);
        layout.addView(medList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        refillButton = new Button(requireContext());
        refillButton.setText(R.string.txt_refill);
        refillButton.setOnClickListener(v -> onRefillClick());
        refillButton.setVisibility(adapter.selectionMode ? View.VISIBLE : View.GONE);
        refillButton.setEnabled(false);
        layout.addView(refillButton);

        setHasOptionsMenu(true);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Event.log(Event.PharmacyDetailScreenAppeared);
    }

    @Override
    public void onSelectionChanged() {
        refillButton.setEnabled(adapter.selectedCount > 0);
    }

    public void onRefillClick() {
        PharmacyInfoDialogFragment dialog = new PharmacyInfoDialogFragment();
        dialog.pharmacy = pharmacy;
        dialog.show(getParentFragmentManager(), dialog.getLogTag());
    }
}
