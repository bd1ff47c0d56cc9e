/*
 * A clickable banner that shows a message with a time and reports taps to one BannerListener. A
 * tap anywhere on the banner logs one event and calls onBannerClicked. A tap on the cancel view
 * logs a different event and calls onBannerCancelled. Child views and the cancel handler are wired
 * in onFinishInflate, so setMessage must not run before inflation finishes.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.stetho.R;
import com.lorvarex.globals.enums.Event;

public class BannerNotificationView extends FrameLayout implements View.OnClickListener {
  /**
   * May stay null; both click handlers then only log their event.
   */
  public BannerListener listener;

  @BindView(2131296418) public ViewGroup bannerLayout;
  @BindView(R.id.time) public TextView timeView;
  @BindView(R.id.message) public TextView messageView;

  public BannerNotificationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ViewGroup getBannerLayout() {
    return bannerLayout;
  }

  /**
   * The generated binding attaches this to the child with this numeric ID, not to the banner
   * itself, so a tap there does not also reach onClick.
   */
  @OnClick(2131296507)
  public void onCancelClicked() {
    Event.log(Event.BannerCancelClicked);

    if(listener != null) {
      listener.onBannerCancelled();
    }
  }

  @Override
  public void onClick(View view) {
    Event.log(Event.BannerNotificationClicked);

    if(listener != null) {
      listener.onBannerClicked();
    }
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();

    // Tell ButterKnife to bind views
    ButterKnife.bind(this, this);

    // Make the banner notification clickable.
    this.setOnClickListener(this);
  }

  public void setListener(BannerListener listener) {
    this.listener = listener;
  }

  /**
   * Throws a NullPointerException if called before onFinishInflate has bound the two text views.
   */
  public void setMessage(String message, String time) {
    messageView.setText(message);
    timeView.setText(time);
  }

  public interface BannerListener {
    void onBannerClicked();
    void onBannerCancelled();
  }
}
