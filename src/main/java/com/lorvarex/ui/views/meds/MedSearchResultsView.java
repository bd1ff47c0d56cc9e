/*
 * Shows medication search results under an EditText and searches as the user types. attachTo must
 * be called after the views are bound and before show or hide. It installs the adapter, the touch
 * and click listeners, and a TextWatcher that trims the text into query and calls search. search
 * hides the list for an empty query; otherwise it cancels the previous task and submits a new
 * load. applySearchMode takes the results and posts the UI update for their search mode, and
 * updateFooter fills the fuzzy footer for the current query.
 */
package com.lorvarex.ui.views.meds;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.listeners.meds.DismissKeyboardTouchListener;
import app.listeners.meds.KeyboardDismissTouchListener;
import app.listeners.meds.MedNameSelectedHandler;
import app.listeners.meds.MedSearchAddUserDefinedClickListener;
import app.listeners.meds.MedSearchClickListener;
import app.listeners.meds.MedSearchEditorActionListener;
import app.listeners.meds.MedSearchFocusChangeListener;
import app.listeners.meds.MedSearchLoadRunnable;
import app.listeners.meds.MedSearchModeRunnable;
import app.listeners.meds.MedSearchTouchConsumer;

import com.lorvarex.R;
import com.lorvarex.ui.adapters.MedNameAdapter;
import com.lorvarex.ui.decorators.BottomBorderDecoration;
import com.lorvarex.util.MedSearchUtil;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import java.util.Map;
import java.util.concurrent.Future;

/**
 * A view that encapsulates medication search results and their display logic.
 */
public class MedSearchResultsView extends LinearLayout implements MedSearchUtil.SearchModeChangedListener {

  public MedSearchResultsListener resultsListener;

  public static final int DEFAULT_MODE = 0;
  public MedNameAdapter medNameAdapter;

  public String query;
  /**
   * The one search in flight; search cancels it before starting the next.
   */
  public Future searchTask;

  @BindView(R.id.layout) public ViewGroup layout;
  @BindView(R.id.med_list) public RecyclerView medList;

  @BindView(R.id.fuzzy_header_view) public TextView fuzzyHeaderView;
  @BindView(R.id.fuzzy_footer_view) public View fuzzyFooterView;
  @BindView(R.id.fuzzy_footer_text) public ImageView fuzzyFooterIcon;
  @BindView(R.id.fuzzy_footer_text_view) public TextView fuzzyFooterTextView;
  @BindView(R.id.fuzzy_footer_text_image) public ImageView fuzzyFooterTextImageView;
  @BindView(R.id.fuzzy_footer_button) public TextView fuzzyFooterButton;
  public Map<String, Object> searchResults;

  public boolean searchPending;

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this, this);
  }

  public MedSearchResultsView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void show() {
    setVisibility(VISIBLE);
    resultsListener.setSearchActive(true);
  }

  public void hide() {
    setVisibility(GONE);
    resultsListener.setSearchActive(false);
  }

  public void attachTo(EditText searchView, MedSearchResultsListener resultsListener) {
    this.resultsListener = resultsListener;
    medNameAdapter = new MedNameAdapter(new MedNameSelectedHandler(this, resultsListener));
    medList.setAdapter(medNameAdapter);
    medList.setLayoutManager(new LinearLayoutManager(getContext()));
    medList.setHasFixedSize(true);
    medList.addItemDecoration(new BottomBorderDecoration(2131099941));
    medList.setOnTouchListener(KeyboardDismissTouchListener.instance);
    fuzzyFooterView.setOnTouchListener(DismissKeyboardTouchListener.instance);

    fuzzyFooterButton.setOnClickListener(new MedSearchAddUserDefinedClickListener(this, resultsListener));

    searchView.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        query = s.toString().trim();
        search(query);
      }

      @Override
      public void afterTextChanged(Editable s) {
        searchPending = true;
        // onTextChanged runs before afterTextChanged, so query is already current here.
        if (TextUtils.isEmpty(query)) {
          fuzzyFooterView.setVisibility(GONE);
        }
      }
    });
    // Focusing the box selects its text, so typing replaces the whole previous query.
    searchView.setSelectAllOnFocus(true);
    searchView.setOnEditorActionListener(MedSearchEditorActionListener.instance);
    searchView.setOnClickListener(new MedSearchClickListener(this, searchView));
    searchView.setOnFocusChangeListener(new MedSearchFocusChangeListener(this, searchView));
    layout.setOnTouchListener(MedSearchTouchConsumer.instance);
  }


  public final void search(String query) {
    // An empty query only hides the list; a task already running is not cancelled, which is why
    // applySearchMode checks query again.
    if (TextUtils.isEmpty(query)) {
      medList.setVisibility(GONE);
    } else {
      medList.setVisibility(VISIBLE);
      if (searchTask != null) {
        // cancel(true) may interrupt the older search's worker thread; the field then tracks only
        // the new task.
        searchTask.cancel(true);
        searchTask = null;
      }
      searchTask = Util.submitTask(new MedSearchLoadRunnable(this, query));
    }
  }

  public void applySearchMode(Map<String, Object> searchResults) {
    // Called on the search's worker thread, so both branches change views on the UI thread. A
    // non-empty result applies its search mode.
    if (query.isEmpty()) {
      Util.runOnUiThread(() -> {
        fuzzyHeaderView.setVisibility(GONE);
        fuzzyFooterView.setVisibility(GONE);
      }, (Activity) getContext());
    } else {
      this.searchResults = searchResults;
      // The map must hold a MedSearchUtil.SearchMode under the key search_mode, and getContext
      // must be an Activity for the cast.
      Util.runOnUiThread(new MedSearchModeRunnable(this, (MedSearchUtil.SearchMode) searchResults.get("search_mode")), (Activity) getContext());
    }
  }

  /**
   * With substring results, the inline image replaces the icon, the text loses its gravity and the
   * window does not resize for the keyboard. Without them, the icon shows, the text is centered
   * and the window resizes. Both texts insert the current query. This method touches views, so it
   * must run on the UI thread.
   */
  public final void updateFooter(boolean hasSubstringSearchResults) {
    fuzzyFooterView.setVisibility(VISIBLE);
    int textId;
    if (hasSubstringSearchResults) {
      textId = 2131822281;
      fuzzyFooterIcon.setVisibility(GONE);
      fuzzyFooterTextImageView.setVisibility(VISIBLE);
      fuzzyFooterTextView.setGravity(Gravity.NO_GRAVITY);
    } else {
      fuzzyFooterIcon.setVisibility(VISIBLE);
      fuzzyFooterTextImageView.setVisibility(GONE);
      fuzzyFooterTextView.setGravity(Gravity.CENTER);
      textId = 2131822282;
    }
    fuzzyFooterTextView.setText(StringUtil.getStringWithArgs(textId, query));
    fuzzyFooterButton.setText(StringUtil.getStringWithArgs(2131820591, query));
    ((Activity) getContext()).getWindow().setSoftInputMode(hasSubstringSearchResults ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  /**
   * Passed to attachTo. show and hide call setSearchActive, and the listener is also handed to
   * MedNameSelectedHandler and MedSearchAddUserDefinedClickListener.
   */
  public interface MedSearchResultsListener {
    void setSearchActive(boolean active);
    void onMedChosen(String med);
    void onFuzzySearch();
  }
}
