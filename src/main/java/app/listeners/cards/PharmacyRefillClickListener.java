/*
 * Click listener for a pharmacy refill card: a tap pushes a PharmacyDetailFragment for the held
 * Med's pharmacy onto the card's main activity.
 */
package app.listeners.cards;

import android.view.View;

import com.lorvarex.domain.Med;
import com.lorvarex.domain.Pharmacy;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.ui.fragments.PharmacyDetailFragment;
import com.lorvarex.ui.views.cards.PharmacyRefillCardView;

public final class PharmacyRefillClickListener implements View.OnClickListener {
    public final PharmacyRefillCardView card;
    public final Med med;

    @Override
    public final void onClick(View view) {
        BaseActivity mainActivity = this.card.getMainActivity();
        // The pharmacy is read from the Med at click time, not at construction, so it is whatever
        // the Med holds when tapped.
        Pharmacy pharmacy = this.med.getPharmacy();
        PharmacyDetailFragment fragment = new PharmacyDetailFragment();
        fragment.pharmacy = pharmacy;
        // Both fields are set before pushFragment, so the fragment already has them when it is
        // pushed.
        fragment.fromRefillCard = true;
        mainActivity.pushFragment(fragment);
    }

    public PharmacyRefillClickListener(PharmacyRefillCardView card, Med med) {
        this.card = card;
        this.med = med;
    }
}
