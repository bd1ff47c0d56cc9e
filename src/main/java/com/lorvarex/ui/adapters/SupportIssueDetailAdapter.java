/*
 * Shows a support issue's messages as a list, one row per message, each with its body, a
 * date-and-time stamp and an avatar. Rows are SupportIssueDetailItemView instances whose subviews
 * are filled directly on bind. messages is set from outside, and a null list shows no rows.
 */
package com.lorvarex.ui.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;

import com.lorvarex.R;
import com.lorvarex.networking.responses.SupportIssueMessage;
import com.lorvarex.ui.views.SupportIssueDetailItemView;
import com.lorvarex.util.DateUtil;
import com.lorvarex.util.StringUtil;

import java.util.List;

public class SupportIssueDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<SupportIssueMessage> messages;

  @Override
  public int getItemCount() {
    return messages != null ? messages.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    SupportIssueMessage message = messages.get(position);
    SupportIssueDetailItemView iv = (SupportIssueDetailItemView) holder.itemView;

    iv.body.setText(message.getBody());
    // Date and time are formatted separately and passed as the two arguments of the timestamp
    // string.
    String d = message.getCreated().toString(DateUtil.mediumDatePattern);
    String t = DateUtil.formatTime(message.getCreated());

    // Messages from support get the support template and avatar; all other messages get the user
    // ones.
    if (message.isMango()) {
      iv.timestamp.setText(StringUtil.getStringWithArgs(R.string.supportIssuesMessageMangoTimestamp, d, t));
      iv.icon.setBackgroundResource(R.drawable.ic_mango_support_avatar);
    } else {
      iv.timestamp.setText(StringUtil.getStringWithArgs(R.string.supportIssuesMessageUserTimestamp, d, t));
      iv.icon.setBackgroundResource(R.drawable.ic_support_avatar_default);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    SupportIssueDetailItemView view = (SupportIssueDetailItemView) CommonUtils.inflateView(parent, R.layout.list_item_support_issue_detail, parent, false);
    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the view.
    return new RecyclerView.ViewHolder(view) {};
  }
}
