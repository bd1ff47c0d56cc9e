/*
 * Animates the menu's itemLayout back to translationY 0 over 500 ms with a fast-out-slow-in curve,
 * which undoes whatever vertical offset it starts from.
 */
package app.ui.listeners.raffle;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lorvarex.ui.fragments.dialog.SlideUpMenuDialogFragment;

import lombok.RequiredArgsConstructor;

@SuppressWarnings("Convert2Lambda")
@RequiredArgsConstructor
public final class SlideUpAnimationTask implements Runnable {
  public final SlideUpMenuDialogFragment fragment;

  @Override public final void run() {
    fragment.itemLayout.animate().setDuration(500).setInterpolator(new FastOutSlowInInterpolator()).translationY(0).start();
  }
}
