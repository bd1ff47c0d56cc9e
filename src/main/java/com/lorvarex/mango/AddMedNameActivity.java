/*
 * Lets the user pick a medication name from a filtered suggestion list and returns the chosen
 * drug's details to the calling activity. onCreate adds the list fragment, or finds it again after
 * recreation, and registers this activity as its selection listener. It then calls initialize,
 * which loads every drug name on an AsyncTask into drugCache and opens drugCacheCountdownLatch
 * when done. Typing filters the fragment's adapter, and Enter selects only when the list holds a
 * single entry matching the input. onMedSelect waits on the latch in a worker thread, then on the
 * UI thread looks the name up in the cache and finishes with RESULT_OK and the drug's fields as
 * extras.
 */
package com.lorvarex.mango;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.adapters.AddMedNameAdapter;
import com.lorvarex.data.DataSyncManager;
import com.lorvarex.mango.fragments.AddMedNameFragment;
import com.lorvarex.types.AddMedName;
import com.lorvarex.types.drugs.DrugCache;
import com.lorvarex.types.drugs.DrugInfo;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class AddMedNameActivity extends MangoActivity implements AddMedNameFragment.OnMedSelectListener {
  public static final String TAG = "AddMedNameActivity";
  /**
   * Bundle key for the text field's content, written in onSaveInstanceState and read back in
   * onRestoreInstanceState.
   */
  private static final String keyEditText = "kEditText";
  /**
   * Filled once by the background load in initialize; onMedSelect reads it only after the latch
   * has opened.
   */
  private final DrugCache<DrugInfo> drugCache = new DrugCache<>();
  private FragmentManager fManager;
  private AddMedNameFragment mAddMedNameFragment;
  private EditText etMedName;
  /*
   * the trimmed text the user last typed; used to filter the list and to
   * match an exact entry when the enter key is pressed
   */
  private String inputStr = null;
  /**
   * Makes onMedSelect act only once, so a second tap or Enter after the first selection is
   * ignored; it is never reset because the activity finishes.
   */
  private boolean medSelected = false;
  /**
   * Count of one: onDrugsLoaded opens it, and the selection thread waits on it, so a name chosen
   * before the load ends still waits for the cache.
   */
  private CountDownLatch drugCacheCountdownLatch;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_med_name);
    Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
    if (myToolbar != null) {
      setSupportActionBar(myToolbar);
    }
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // Must exist before initialize starts the task whose completion counts it down.
    drugCacheCountdownLatch = new CountDownLatch(1);

    // After recreation the fragment manager has already restored the fragment, so it is looked up
    // by its tag instead of being added again; the listener is set in both branches so selections
    // reach this activity.
    if (savedInstanceState == null) {
      fManager = getSupportFragmentManager();
      FragmentTransaction fTransaction = fManager.beginTransaction();
      mAddMedNameFragment = new AddMedNameFragment();
      mAddMedNameFragment.setListener(AddMedNameActivity.this);
      fTransaction.replace(R.id.fl_addmedname_fragment_container, mAddMedNameFragment,
          "AddMedNameFragment");
      fTransaction.commit();
    } else {
      mAddMedNameFragment =
          (AddMedNameFragment) getSupportFragmentManager().findFragmentByTag("AddMedNameFragment");
      mAddMedNameFragment.setListener(AddMedNameActivity.this);
    }
    initialize();
  }

  @Override
  public boolean onOptionsItemSelected(android.view.MenuItem menuItem) {
    boolean result = true;

    switch (menuItem.getItemId()) {
      case android.R.id.home:
        InputMethodManager inputManager = (InputMethodManager) getApplicationContext()
            .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard before navigating up to AddMedActivity.
        inputManager.hideSoftInputFromWindow(etMedName.getWindowToken(), 0);

        NavUtils.navigateUpTo(this, new Intent(this, AddMedActivity.class));
        break;
      default:
        result = super.onOptionsItemSelected(menuItem);
        break;
    }

    return result;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putString(keyEditText, etMedName.getText().toString());
  }

  @Override
  protected void onRestoreInstanceState(Bundle inState) {
    super.onRestoreInstanceState(inState);
    String editTextContent = inState.getString(keyEditText);
    // This runs after onCreate, so initialize has already attached the TextWatcher and setting the
    // text here refilters the list with the restored input.
    etMedName = (EditText) findViewById(R.id.et_addmed_name);
    etMedName.setText(editTextContent);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The field must be found before the listeners are attached; the drug load starts last and runs
   * alongside user input.
   */
  public void initialize() {
    // save references to views
    etMedName = (EditText) findViewById(R.id.et_addmed_name);

    // add listeners
    attachMedNameChangedListener();

    new AsyncTask<Void, Void, HashMap<String, DrugInfo>>() {
      @Override
      protected HashMap<String, DrugInfo> doInBackground(Void... params) {
        return loadDrugs(params);
      }

      @Override
      protected void onPostExecute(HashMap<String, DrugInfo> drugs) {
        onDrugsLoaded(drugs);
      }

      // Runs on the background thread and keys each DrugInfo by its getName(); a name returned
      // twice overwrites the earlier entry.
      protected HashMap<String, DrugInfo> loadDrugs(Void... ignored) {
        DataSyncManager dataSyncManager = MangoApplication.getInstance().getDataManager();

        HashMap<String, DrugInfo> drugs = new HashMap<>();
        for (String name : dataSyncManager.getDrugNames()) {
          DrugInfo drugInfo = new DrugInfo(name);
          drugs.put(drugInfo.getName(), drugInfo);
        }
        return drugs;
      }

      // Called from onPostExecute on the UI thread; the cache is filled before the countdown so a
      // waiting selection thread finds the loaded map.
      protected void onDrugsLoaded(HashMap<String, DrugInfo> drugs) {
        super.onPostExecute(drugs);
        drugCache.setAll(drugs);
        drugCacheCountdownLatch.countDown();
      }
    }.execute();
  }

  public void attachMedNameChangedListener() {
    etMedName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // An input that is empty after trimming leaves the list under its previous filter.
        inputStr = s.toString().trim();

        if (inputStr.length() != 0) {
          // filter the suggestion list by the entered text
          mAddMedNameFragment.getAdapter().getFilter().filter(inputStr);
        }
      }
    });

    etMedName.setOnKeyListener(new View.OnKeyListener() {
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          // The Enter key acts as "submit".
          if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            AddMedNameAdapter medNameAdapter = mAddMedNameFragment.getAdapter();
            AddMedName itemSelected = null;
            // For example, input "aspirin" with a single listed item "Aspirin" selects it, while
            // two items or one non-matching item do not; before any typing inputStr is null and
            // the comparison is false.
            if (medNameAdapter.getItems() != null &&
                medNameAdapter.getItems().size() == 1 &&
                medNameAdapter.getItems().get(0).getName().equalsIgnoreCase(inputStr)) {
              itemSelected = medNameAdapter.getItems().get(0);
            }
            if (itemSelected != null) {
              onMedSelect(itemSelected);
              result = true;
            } else {
              // no exact match: keep the focus on the name field
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  etMedName.requestFocus();
                }
              }, 100);

              // Enter is consumed whether or not it selects; the focus request runs 100 ms later
              // on this thread's looper.
              result = true;
            }
          }
        }
        return result;
      }
    });
  }

  @Override
  public void onMedSelect(AddMedName itemSelected) {
    // The keyboard is hidden and the cursor removed so the field shows the final choice while the
    // progress bar runs.
    if (!medSelected) {
      medSelected = true;
      InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
          Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(etMedName.getWindowToken(), 0);
      etMedName.setCursorVisible(false);

      final String medName = itemSelected.getName();

      // Setting the text fires the TextWatcher, which filters the list down to the chosen name.
      etMedName.setText(medName);

      final View progressView = findViewById(R.id.pb_addmed_name);
      progressView.setVisibility(View.VISIBLE);

      // Waiting on the latch would block the UI thread, so a plain thread waits and hands the
      // result back through runOnUiThread.
      Thread t = new Thread() {
        @Override
        public void run() {
          try {
            // wait until the drug cache has been loaded
            drugCacheCountdownLatch.await();
          } catch (InterruptedException e) {
            e.printStackTrace();
          } finally {
            // Being in finally, the result step runs once the wait ends, including when the wait
            // is interrupted.
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                progressView.setVisibility(View.INVISIBLE);

                Intent returnIntent = new Intent();

                // The lookup key is the name as the adapter held it, matching the keys that
                // loadDrugs built from DrugInfo.getName().
                DrugInfo drugInfo = AddMedNameActivity.this.drugCache.getAll().get(medName);
                returnIntent.putExtra("medId", drugInfo.getMedId());
                returnIntent.putExtra("medName", drugInfo.getName());
                returnIntent.putExtra("color", drugInfo.getColor());
                returnIntent.putExtra("prn", drugInfo.getPrn());
                returnIntent.putExtra("shape", drugInfo.getShape());
                returnIntent.putExtra("form", drugInfo.getForm());

                AddMedNameActivity.this.setResult(RESULT_OK, returnIntent);
                AddMedNameActivity.this.finish();
              }
            });
          }
        }
      };

      t.start();
    }
  }
}
