/*
 * Click handler for one avatar cell: it passes the holder's avatar resource id to the owning
 * fragment's listener, then pops that fragment off the back stack.
 */
package app.ui.callbacks;

import android.view.View;

import com.lorvarex.ui.fragments.caregiver.SelectAvatarFragment;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AvatarClickListener implements View.OnClickListener {
  public final SelectAvatarFragment.AvatarHolder holder;

  @Override public final void onClick(View v) {
    holder.fragment.listener.onAvatarSelected(holder.avatarResId);
    holder.fragment.popBackStack();
  }
}
