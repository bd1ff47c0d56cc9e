/*
 * Connects eight view fields of ScheduleCardView to views in the source by id, each cast to its
 * field type: the header, a layout group, five text views and an IconLabelView. The one-argument
 * constructor uses the card itself as the source. Each lookup fails at once with the field name in
 * the message if the view is absent or has another type, so every one of these ids must exist in
 * any layout this card inflates; the time view's id comes from the R class imported here.
 */
package com.lorvarex.ui.views.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.stetho.R;
import com.lorvarex.ui.views.IconLabelView;

public class ScheduleCardView_ViewBinding implements Unbinder {
    @UiThread
    public ScheduleCardView_ViewBinding(ScheduleCardView target) {
        this(target, target);
    }

    @UiThread
    public ScheduleCardView_ViewBinding(ScheduleCardView target, View source) {
        target.cardHeaderView = Utils.castView(Utils.findRequiredView(source, 2131296514, "field 'cardHeaderView'"), 2131296514, "field 'cardHeaderView'", CardHeaderView.class);
        target.layout = Utils.castView(Utils.findRequiredView(source, 2131297011, "field 'layout'"), 2131297011, "field 'layout'", ViewGroup.class);
        target.upcomingView = Utils.castView(Utils.findRequiredView(source, 2131297781, "field 'upcomingView'"), 2131297781, "field 'upcomingView'", TextView.class);
        target.timeView = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'timeView'"), R.id.time, "field 'timeView'", TextView.class);
        target.medNameView = Utils.castView(Utils.findRequiredView(source, 2131297122, "field 'medNameView'"), 2131297122, "field 'medNameView'", TextView.class);
        target.quantityView = Utils.castView(Utils.findRequiredView(source, 2131297365, "field 'quantityView'"), 2131297365, "field 'quantityView'", TextView.class);
        target.dosesRemainingView = Utils.castView(Utils.findRequiredView(source, 2131296715, "field 'dosesRemainingView'"), 2131296715, "field 'dosesRemainingView'", TextView.class);
        target.medIconLayout = Utils.castView(Utils.findRequiredView(source, 2131297116, "field 'medIconLayout'"), 2131297116, "field 'medIconLayout'", IconLabelView.class);
    }

    @Override
    public void unbind() {
    }
}
