/*
 * Lets the user pick an avatar from a three-column grid holding every Avatar value except Unknown.
 * onFinishInflate binds the views, builds the avatar list and installs the adapter. Each grid cell
 * carries its Avatar as a tag and sends taps to this view's onClick, which moves selectedIndex and
 * redraws the old and new cells so only one checkmark shows. The adapter reads avatars and
 * selectedIndex straight from the enclosing view, so those two fields are the state both sides
 * share.
 */
package com.lorvarex.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.CommonUtils;

import com.lorvarex.R;
import com.lorvarex.globals.enums.Avatar;
import com.lorvarex.ui.decorators.MarginDecoration;
import com.lorvarex.util.MeasureUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectAvatarView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.gridView)
    public RecyclerView gridView;

    @BindView(R.id.cancelButton)
    public TextView cancelButton;

    @BindView(R.id.submitButton)
    public TextView submitButton;

    /**
     * A position in avatars, not an Avatar ordinal. It starts at 0, so the first listed avatar
     * shows as selected before any tap.
     */
    public int selectedIndex;
    public AvatarGridAdapter adapter = new AvatarGridAdapter();
    public List<Avatar> avatars;

    public interface AvatarSelectedListener {
    }

    public SelectAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // The buttons are told apart by id before the tag check; grid cells carry a tag and are
        // handled in the last branch.
        if (v.getId() == submitButton.getId()) {
            Avatar avatar = avatars.get(selectedIndex);
            throw new NullPointerException();
        } else if (v.getId() == cancelButton.getId()) {
            throw new NullPointerException();
        } else if (v.getTag() != null) {
            int previousIndex = selectedIndex;
            // The tag is the Avatar set in onBindViewHolder, so indexOf gives its position in the
            // filtered list. Removing Unknown shifts every value after it down by one, so this
            // index can differ from the ordinal.
            selectedIndex = avatars.indexOf(v.getTag());
            // Both positions are refreshed so the old checkmark hides and the new one shows;
            // tapping the cell that is already selected just rebinds that one cell.
            adapter.notifyItemChanged(previousIndex);
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // remove on it would throw UnsupportedOperationException.
        avatars = new ArrayList<>(Arrays.asList(Avatar.values()));
        avatars.remove(Avatar.Unknown);
        adapter = new AvatarGridAdapter();

        submitButton.setOnClickListener(this);
        // Adds 4 dp of margin around each cell, converted to pixels for this screen.
        gridView.addItemDecoration(new MarginDecoration(MeasureUtil.dpToPx(4)));
        gridView.setHasFixedSize(true);
        gridView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        gridView.setAdapter(adapter);
    }

    public class AvatarGridAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return avatars.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final Avatar avatar = avatars.get(position);

            viewHolder.avatarImage.setImageResource(avatar.getDrawableResId());
            // The tag ties a recycled cell to the avatar it currently shows, and onClick relies on
            // it.
            viewHolder.itemView.setTag(avatar);
            viewHolder.itemView.setOnClickListener(SelectAvatarView.this);

            // Both branches set visibility because holders are recycled and may still show an
            // overlay left from an earlier position.
            if (selectedIndex == position) {
                viewHolder.selectedOverlay.setVisibility(View.VISIBLE);
                viewHolder.selectedOverlay.setImageResource(R.drawable.round_checkmark);
            } else {
                viewHolder.selectedOverlay.setVisibility(View.GONE);
            }
        }

        public ViewHolder createViewHolder(ViewGroup parent) {
            ViewGroup v = (ViewGroup) CommonUtils.inflateView(parent, R.layout.avatar_item, parent, false);
            return new ViewHolder(v);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ImageView avatarImage;
            public ImageView selectedOverlay;

            public ViewHolder(ViewGroup itemView) {
                super(itemView);
                this.avatarImage = itemView.findViewById(R.id.image);
                this.selectedOverlay = itemView.findViewById(R.id.white_checkmark);
            }
        }
    }
}
