package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvarex.R;
import com.lorvarex.domain.CareRecipient;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.PersonKt;
import com.lorvarex.events.DataRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Badge showing the user's unread premium messages when there are any, otherwise all ordinary
 * unread messages, care recipients included.
 */
public class InboxIconToolbar extends FrameLayout {
    @BindView(R.id.unread_messages) public TextView unreadView;
    @BindView(R.id.bubble_icon) public ImageView bubbleView;

    public InboxIconToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        // Paired with the unregister in onDetachedFromWindow, so refresh events reach the badge
        // while it is attached.
        EventBus.getDefault().register(this);
        updateBadge();
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("unused")
	@Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRefreshed(DataRefreshEvent dataRefreshEvent) {
        updateBadge();
    }

    public final void updateBadge() {
        // With no user the badge keeps whatever state it last had.
        if (MangoORM.getUser() == null) {
            return;
        }

        boolean showPremiumBadge = PersonKt.unreadPremiumMessages(MangoORM.getUser()) > 0;
        // Premium wins outright, e.g. 2 premium and 5 ordinary shows 2.
        int unreadCount = showPremiumBadge
                ? PersonKt.unreadPremiumMessages(MangoORM.getUser())
                : PersonKt.unreadMessages(MangoORM.getUser());

        // Care recipients' messages add only to the ordinary count.
        if (!showPremiumBadge) {
            for (CareRecipient careRecipient : MangoORM.getCareRecipients()) {
                unreadCount += PersonKt.unreadMessages(careRecipient);
            }
        }

        if (unreadCount > 0) {
            bubbleView.setVisibility(View.VISIBLE);
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(String.valueOf(unreadCount));

            // One color resource marks a premium badge, the other an ordinary one.
            int color = ContextCompat.getColor(getContext(),
                    showPremiumBadge ? 2131100055 : 2131099739);
            bubbleView.setColorFilter(color);
        } else {
            bubbleView.setVisibility(View.GONE);
            unreadView.setVisibility(View.GONE);
        }
    }
}
