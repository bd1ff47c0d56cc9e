/*
 * Shows the gifts available at a win's level as a vertical list, and opens a detail screen for the
 * gift the user picks. onViewCreated injects dependencies and then takes one of three paths. If
 * products are already held, it builds the list at once. Otherwise, when online, it shows a wait
 * dialog, fetches products for win's level, stores them and calls setupList on the main thread.
 * When offline, it reveals the no-network view instead. win must be set, through newInstance,
 * before the view is created, because both the fetch and the list header read its level.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listeners2.GiftDenyRunnable;
import app.ui.listeners2.GiftListNetworkErrorHandler;

import butterknife.BindView;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.Win;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.modals.TwoButtonDialog;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.adapters.ProductListAdapter;
import com.lorvarex.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class GiftListFragment extends MainFragment implements ProductListAdapter.ProductSelectedListener {
    public ProductListAdapter adapter;
    @BindView(R.id.gift_list) public RecyclerView giftList;
    @BindView(R.id.no_network) public ViewGroup noNetwork;
    @Inject public MangoApiClient apiClient;
    /**
     * Cached product list; when it is non-null at view creation the fetch is skipped and the list
     * is built from it directly.
     */
    public List<ProductResponse> products;
    /**
     * Set by newInstance; its level drives both the product fetch and the header label, and it is
     * handed on to the detail screen.
     */
    public Win win;
    public static final int defaultValue = 0;

    /**
     * Factory that stores win directly on the new fragment before it is shown.
     */
    public static GiftListFragment newInstance(Win win) {
        GiftListFragment fragment = new GiftListFragment();
        fragment.win = win;
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(2131822152);
    }

    @Override
    public void onProductSelected(ProductResponse productResponse) {
        // Gives a new GiftDetailFragment the selected product and this fragment's win, then pushes
        // it through the hosting activity.
        BaseActivity activity = getBaseActivity2();
        GiftDetailFragment fragment = new GiftDetailFragment();
        fragment.setProductResponse(productResponse);
        fragment.win = win;
        activity.presentFragment(fragment);
    }

    public final void setupList() {
        LinearLayoutManager linLayoutMgr = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        giftList.setLayoutManager(linLayoutMgr);
        // Inflates a header row whose level label is filled from win's level; the adapter receives
        // the header together with the products.
        ViewGroup headerLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(2131493221, null, false);
        TextView label = headerLayout.findViewById(R.id.level_label);
        label.setText(getString(2131822287, win.getLevel()));
        adapter = new ProductListAdapter(this, headerLayout);
        adapter.setProducts(products, true);
        giftList.setAdapter(adapter);
        // Dismisses the current dialog, which on the fetch path is the wait dialog opened in
        // onViewCreated.
        DialogManager.dismissAndShowNext();
    }

    @Override
    public void onViewCreated(View layoutView, Bundle savedInstState) {
        // Injects apiClient before any fetch below can use it.
        MangoApp.instance.component.inject(this);
        // When isActivityFlagSet reports true, nothing is bound or fetched.
        if (isActivityFlagSet()) {
            return;
        }
        if (products != null) {
            setupList();
        } else {
            DialogManager.showWaitDialog(getActivity());
            if (Util.isNetworkConnected()) {
                // bindToLifecycle ties the subscription to the fragment's lifecycle. The fetch
                // runs on the io scheduler and results arrive on the main thread, where setupList
                // touches views. Errors go to GiftListNetworkErrorHandler.
                apiClient.fetchAllProducts(win.getLevel()).compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
                                                                                                                                                  products = response;
                                                                                                                                                  setupList();
                                                                                                                                              },
                                                                                                                                              new GiftListNetworkErrorHandler(this));
            } else {
                // Offline path: shows the no-network view and dismisses the wait dialog just
                // opened, leaving the list without an adapter.
                noNetwork.setVisibility(View.VISIBLE);
                DialogManager.dismissAndShowNext();
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131492954;
    }

    @Override
    public void onDenied() {
        // Logs the tap and asks for confirmation. Only the positive button runs GiftDenyRunnable
        // and then navigates back; the negative action is empty.
        Event.log(Event.GiftClaimCardDenyTapped);
        TwoButtonDialog dialog = new TwoButtonDialog(getContext());
        dialog.builder.setTitle(2131822291);
        dialog.builder.setMessage(2131822288);
        dialog.setPositiveButtonRes(2131822290, () -> {
            new GiftDenyRunnable(this).run();
            getBaseActivity2().onBackPressed();
        });
        dialog.setNegativeButtonRes(2131822289, () -> { });
        dialog.show();
    }
}
