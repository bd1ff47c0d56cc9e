/*
 * Butter Knife binding that sets SupportIssueDetailFragment's message list and input field from
 * the inflated view and sends debounced taps on the send button to onSentButtonClicked.
 */
package com.lorvarex.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class SupportIssueDetailFragment_ViewBinding implements Unbinder {
  @UiThread
  public SupportIssueDetailFragment_ViewBinding(final SupportIssueDetailFragment target,
      View source) {
    View view;
    // findRequiredView throws when the id is absent and castView throws when the view has another
    // type; the quoted text names the member in that error.
    target.messageList = Utils.castView(Utils.findRequiredView(source, R.id.message_list, "field 'messageList'"), R.id.message_list, "field 'messageList'", RecyclerView.class);
    target.newMessage = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'newMessage'"), R.id.message, "field 'newMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_sent, "method 'onSentButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSentButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
