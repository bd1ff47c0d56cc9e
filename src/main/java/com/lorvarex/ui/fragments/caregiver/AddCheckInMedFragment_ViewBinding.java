/*
 * Butter Knife view binding for `AddCheckInMedFragment`. The constructor finds four views by id
 * under `source` and casts each one into the matching public field on the fragment.
 * `findRequiredView` fails with a message naming the field when an id is absent, and a cast to the
 * wrong type also fails. `unbind` has no body, so the fields keep their view references after
 * unbinding.
 */
package com.lorvarex.ui.fragments.caregiver;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvarex.R;

public class AddCheckInMedFragment_ViewBinding implements Unbinder {
  @UiThread
  public AddCheckInMedFragment_ViewBinding(AddCheckInMedFragment target, View source) {
    target.medList = Utils.castView(Utils.findRequiredView(source, R.id.med_list, "field 'medList'"), R.id.med_list, "field 'medList'", RecyclerView.class);
    target.medSearchStub = Utils.castView(Utils.findRequiredView(source, R.id.med_search_stub, "field 'medSearchStub'"), R.id.med_search_stub, "field 'medSearchStub'", ViewStub.class);
    target.medName = Utils.castView(Utils.findRequiredView(source, R.id.search_med_name_input, "field 'medName'"), R.id.search_med_name_input, "field 'medName'", EditText.class);
    target.searchLayout = Utils.castView(Utils.findRequiredView(source, R.id.searchFragmentLayout, "field 'searchLayout'"), R.id.searchFragmentLayout, "field 'searchLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
