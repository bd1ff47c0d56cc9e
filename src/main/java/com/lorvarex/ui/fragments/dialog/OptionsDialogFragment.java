/*
 * Shows a titled single-choice dialog built from a list of OptionItem and reports each tap, the
 * confirmed choice and cancellation to an OptionListener. newInstance stores title, options and
 * listener in fields, and onCreateDialog reads them to fill the RadioGroup with one OptionView per
 * item. selectedOption tracks the latest pick and is what OK reports.
 */
package com.lorvarex.ui.fragments.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.listeners.raffle.OptionsKeyListener;

import com.lorvarex.R;
import com.lorvarex.ui.OptionItem;
import com.lorvarex.ui.views.OptionView;

import java.util.List;

public class OptionsDialogFragment
		extends MainDialogFragment implements View.OnClickListener
{

	public interface OptionListener
	{
		void onOptionSelected(Object option);
        
		void onConfirmed(Object selectedOption);

		void onCancelled();
	}
	
	@BindView(R.id.radio_options) public RadioGroup radioGroup;
	@BindView(com.facebook.stetho.R.id.title) public TextView titleView;

	public int title;
	public List<OptionItem> options;
	public OptionItem selectedOption;
	public OptionListener listener;

    /**
     * title is a string resource id, later passed to setText. The listener must be non-null
     * because every click path calls it.
     */
    public static OptionsDialogFragment newInstance(int title,
                                                    List<OptionItem> options, OptionListener listener) {
        OptionsDialogFragment instance = new OptionsDialogFragment();
        instance.title = title;
        instance.options = options;
        instance.listener = listener;
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_options;
    }

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		if (isBaseActivityReady()) return dialog;

		titleView.setText(title);

		LayoutInflater inflater = LayoutInflater.from(getActivity());

		// Each view is inflated against radioGroup for its layout params but added explicitly. An
		// item marked selected becomes selectedOption and is checked, so if several are marked the
		// last one wins.
		for (OptionItem option : options) {
			
			OptionView optionView = (OptionView)inflater.inflate(R.layout.view_radio_option, radioGroup, false);
			optionView.option = option;
			optionView.setText(option.label);
			optionView.setOnClickListener(this);
			radioGroup.addView(optionView);
			if (option.selected) {
				selectedOption = option;
				optionView.toggle();
			}
		}

        dialog.setOnKeyListener(new OptionsKeyListener(this));

		return dialog;
	}

    @OnClick public void onCancelClicked() {
        cancelDialog();
    }


    @OnClick public void onOkClicked() {
        // Passes the selected value, or null when nothing was picked, and then calls cancelDialog.
        // The listener therefore gets onConfirmed followed by onCancelled.
        listener.onConfirmed(selectedOption == null ? null : selectedOption.value);
        cancelDialog();
    }

	@Override
	public void onClick(View view)
	{
		OptionView optionView = (OptionView)view;
		// The listener is told before selectedOption changes, so during onOptionSelected the field
		// still holds the previous pick.
		listener.onOptionSelected(optionView.getOption().value);
		selectedOption = optionView.getOption();
	}

	public void cancelDialog()
	{
		listener.onCancelled();
		dismiss();
	}

}
