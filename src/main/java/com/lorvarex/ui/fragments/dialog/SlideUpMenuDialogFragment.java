/*
 * Shows a slide-up menu with a title and one TextView per SlideUpMenuItem, each tagged with its
 * item id. The item list starts shifted down by its own height, and SlideUpAnimationTask is
 * scheduled afterwards. Any tap dismisses the dialog, and a tap on an item also reports its id to
 * menuListener.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.ui.listeners.raffle.SlideUpAnimationTask;

import com.lorvarex.R;
import com.lorvarex.ui.SlideUpMenuItem;
import com.lorvarex.util.Util;

import java.util.List;

public class SlideUpMenuDialogFragment
		extends MainDialogFragment implements View.OnClickListener
{
	public static final int REQUEST_CODE = 0;

	@BindView(R.id.item_layout) public LinearLayout itemLayout;
	@BindView(2131297155) public TextView     titleView;

	public CharSequence            title;
	public List<SlideUpMenuItem> menuItems;
	public SlideUpMenuListener   menuListener;

	@Override
	public int getLayoutId()
	{
		return R.layout.dialog_slide_up_menu;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (isBaseActivityReady()) return dialog;

		// The root view shares this click handler, so a tap outside the items also reaches onClick
		// and dismisses.
		inflatedView.setOnClickListener(this);

		titleView.setText(title);

		LayoutInflater inflater = LayoutInflater.from(getActivity());

		for (SlideUpMenuItem item : menuItems)
		{
			TextView textView = (TextView) inflater.inflate(R.layout.view_slide_up_menu_item, itemLayout, false);
			textView.setText(item.title);
			textView.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
			textView.setTag(item.id);
			textView.setOnClickListener(this);
			itemLayout.addView(textView);
		}

		// measure(0, 0) passes UNSPECIFIED specs, which gives the natural height. For example, a
		// measured height of 300 puts the list 300 pixels below its laid-out position.
		itemLayout.measure(0, 0);
		itemLayout.setTranslationY(itemLayout.getMeasuredHeight());

		Util.scheduleOnUiThread(new SlideUpAnimationTask(this), getActivity(), 500);

		return dialog;
	}

	@Override
	public void onClick(View v)
	{
		// Dismisses first, then reports only views whose tag is an Integer. menuListener must be
		// non-null when an item is tapped.
		dismiss();

		if (v.getTag() == null || !(v.getTag() instanceof Integer)) return;
		menuListener.onMenuItemSelected((Integer) v.getTag());

	}

	public interface SlideUpMenuListener
	{
		void onMenuItemSelected(int menuItem);
	}
}
