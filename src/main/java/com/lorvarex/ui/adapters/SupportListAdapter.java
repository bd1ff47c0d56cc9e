/*
 * Lists support issues with their subject, creation date and a colored status, and reports taps to
 * a SupportIssueSelectedListener. Each ViewHolder registers the adapter itself as its view's click
 * listener. Binding stores the issue on the row view, and onClick reads it back from that view, so
 * a tap yields the issue last bound to that row.
 */
package com.lorvarex.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.text.CommonUtils;

import com.lorvarex.R;
import com.lorvarex.networking.responses.SupportIssue;
import com.lorvarex.ui.views.SupportIssueItemView;
import com.lorvarex.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SupportListAdapter extends RecyclerView.Adapter implements View.OnClickListener {

  /**
   * Starts empty and may be replaced from outside; a null list yields no rows.
   */
  public List<SupportIssue> issues = new ArrayList<>();
  public SupportIssueSelectedListener listener;

  public SupportListAdapter(SupportIssueSelectedListener listener) {
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return issues != null ? issues.size() : 0;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    SupportIssue issue = issues.get(position);
    ViewHolder vh = (ViewHolder) holder;

    SupportIssueItemView iv = (SupportIssueItemView) vh.itemView;
    // Stored on the view so onClick can recover the issue without a position lookup.
    iv.supportIssue = issue;
    iv.subjectView.setText(issue.getSubject());
    iv.createdView.setText(issue.getCreated().toString(DateUtil.mediumDatePattern));

    // Closed is checked first, so a closed issue shows as closed no matter who wrote last.
    if (issue.isClosed()) {
      // Closed.
      iv.statusView.setText(R.string.supportIssuesStatusClosed);
      iv.statusView.setTextColor(ContextCompat.getColorStateList(iv.getContext(), R.color.supportIssuesStatusClosed));
    } else if (issue.lastMessageIsMangoAuthored()) {
      // Waiting on the user.
      iv.statusView.setText(R.string.supportIssuesStatusUser);
      iv.statusView.setTextColor(ContextCompat.getColorStateList(iv.getContext(), R.color.supportIssuesStatusUser));
    } else {
      // Waiting on support.
      iv.statusView.setText(R.string.supportIssuesStatusMango);
      iv.statusView.setTextColor(ContextCompat.getColorStateList(iv.getContext(), R.color.supportIssuesStatusMango));
    }
  }

  @Override
  public void onClick(View v) {
    // v must be a SupportIssueItemView, and listener must be set, since it is called without a
    // null check.
    SupportIssue issue = ((SupportIssueItemView) v).getSupportIssue();
    listener.onIssueSelected(issue);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent);
  }

  public ViewHolder createItemViewHolder(ViewGroup parent) {
    SupportIssueItemView iv = (SupportIssueItemView) CommonUtils.inflateView(parent, R.layout.list_item_support_issue, parent, false);
    // Anonymous subclass of ViewHolder; its constructor still attaches the click listener.
    return new ViewHolder(iv) {};
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    public ViewHolder(View v) {
      super(v);

      // One shared listener, the adapter, serves every row.
      v.setOnClickListener(SupportListAdapter.this);
    }
  }

  public interface SupportIssueSelectedListener {
    void onIssueSelected(SupportIssue issue);
  }
}
