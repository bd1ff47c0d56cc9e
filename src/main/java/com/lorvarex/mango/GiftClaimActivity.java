/*
 * Shows GiftClaimFragment, passing it the launching intent's extras as arguments, in a screen with
 * an Up button. Up first pops the fragment back stack one entry at a time, undoing steps the
 * fragments pushed, and returns to HomeScreenActivity only when the stack is empty.
 */
package com.lorvarex.mango;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.mango.fragments.GiftClaimFragment;

public class GiftClaimActivity extends MangoActivity {
    public static final String TAG = "GiftClaimActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_claim);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (myToolbar != null) {
            setSupportActionBar(myToolbar);
        }
        // Turns on the Up arrow whose taps onOptionsItemSelected handles under android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            Bundle inputBundle = getIntent().getExtras();
            GiftClaimFragment fragment = new GiftClaimFragment();
            fragment.setArguments(inputBundle);

            // This runs only on first creation. After recreation, the restored fragment and its
            // back stack are kept.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_gift_claim, fragment)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                FragmentManager fManager = this.getSupportFragmentManager();
                // For example, with two entries pushed, the first two Up taps pop them and the
                // third navigates up to the home screen.
                if (fManager.getBackStackEntryCount() > 0) {
                    fManager.popBackStack();
                } else {
                    // An explicit HomeScreenActivity intent names the destination directly instead
                    // of depending on a declared parent.
                    Intent upIntent = new Intent(this, HomeScreenActivity.class);
                    NavUtils.navigateUpTo(this, upIntent);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
