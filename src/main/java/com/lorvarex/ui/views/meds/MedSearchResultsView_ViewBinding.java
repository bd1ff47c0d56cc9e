/*
 * Looks up each bound field of MedSearchResultsView by id inside source and casts it to the
 * field's type. findRequiredView throws when an id is missing, and castView throws when the view
 * has another type. The description strings name the field in those error messages.
 */
package com.lorvarex.ui.views.meds;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class MedSearchResultsView_ViewBinding implements Unbinder {

  @UiThread
  public MedSearchResultsView_ViewBinding(MedSearchResultsView target) {
    // Using the target as source means ids are searched in the view itself and its descendants.
    this(target, target);
  }

  @UiThread
  public MedSearchResultsView_ViewBinding(MedSearchResultsView target, View source) {
    // Each lookup runs once per binding. unbind clears nothing, so the fields keep these
    // references.
    target.layout = Utils.castView(Utils.findRequiredView(source, R.id.layout, "field 'layout'"), R.id.layout, "field 'layout'",
        ViewGroup.class);
    target.medList = Utils.castView(Utils.findRequiredView(source, R.id.med_list, "field 'medList'"), R.id.med_list, "field 'medList'",
        RecyclerView.class);
    target.fuzzyHeaderView = Utils.castView(Utils.findRequiredView(source, R.id.fuzzy_header_view, "field 'fuzzyHeaderView'"), R.id.fuzzy_header_view, "field 'fuzzyHeaderView'", TextView.class);
    // fuzzyFooterView is declared as a plain View, so the found view is stored without a cast.
    target.fuzzyFooterView = Utils.findRequiredView(source, R.id.fuzzy_footer_view, "field 'fuzzyFooterView'");
    target.fuzzyFooterIcon = Utils.castView(Utils.findRequiredView(source, R.id.fuzzy_footer_text, "field 'fuzzyFooterIcon'"), R.id.fuzzy_footer_text, "field 'fuzzyFooterIcon'", ImageView.class);
    target.fuzzyFooterTextView = Utils.castView(Utils.findRequiredView(source, R.id.fuzzy_footer_text_view, "field 'fuzzyFooterTextView'"),
        R.id.fuzzy_footer_text_view, "field 'fuzzyFooterTextView'",
        TextView.class);
    target.fuzzyFooterTextImageView = Utils.castView(Utils.findRequiredView(source, R.id.fuzzy_footer_text_image, "field 'fuzzyFooterTextImageView'"),
        R.id.fuzzy_footer_text_image, "field 'fuzzyFooterTextImageView'",
        ImageView.class);
    target.fuzzyFooterButton = Utils.castView(Utils.findRequiredView(source, R.id.fuzzy_footer_button, "field 'fuzzyFooterButton'"),
        R.id.fuzzy_footer_button, "field 'fuzzyFooterButton'",
        TextView.class);
  }

  @Override
  public void unbind() {
  }
}
