/*
 * Acts on the invite menu choice from the friends card. It opens an SMS or email invite and counts
 * an invite on the card only when sending reports success.
 */
package app.listeners.cards;

import com.lorvarex.R;
import com.lorvarex.ui.fragments.dialog.SlideUpMenuDialogFragment;
import com.lorvarex.ui.views.cards.FriendsCardView;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

public final class FriendsInviteMenuListener implements SlideUpMenuDialogFragment.SlideUpMenuListener {
    public final FriendsCardView cardView;

    public FriendsInviteMenuListener(FriendsCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public final void onMenuItemSelected(int which) {
        boolean success;
        // Index 0 is SMS and 1 is email; any other index does nothing.
        switch (which) {
            case 0:
                success = Util.sendSms(StringUtil.getString(R.string.invite_sms_message), "", cardView.getMainActivity());
                // A false result skips inviteFriend, so nothing is counted.
                if (success) {
                    cardView.inviteFriend();
                }
                break;

            case 1:
                success = Util.sendEmail(StringUtil.getString(R.string.invite_email_subject), StringUtil.getString(R.string.invite_email_message), null, null, null, cardView.getMainActivity());
                if (success) {
                    cardView.inviteFriend();
                }
                break;
        }
    }
}
