/*
 * Hosts a PasswordResetFragment under a toolbar with an Up arrow, and closes the screen when Up is
 * tapped.
 */
package com.lorvarex.mango;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.mango.fragments.PasswordResetFragment;

public class PasswordResetActivity extends MangoActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fManager;
        FragmentTransaction fTransaction;
        fManager = getSupportFragmentManager();

        fTransaction = fManager.beginTransaction();
        // onCreate also runs on recreation, so replace swaps any restored fragment in the
        // container for a fresh one instead of stacking a second copy.
        fTransaction.replace(R.id.fl_reset_password_container,
                new PasswordResetFragment(),
                "PasswordResetFragment");

        fTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // This ID represents the Home or Up button.
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
