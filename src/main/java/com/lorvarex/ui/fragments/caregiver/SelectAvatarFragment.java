/*
 * Shows a fixed set of avatar images as a three-column grid of square cells that react to taps.
 * onViewCreated sizes the cells, loads the avatar array resource into a TypedArray and attaches
 * the adapter. The adapter reads the item count and each position's drawable id from that same
 * TypedArray, so it works only between onViewCreated and onDestroyView, which recycles the array.
 * Each holder remembers the drawable id it shows and hands itself to an AvatarClickListener.
 */
package com.lorvarex.ui.fragments.caregiver;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.text.CommonUtils;
import app.ui.callbacks.AvatarClickListener;

import com.lorvarex.R;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.Theme;
import com.lorvarex.ui.decorators.MarginDecoration;
import com.lorvarex.ui.fragments.MainFragment;
import com.lorvarex.util.MeasureUtil;

public class SelectAvatarFragment extends MainFragment {
  /**
   * Four dp in pixels, used both as the margin decoration's spacing and in the cell-size
   * calculation.
   */
  public static final int GRID_SPACING = MeasureUtil.dpToPx(4);
  @BindView(R.id.gridView) public RecyclerView gridView;

  public int itemSize;

  public TypedArray avatarResources;
  public AvatarSelectedListener listener;

  @Override public int getLayoutResId() {
    return 2131493015;
  }

  @Override public String getTitle() {
    return getString(2131820684);
  }

  /**
   * Logs the cancellation event and reports false to the caller.
   */
  @Override public boolean onDeclineTapped() {
    Event.log(Event.CareRecipientPhotoAvatarCancelled);
    return false;
  }

  /**
   * Every menu item, not only the up arrow, is treated as a decline. Returning false lets the
   * platform continue its normal handling of the item.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    onDeclineTapped();
    return false;
  }

  @Override public void onResume() {
    super.onResume();
    // Only configure the toolbar and status bar when not hosted by HomeActivity.
    if (!(getContext() instanceof HomeActivity)) {
      updateToolbar();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    applyTheme(Theme.DeprecatedTeal);
    // The result is used as both the width and the height of each cell.
    itemSize = CommonUtils.dividedRemainder(GRID_SPACING, 5, MeasureUtil.screenWidth, 3);
    // A TypedArray has to be recycled after use; onDestroyView does that.
    avatarResources = getResources().obtainTypedArray(2130903044);
    gridView.addItemDecoration(new MarginDecoration(GRID_SPACING));
    gridView.setHasFixedSize(true);
    gridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    gridView.setAdapter(new AvatarGridAdapter());
  }

  @Override public void onDestroyView() {
    // The null check makes a repeated onDestroyView harmless.
    if (avatarResources != null) {
      avatarResources.recycle();
      avatarResources = null;
    }
    super.onDestroyView();
  }

  public class AvatarHolder extends RecyclerView.ViewHolder {
    public final SelectAvatarFragment fragment = SelectAvatarFragment.this;
    /**
     * Set in onBindViewHolder, so on a click it holds the id for the position currently shown.
     */
    @DrawableRes public int avatarResId;

    public AvatarHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(new AvatarClickListener(this));
    }
  }

  public class AvatarGridAdapter extends RecyclerView.Adapter {

    @Override public int getItemCount() {
      return avatarResources.length();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createAvatarHolder();
    }

    public AvatarHolder createAvatarHolder() {
      ImageView avatar = new ImageView(getContext());
      avatar.setLayoutParams(new GridLayoutManager.LayoutParams(itemSize, itemSize));
      return new AvatarHolder(avatar);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      AvatarHolder avatarHolder = (AvatarHolder) holder;
      // The default of -1 is returned when the entry at this position is not a resource reference.
      avatarHolder.avatarResId = avatarResources.getResourceId(position, -1);
      ((ImageView)avatarHolder.itemView).setImageResource(avatarHolder.avatarResId);
    }
  }

  public interface AvatarSelectedListener {
    void onAvatarSelected(@DrawableRes int resId);
  }
}
