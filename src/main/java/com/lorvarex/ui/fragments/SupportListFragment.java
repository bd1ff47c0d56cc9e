/*
 * Lists the user's support issues, with an empty-state text and an offline view, and opens screens
 * to read an issue or create a new one. newInstance stores the title and empty-text resource ids
 * in fields and arguments, and readArgs reloads them before getTitle and onViewCreated use them.
 * onViewCreated injects apiClient and sets up the list; each onResume then either shows the
 * offline view or fetches the issues, whose result goes to SupportListResponseConsumer or
 * SupportListErrorHandler. Tapping an issue reaches onIssueSelected through the adapter.
 */
package com.lorvarex.ui.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.ui.listeners2.SupportListErrorHandler;
import app.ui.listeners2.SupportListResponseConsumer;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.networking.MangoApiClient;
import com.lorvarex.networking.requests.SupportIssuesRequest;
import com.lorvarex.networking.responses.SupportIssue;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.adapters.SupportListAdapter;
import com.lorvarex.util.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Implements the adapter's selection listener, so the adapter built in onViewCreated can call
 * onIssueSelected.
 */
public class SupportListFragment extends MainFragment implements SupportListAdapter.SupportIssueSelectedListener {
    public static final int defaultIndex = 0;

    public SupportListAdapter adapter;

    @Inject
    public MangoApiClient apiClient;

    @BindView(R.id.support_list)
    public RecyclerView supportList;
    @BindView(R.id.zero_case_view)
    public TextView zeroCaseView;
    @BindView(R.id.no_connection)
    public View noNetworkView;

    /**
     * String resource ids that stay 0 until newInstance or readArgs sets them; getString throws on
     * 0, so the fragment needs to come from newInstance or carry these arguments.
     */
    public int titleRes;
    public int emptyMessageRes;

    /**
     * Both values are kept in fields and in the arguments, so a recreated instance reads them back.
     */
    public static SupportListFragment newInstance(int titleRes, int messageRes) {
        SupportListFragment fragment = new SupportListFragment();
        fragment.titleRes = titleRes;
        fragment.emptyMessageRes = messageRes;
        Bundle args = new Bundle();
        args.putInt("titleRes", titleRes);
        args.putInt("emptyMessageRes", messageRes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A missing key keeps the field's current value as the default, and null arguments change
     * nothing.
     */
    private void readArgs() {
        Bundle args = getArguments();
        if (args != null) {
            titleRes = args.getInt("titleRes", titleRes);
            emptyMessageRes = args.getInt("emptyMessageRes", emptyMessageRes);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_support_list;
    }

    @Override
    public String getTitle() {
        readArgs();
        return getString(titleRes);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.support_list_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_new_support) {
            CreateSupportIssueFragment fragment = new CreateSupportIssueFragment();
            getBaseActivity2().presentFragment(fragment);
            return true;
        }

        // Other items are reported as not handled, without calling super.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        closeDrawer();

        // When offline, only the no-connection view shows. When online, issues are fetched again
        // every time onResume runs.
        if (!Util.isNetworkConnected()) {
            // This branch hides the list and empty text and sends no request.
            supportList.setVisibility(View.GONE);
            zeroCaseView.setVisibility(View.GONE);
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
            // The request is bound to the lifecycle and delivered on the main thread; this branch
            // changes no visibility itself.
            apiClient.service.getSupportIssues(apiClient.getAuthorizationHeader(), new SupportIssuesRequest())
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SupportListResponseConsumer(this), SupportListErrorHandler.instance);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injects apiClient, which onResume uses for the issues request.
        MangoApp.instance.component.inject(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        supportList.setLayoutManager(layoutManager);
        // The adapter gets no issues here; it holds this fragment as its selection listener.
        adapter = new SupportListAdapter(this);
        supportList.setAdapter(adapter);

        readArgs();
        // Passes a resource id, so emptyMessageRes must name a string resource.
        zeroCaseView.setText(emptyMessageRes);
    }

    @Override
    public void onIssueSelected(SupportIssue issue) {
        BaseActivity activity = getBaseActivity2();
        SupportIssueDetailFragment fragment = new SupportIssueDetailFragment();
        // The detail fragment reads issue in its onViewCreated, so it is set before presenting.
        fragment.issue = issue;
        activity.presentFragment(fragment);
    }
}
