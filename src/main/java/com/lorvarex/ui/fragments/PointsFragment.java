/*
 * Shows the user's point total, current level, points still needed for the next level, and a list
 * of products fetched for that level. onViewCreated does all the setup in order: it injects
 * dependencies, sums points from local daily records, maps the sum to a Level, fills the text
 * views and builds the list with a header. It then either starts a network fetch, whose results go
 * to ProductListConsumer and whose errors go to PointsNetworkErrorHandler, or shows the offline
 * view. Tapping a product opens ProductDetailFragment through whichever host activity is present,
 * and the options menu opens an info dialog.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.listeners2.PointsNetworkErrorHandler;
import app.ui.listeners2.ProductListConsumer;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.MangoLookup;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.responses.ProductResponse;
import com.lorvarex.persistence.sql.DaySumDataSource;
import com.lorvarex.struct.Level;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.adapters.ProductListAdapter;
import com.lorvarex.ui.fragments.dialog.PointsInfoDialogFragment;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * The adapter is built with this fragment as its selection listener, so list taps arrive in
 * onProductSelected.
 */
public class PointsFragment extends MainFragment implements ProductListAdapter.ProductSelectedListener {

    /**
     * These views are assigned by PointsFragment_ViewBinding before onViewCreated reads them.
     */
    @BindView(R.id.txt_total_points) public TextView totalPoints;
    @BindView(R.id.txt_current_level) public TextView currentLevel;
    @BindView(R.id.txt_points_to_next_level) public TextView pointsToGo;
    @BindView(R.id.product_list) public RecyclerView productList;
    @BindView(R.id.no_network) public ViewGroup noNetwork;
    @Inject public MangoApiClient apiClient;

    public ProductListAdapter productAdapter;
    /**
     * Holds the Level computed from the point total in onViewCreated and stays null until then.
     */
    public Level level;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_points;
    }

    @Override
    public String getTitle() {
        return getString(R.string.points_fragment_title);
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_points_fragment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // A wait dialog opened in onViewCreated may still be up if the fetch has not finished, so
        // DialogManager is told to move on once the view is gone.
        DialogManager.dismissAndShowNext();
    }

    @Override public void onResume() {
        super.onResume();
        // The host may not be a BaseActivity (see the HomeActivity branch in onProductSelected),
        // so the drawer is only closed when one is present.
        if (getBaseActivity2() != null) {
            closeDrawer();
        }
    }

    @Override public void onViewCreated(View view, Bundle bundle) {
        // Injection must run first because apiClient is used further down in this method.
        MangoApp.instance.component.inject(this);
        Event.log(Event.PointsViewWillAppear);
        int points = DaySumDataSource.pointTotal();
        level = MangoLookup.getLevelForPoints(points);
        // The next level is one above the current level but capped at the maximum; for example, if
        // the maximum were 5, level 3 gives 4 and level 5 stays 5.
        int nextLevel = level.getLevel() == Level.getMaxLevel()
            ? Level.getMaxLevel()
            : level.getLevel() + 1;

        totalPoints.setText(Util.wholeNumberFormat.format(points));
        currentLevel.setText(String.format(StringUtil.getString(R.string.current_level), level.getLevel()));

        // At the maximum level this text view is never set, so it keeps whatever the layout
        // supplies.
        if (level.getLevel() != Level.getMaxLevel()) {
            // The remaining points are the level's stop minus the current total; with a stop of
            // 500 and 420 points the text reads 80 points to the next level.
            pointsToGo.setText(String.format(
                StringUtil.getString(R.string.points_to_next_level),
                (level.getStop() - points), nextLevel
            ));
        }

        productList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The header is inflated without a parent and handed to the adapter, which places it in
        // the list.
        ViewGroup header = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.list_item_product_header_view, null);
        TextView orderNotesHeader = header.findViewById(R.id.order_notes);
        // This reads the stored user's level from MangoORM, not the level just computed from
        // points, so the two can differ.
        boolean pastFirstLevel = MangoORM.getUser().getLevel() > 1;
        orderNotesHeader.setVisibility(pastFirstLevel ? View.GONE : View.VISIBLE);
        productAdapter = new ProductListAdapter(this, header);
        productList.setAdapter(productAdapter);

        // Without a connection no request is made and only the no-network view is shown.
        if (Util.isNetworkConnected()) {
            DialogManager.showWaitDialog(getActivity());
            // The request runs on the io scheduler and is delivered on the main thread, and
            // bindToLifecycle ends the subscription with the fragment's lifecycle so the handlers
            // do not touch a destroyed view.
            apiClient
            .fetchAllProducts(level.getLevel())
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ProductListConsumer(this), new PointsNetworkErrorHandler(this));
        } else {
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onDenied() {}

    @Override
    public void onProductSelected(ProductResponse product) {
        // A BaseActivity host gets the detail fragment pushed directly; otherwise a HomeActivity
        // host navigates by action id, and only the argument bundle is passed on; with neither
        // host the tap does nothing.
        if (getBaseActivity2() != null) {
            BaseActivity activity = getBaseActivity2();
            Fragment fragment = new ProductDetailFragment();
            Bundle bundle = new Bundle();
            // Both branches store the product under the same key, "productArg", for
            // ProductDetailFragment to read.
            bundle.putSerializable("productArg", product);
            fragment.setArguments(bundle);
            activity.pushFragment(fragment);
        }
        else if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            Fragment fragment = new ProductDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("productArg", product);
            fragment.setArguments(bundle);
            activity.navigateTo(R.id.action_show_product, fragment.getArguments());
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // Only the info item is consumed; returning false for any other item leaves it to other
        // menu handlers.
        if (item.getItemId() == R.id.action_points_info) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            new PointsInfoDialogFragment().show(fm, "PointsInfoDialogFragment");
            return true;
        }
        return false;
    }


}
