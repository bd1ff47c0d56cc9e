/*
 * Shows one of three fixed web pages inside a WebViewFragment. The page is picked by the PageType
 * extra stored under TYPE. The chosen page's address goes to the fragment in its arguments under
 * URL, and the toolbar title is set to match. The activity exposes UiControllable, whose calls
 * toggle the progress bar and the enabled state of the fragment container together.
 */
package com.lorvarex.mango;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.mango.fragments.UiControllable;
import com.lorvarex.mango.fragments.WebViewFragment;

public class MoreInfoActivity extends MangoActivity implements UiControllable {
    /**
     * The same key names the page type both in the launching intent and in the fragment arguments.
     */
    public static final String TYPE = "show";
    public static final String URL = "url";
    private static final String TOS_URL = "http://pages.content.example/mtos.html";
    private static final String PRIVACY_POLICY_URL = "http://pages.content.example/mprivacy-policy.html";
    private static final String ABOUT_US_URL = "http://pages.content.example/more-view-about-version-1.00-short.html";

    private ProgressBar progressBar;
    private View contentView;

    @Override
    public void disableUiInteraction() {
        progressBar.setVisibility(View.VISIBLE);
        contentView.setEnabled(false);
    }

    @Override
    public void enableUiInteraction() {
        progressBar.setVisibility(View.INVISIBLE);
        contentView.setEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        progressBar = (ProgressBar) findViewById(R.id.pb_webview_progress_bar);
        contentView = findViewById(R.id.fl_more_info);

        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle args = new Bundle();

        // Comparing with == works because Java enum deserialization returns the single existing
        // constant. If the extra is missing or matches no branch, the fragment gets an empty
        // bundle with no URL.
        if (getIntent().getSerializableExtra(TYPE) == PageType.TERMS_OF_SERVICE) {
            setTitle(R.string.title_tos);
            args.putString(URL, TOS_URL);
        } else if (getIntent().getSerializableExtra(TYPE) == PageType.PRIVACY_POLICY) {
            setTitle(R.string.title_privacy_policy);
            args.putString(URL, PRIVACY_POLICY_URL);
        } else if (getIntent().getSerializableExtra(TYPE) == PageType.ABOUT_US) {
            setTitle(R.string.title_about);
            // Only the About page also passes its type on to the fragment.
            args.putSerializable(TYPE, PageType.ABOUT_US);
            args.putString(URL, ABOUT_US_URL);
        }

        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        // The fragment goes into the same container that enable and disable toggle.
        transaction.replace(R.id.fl_more_info, fragment);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes up to the parent activity declared for this one, not simply back to the
                // previous screen.
                NavUtils.navigateUpFromSameTask(this);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    public enum PageType {
        TERMS_OF_SERVICE,
        PRIVACY_POLICY,
        ABOUT_US
    }
}
