/*
 * Renders one person's tab with a name, an icon and an unread badge. updateForPerson fills the
 * name and icon according to the person's concrete type. It then picks between the premium and the
 * general unread count and sets the badge text, background and visibility from that choice.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.User;
import com.lorvarex.domain.interfaces.Person;
import com.lorvarex.domain.interfaces.PersonKt;

public class InboxTabIconView extends FrameLayout {
    @BindView(com.lorvarex.R.id.name) public TextView nameView;
    @BindView(R.id.icon) public ImageView iconView;
    @BindView(com.lorvarex.R.id.alert) public TextView badgeView;

    public InboxTabIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public void updateForPerson(Person person) {
        // A User gets a fixed label and icon, while a Person of any type other than User or
        // CareRecipient keeps whatever name and icon the view already shows.
        if (person instanceof User) {
            nameView.setText("Me");
            iconView.setImageResource(2131231265);
        } else if (person instanceof CareRecipient) {
            CareRecipient careRecipient = (CareRecipient) person;
            nameView.setText(careRecipient.getName());
            iconView.setImageDrawable(careRecipient.getIconOrDefault(getContext()));
        }

        // Premium unread messages take priority: with 2 premium unread the badge shows 2 on the
        // premium background, and with 0 premium and unreadMessages returning 5 it shows 5 on the
        // other background.
        boolean showPremiumBadge = PersonKt.unreadPremiumMessages(person) > 0;
        int unreadCount = showPremiumBadge
                ? PersonKt.unreadPremiumMessages(person)
                : PersonKt.unreadMessages(person);

        // This branch is skipped only when both counts are zero or less, and the badge is then
        // hidden with GONE.
        if (unreadCount > 0) {
            this.badgeView.setText("" + unreadCount);

            View alertView = this.badgeView;
            alertView.setBackground(
                    getContext().getDrawable(showPremiumBadge
                            ? 2131230966
                            : 2131230967));

            this.badgeView.setVisibility(View.VISIBLE);
        } else {
            this.badgeView.setVisibility(View.GONE);
        }
    }
}
