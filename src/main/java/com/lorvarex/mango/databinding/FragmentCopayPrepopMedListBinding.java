/*
 * Base binding for a layout with a button, a close button, a container and text views; it holds
 * two bindable view models, PrepopMedListViewModel and CouchUserProfileViewModel, that subclasses
 * set as variables.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvarex.viewmodels.CouchUserProfileViewModel;
import com.lorvarex.viewmodels.PrepopMedListViewModel;

public abstract class FragmentCopayPrepopMedListBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView textView;

    @Bindable
    public PrepopMedListViewModel mPrepopMedListViewModel;

    @Bindable
    public CouchUserProfileViewModel mCouchUserProfileViewModel;

    /**
     * The textView field is filled from the textView2 argument, not from the textView one, so code
     * that uses the field gets the view passed sixth, after the recyclerView and textView
     * arguments.
     */
    public FragmentCopayPrepopMedListBinding(Object _bindingComponent, View _root,

            int _localFieldCount, Button button, ImageButton closeButton,
            ConstraintLayout container, RecyclerView recyclerView, TextView textView,
            TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.closeButton = closeButton;
        this.container = container;
        this.textView = textView2;
    }

}
