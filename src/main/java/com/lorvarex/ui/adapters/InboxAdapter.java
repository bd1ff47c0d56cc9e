/*
 * Lists inbox messages in MessageDeliveredComparator order, all with one row type. setMessages
 * copies and sorts a non-empty list before storing it, then redraws. onBindViewHolder fills each
 * row's title, excerpt, icon, strip colour and read-state typeface, and keeps the message on its
 * holder. Row clicks go to InboxItemClickListener, which gets the holder, and the holder's adapter
 * field reaches this adapter and its MessageSelectedListener.
 */
package com.lorvarex.ui.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;
import app.ui.listeners.InboxItemClickListener;
import app.ui.listeners.MessageDeliveredComparator;

import com.lorvarex.domain.Message;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.ui.views.InboxMessageView;
import com.lorvarex.ui.views.InboxMessageCallback;
import com.lorvarex.util.Util;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InboxAdapter extends RecyclerView.Adapter {

    public MessageSelectedListener listener;
    /**
     * Holds either the list as passed, when Util.isListEmpty reports it empty, or a sorted copy.
     */
    public List<Message> messages;

    public InboxAdapter (List<Message> messages, MessageSelectedListener messageSelectedListener) {
        this.listener = messageSelectedListener;

        // listener is already set when setMessages notifies observers.
        setMessages(messages);
    }

    @Override
    public int getItemCount () {
        return messages != null ? messages.size() : 0;
    }

    @Override
    public void onBindViewHolder (RecyclerView.ViewHolder viewHolder, int i) {
        InboxViewHolder inboxViewHolder = (InboxViewHolder)viewHolder;
        Message message = messages.get(i);

        // Stored on the holder so its click listener reports the message bound now, even after the
        // view is recycled.
        inboxViewHolder.message = message;

        InboxMessageView view = (InboxMessageView)inboxViewHolder.itemView;
        view.titleView.setText(message.getTitle().toUpperCase());
        // Each bind hides the image layout and shows the text title. It then has Picasso load the
        // title string as an image source into titleImageView, with InboxMessageCallback receiving
        // the result.
        view.titleImageLayout.setVisibility(View.GONE);
        view.titleView.setVisibility(View.VISIBLE);
        Picasso.get().load(message.getTitle()).into(view.titleImageView, new InboxMessageCallback(view, message));
        view.excerptView.setText(message.getExcerpt());
        view.iconView.setImageResource(message.getMessageType().getDrawableResource());
        view.leftStripView.setBackgroundColor(message.getStripColor());

        // Both branches set the typeface of the title and excerpt, so a recycled row takes the
        // current message's read state.
        if (message.isRead()) {
            view.titleView.setTypeface(Typeface.DEFAULT);
            view.excerptView.setTypeface(Typeface.DEFAULT);
        } else {
            view.titleView.setTypeface(Typeface.DEFAULT_BOLD);
            view.excerptView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // Only PremiumContent rows set their text colours, using the strip colour.
        if (message.getMessageType() == MessageType.PremiumContent) {
            view.titleView.setTextColor(message.getStripColor());
            view.excerptView.setTextColor(message.getStripColor());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup view, int i) {
        return createInboxViewHolder(view);
    }

    public InboxViewHolder createInboxViewHolder (ViewGroup view) {
        return new InboxViewHolder(CommonUtils.inflateView(view, 2131493243, view, false));
    }

    public void setMessages (List<Message> messages) {
        if (Util.isListEmpty(messages)) {
            this.messages = messages;
        } else {
            // Sorting a copy leaves the order of the caller's list unchanged.
            List<Message> sortedMessages = new ArrayList<>(messages);

            Collections.sort(sortedMessages, MessageDeliveredComparator.INSTANCE);

            this.messages = sortedMessages;
        }

        notifyDataSetChanged();
    }

    public class InboxViewHolder extends RecyclerView.ViewHolder {
        public final InboxAdapter adapter = InboxAdapter.this;

        public Message message;

        public InboxViewHolder (View view) {
            super(view);

            view.setOnClickListener(new InboxItemClickListener(this));
        }
    }

    public interface MessageSelectedListener {

        void onMessageSelected (Message message);
    }
}
