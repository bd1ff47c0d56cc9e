/*
 * Shows the user's unread message count from PersonKt.unreadMessages, both on the icon view and in
 * a message line. updateContent runs from onFinishInflate, after the click listener and header
 * title are set, and again whenever the data changes.
 */
package com.lorvarex.ui.views.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import app.listeners.cards.InboxCardClickListener;

import com.facebook.stetho.R;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.PersonKt;
import com.lorvarex.ui.views.InboxIconView;

public class InboxCardView extends BaseCardView {
    @BindView(R.id.message)
    public TextView messageView;
    @BindView(2131296514)
    public CardHeaderView cardHeaderView;
    @BindView(2131296954)
    public InboxIconView inboxIconView;

    public InboxCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Used when the data in this card view changes.
     */
    @Override
    public void updateContent() {
        int newMessages = PersonKt.unreadMessages(MangoORM.getUser());
        // The icon receives the raw count, whatever its value.
        inboxIconView.setUnread(newMessages);
        // Zero and one each get their own fixed string; any other value, such as 7, is formatted
        // into the third string.
        if (newMessages == 0) {
            messageView.setText(2131822305);
        } else if (newMessages == 1) {
            messageView.setText(2131822307);
        } else {
            messageView.setText(getContext().getString(2131822306, newMessages));
        }
    }

    /**
     * Do any initialization of views.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(new InboxCardClickListener(this));
        cardHeaderView.setTitle(2131821755);
        updateContent();
    }
}
