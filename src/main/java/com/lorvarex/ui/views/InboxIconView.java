/*
 * Shows an unread-message badge made of a bubble image and a count label. onFinishInflate binds
 * both views from the inflated children, and setUnread then shows them with the count or hides
 * them.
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

public class InboxIconView extends FrameLayout {
    @BindView(R.id.unread_messages) public TextView unreadView;
    @BindView(R.id.bubble_icon) public ImageView bubbleView;

    public InboxIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
    }

    public void setUnread(int unreadCount) {
        // Zero and negative counts both hide the badge, and GONE also frees the space it takes;
        // for a count of 3 the label reads "3".
        if (unreadCount > 0) {
            bubbleView.setVisibility(View.VISIBLE);
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText("" + unreadCount);
        } else {
            bubbleView.setVisibility(View.GONE);
            unreadView.setVisibility(View.GONE);
        }
    }
}
