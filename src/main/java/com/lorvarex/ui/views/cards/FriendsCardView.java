/*
 * Shows a five-slot friend-invite card. onFinishInflate reads the stored invite count from
 * MangoORM.getUser() into inviteCount, and updateContent turns that count into earned or unearned
 * slot icons and a points label. Tapping the view bound to clickIcons opens a slide-up menu whose
 * FriendsInviteMenuListener is given this card. inviteFriend raises the count, writes it back
 * through MangoORM.transact and shows a toast chosen by the new count; up to five invites it also
 * awards badges and redraws the card. onFinishInflate must run before updateContent, because it
 * builds friendIcons, which updateContent indexes.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.listeners.cards.FriendsInviteMenuListener;
import app.listeners.cards.Invited5BadgeRunnable;
import app.listeners.cards.InvitedBadgeRunnable;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.ui.SlideUpMenuItem;
import com.lorvarex.ui.fragments.dialog.SlideUpMenuDialogFragment;
import com.lorvarex.util.StringUtil;

import java.util.ArrayList;

public class FriendsCardView extends BaseCardView {
    public static final int DEFAULT_FRIEND_COUNT = 0;
    /**
     * Index i holds the icon for friend slot i before it is earned, and earnedIconIds holds the
     * icon after; both arrays need at least five entries because updateContent reads indexes 0 to
     * 4.
     */
    public int[] unearnedIconIds = {2131231239, 2131231240, 2131231241, 2131231242, 2131231243};
    public int[] earnedIconIds = {2131231234, 2131231235, 2131231236, 2131231237, 2131231238};

    @BindView(2131297749)
    public TextView earnPoints;
    @BindView(2131297748)
    public TextView bonusPoints;
    @BindView(2131296831)
    public ImageView friend1;
    @BindView(2131296832)
    public ImageView friend2;
    @BindView(2131296833)
    public ImageView friend3;
    @BindView(2131296834)
    public ImageView friend4;
    @BindView(2131296835)
    public ImageView friend5;
    @BindView(2131296514)
    public CardHeaderView cardHeaderView;

    /**
     * The five slot views in display order, assigned in onFinishInflate and null before that.
     */
    public ImageView[] friendIcons;

    public FriendsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In-memory copy of the user's invite count; inviteFriend changes it here first and then
     * stores it.
     */
    public int inviteCount;

    @Override
    public void updateContent() {
        int invites = inviteCount;

        // At five or more invites both point labels are hidden. Below five, the label shows ten
        // points per invite: 3 invites format 30 into the string.
        if (invites >= 5) {
            earnPoints.setVisibility(GONE);
            bonusPoints.setVisibility(GONE);
        } else {
            String points = getContext().getString(2131821068, invites * 10);
            bonusPoints.setText(points);
        }


        // Slots below inviteCount get the earned icon and the rest the unearned one. With
        // inviteCount 2, slots 0 and 1 are earned and slots 2 to 4 are not; any count of 5 or more
        // marks all five as earned.
        for(int i = 0; i < 5; i++) {
            int resId;
            if (i < inviteCount) {
                resId = earnedIconIds[i];
            } else {
                resId = unearnedIconIds[i];
            }
            final ImageView img = friendIcons[i];
            Drawable icon = ContextCompat.getDrawable(getContext(), resId);
            img.setImageDrawable(icon);
        }
    }

    /**
     * The counter is raised and saved before any branching, so every call counts, even past five.
     */
    public final void inviteFriend() {
        inviteCount++;
        MangoORM.transact(() -> MangoORM.getUser().setInviteCount(inviteCount));
        FancyToast toast;

        // Past five only a toast is shown: no badge is given and the card is not redrawn, because
        // all slots are already earned.
        if (inviteCount > 5) {
            toast = new FancyToast(2131821073);
            toast.iconRes = 2131231397;
            toast.iconBackgroundRes = 2131231397;
            toast.enqueue();
        } else {
            MangoORM.transact(InvitedBadgeRunnable.instance);
            // Reaching exactly five also grants the second badge and shows its own toast; the
            // updateContent call that follows then hides the point labels.
            if (inviteCount == 5) {
                MangoORM.transact(Invited5BadgeRunnable.instance);
                toast = new FancyToast(2131821072);
                toast.iconRes = 2131231039;
                toast.enqueue();
            } else {
                toast = new FancyToast(2131821074);
                toast.iconRes = 2131231396;
                toast.iconBackgroundRes = 2131231397;
                toast.setBackgroundColor(2);
                toast.enqueue();
            }
            // Redraws the card so the newly earned slot and the new points total appear.
            updateContent();
        }
    }

    /**
     * Builds two menu entries with ids 0 and 1, sets the title and listener on a new slide-up
     * dialog, then shows it through the main activity's fragment manager, tagged with the dialog
     * class's simple name.
     */
    @OnClick(2131297061)
    public void clickIcons() {
        ArrayList<SlideUpMenuItem> menuItems = new ArrayList<>();
        menuItems.add(new SlideUpMenuItem(0, 2131821408, 2131231318));
        menuItems.add(new SlideUpMenuItem(1, 2131821407, 2131231298));

        String title = StringUtil.getString(2131821067);
        SlideUpMenuDialogFragment fragment = new SlideUpMenuDialogFragment();
        fragment.menuItems = menuItems;
        fragment.title = title;
        // An invite counts once the picked text or email is handed to an app.
        fragment.menuListener = new FriendsInviteMenuListener(this);
        fragment.show(getMainActivity().getSupportFragmentManager(), SlideUpMenuDialogFragment.class.getSimpleName());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardHeaderView.setTitle(2131821751);
        // The count is loaded before friendIcons is built and updateContent runs, so the first
        // draw reflects the stored value.
        inviteCount = MangoORM.getUser().getInviteCount();
        friendIcons = new ImageView[] { friend1, friend2, friend3, friend4, friend5 };
        updateContent();
    }
}
