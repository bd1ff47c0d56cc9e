/*
 * Maps this package's layouts to their data binding classes. Given a layout resource id and an
 * inflated root view, it returns the matching binding object, or null when the layout is not one
 * of its own. Three tables have to agree: layoutIds turns a resource id into a case number for the
 * switch in getDataBinder, InnerLayoutIdLookup turns a root view's tag string back into that
 * resource id, and InnerBrLookup turns a binding-variable id into its name. Before a binding is
 * built, each layout's root view must carry the tag "layout/<name>_0", so a view from a different
 * layout fails with an exception instead of being bound to the wrong class. collectDependencies
 * names one more mapper, from the androidx library, that the runtime also asks for layouts missing
 * here.
 */
package com.lorvarex.mango;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.text.CommonUtils;

import com.lorvarex.mango.databinding.ActivityHelperNavBindingImpl;
import com.lorvarex.mango.databinding.ActivityHomeBindingImpl;
import com.lorvarex.mango.databinding.MedsDetailBindingImpl;
import com.lorvarex.mango.databinding.AthenexProgramInfoFragmentBindingImpl;
import com.lorvarex.mango.databinding.FragmentCopayPrepopMedListBindingImpl;
import com.lorvarex.mango.databinding.FragmentDemoMenuBindingImpl;
import com.lorvarex.mango.databinding.FragmentDemoSummaryBindingImpl;
import com.lorvarex.mango.databinding.FragmentGuidedScheduleBindingImpl;
import com.lorvarex.mango.databinding.FragmentHealthBindingImpl;
import com.lorvarex.mango.databinding.FragmentHistoryProgressBindingImpl;
import com.lorvarex.mango.databinding.FragmentInboxBindingImpl;
import com.lorvarex.mango.databinding.FragmentInboxListBindingImpl;
import com.lorvarex.mango.databinding.FragmentInboxOtcDetailBindingImpl;
import com.lorvarex.mango.databinding.FragmentInboxOtcInteractionsBindingImpl;
import com.lorvarex.mango.databinding.FragmentLegacyCardListBindingImpl;
import com.lorvarex.mango.databinding.FragmentMedDetailBindingImpl;
import com.lorvarex.mango.databinding.FragmentOptionsOnboardBindingImpl;
import com.lorvarex.mango.databinding.FragmentPrepopVallaNexBindingImpl;
import com.lorvarex.mango.databinding.FragmentProfileDetailBindingImpl;
import com.lorvarex.mango.databinding.FragmentStatusTrackerBindingImpl;
import com.lorvarex.mango.databinding.FragmentTodayBindingImpl;
import com.lorvarex.mango.databinding.FragmentTodayProgressBindingImpl;
import com.lorvarex.mango.databinding.FragmentTourCopaySlidesBindingImpl;
import com.lorvarex.mango.databinding.FragmentTreatmentOverviewBindingImpl;
import com.lorvarex.mango.databinding.FragmentTreatmentOverviewCardListBindingImpl;
import com.lorvarex.mango.databinding.FragmentUpcomingProgressBindingImpl;
import com.lorvarex.mango.databinding.FragmentUserProfileBindingImpl;
import com.lorvarex.mango.databinding.OnboardingSlidersFragmentBindingImpl;
import com.lorvarex.mango.databinding.ProgressActivityFragmentBindingImpl;
import com.lorvarex.mango.databinding.ViewCardBannerGreetingsBindingImpl;
import com.lorvarex.mango.databinding.ViewCardCommunityChartsBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateFriendsBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHabitBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHeaderActionBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHeaderDescriptionBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHeaderIconItemsBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHeaderItemActionBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHeaderItemBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHeaderItemsBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHeaderScheduleBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHistoryBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateHubEnrollmentBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateImageActionBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateInboxBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateItemActionBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateItemsActionBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateLeftImageBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateListImagesBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateProgramMessageBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateRateUsBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateRegisterBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateRightImageBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateScheduleBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateSurveyBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTemplateTripleImageBindingImpl;
import com.lorvarex.mango.databinding.ViewCardTreatmentOverviewStatusTrackerBindingImpl;
import com.lorvarex.mango.databinding.ViewCopayCardModalBindingImpl;
import com.lorvarex.mango.databinding.ViewCopayPrepopItemBindingImpl;
import com.lorvarex.mango.databinding.ViewEmptyTodayScheduleBindingImpl;
import com.lorvarex.mango.databinding.ViewInboxIconCardBindingImpl;
import com.lorvarex.mango.databinding.ViewItemCardImageBindingImpl;
import com.lorvarex.mango.databinding.ViewItemCardLeftImageBindingImpl;
import com.lorvarex.mango.databinding.ViewItemCardRightImageBindingImpl;
import com.lorvarex.mango.databinding.ViewItemMedCheckBindingImpl;
import com.lorvarex.mango.databinding.ViewItemScheduleDateBindingImpl;
import com.lorvarex.mango.databinding.ViewItemScheduleDateItemBindingImpl;
import com.lorvarex.mango.databinding.ViewPrePopMedItemBindingImpl;
import com.lorvarex.mango.databinding.ViewProgressHistoryDaySumItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper whose five overrides answer the binding runtime's
 * questions for this module: which binding goes with a layout and its root view or views, which
 * layout a tag names, which name a variable id has, and which further mappers to ask. It has no
 * instance fields. Every method reads only the static tables, so any instance answers the same way
 * and the methods may be called in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
    // Maps a layout resource id to its index in getDataBinder.
    public static final SparseIntArray layoutIds = new SparseIntArray(67);
  
    static {
        // Case numbers run upward from 1 with no gaps because SparseIntArray.get returns 0 for a
        // key that was never put, and getDataBinder reads 0 as "not my layout". A layout stored
        // with 0 could therefore never be bound. Keys are R.layout values, so each layout has one
        // key. Putting the same key twice would keep only the later case number.
        layoutIds.put(com.lorvarex.mango.R.layout.activity_helper_nav, 1);
        layoutIds.put(com.lorvarex.mango.R.layout.activity_home, 2);
        layoutIds.put(com.lorvarex.mango.R.layout.athenex_program_info_fragment, 3);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_copay_prepop_med_list, 4);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_demo_menu, 5);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_demo_summary, 6);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_guided_schedule, 7);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_health, 8);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_history_progress, 9);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_inbox, 10);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_inbox_list, 11);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_inbox_otc_detail, 12);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_inbox_otc_interactions, 13);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_legacy_card_list, 14);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_med_detail, 15);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_options_onboard, 16);
        // fragment_prepop_med_selector gets case 17, and that case builds
        // FragmentPrepopVallaNexBindingImpl. The binding class name does not follow the layout
        // name here, so trace this layout by its case number and tag string rather than by class
        // name.
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_prepop_med_selector, 17);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_profile_detail, 18);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_status_tracker, 19);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_today, 20);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_today_progress, 21);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_tour_copay_slides, 22);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_treatment_overview, 23);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_treatment_overview_card_list, 24);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_upcoming_progress, 25);
        layoutIds.put(com.lorvarex.mango.R.layout.fragment_user_profile, 26);
        layoutIds.put(com.lorvarex.mango.R.layout.onboarding_sliders_fragment, 27);
        layoutIds.put(com.lorvarex.mango.R.layout.progress_activity_fragment, 28);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_banner_greetings, 29);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_community_charts, 30);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_friends, 31);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_habit, 32);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_header_action, 33);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_header_description, 34);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_header_icon_items, 35);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_header_item, 36);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_header_item_action, 37);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_header_items, 38);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_header_schedule, 39);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_history, 40);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_hub_enrollment, 41);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_image_action, 42);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_inbox, 43);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_item_action, 44);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_items_action, 45);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_left_image, 46);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_list_images, 47);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_program_message, 48);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_rate_us, 49);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_register, 50);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_right_image, 51);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_schedule, 52);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_survey, 53);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_template_triple_image, 54);
        layoutIds.put(com.lorvarex.mango.R.layout.view_card_treatment_overview_status_tracker, 55);
        layoutIds.put(com.lorvarex.mango.R.layout.view_copay_card_modal, 56);
        layoutIds.put(com.lorvarex.mango.R.layout.view_copay_prepop_item, 57);
        layoutIds.put(com.lorvarex.mango.R.layout.view_empty_today_schedule, 58);
        layoutIds.put(com.lorvarex.mango.R.layout.view_inbox_icon_card, 59);
        layoutIds.put(com.lorvarex.mango.R.layout.view_item_card_image, 60);
        layoutIds.put(com.lorvarex.mango.R.layout.view_item_card_left_image, 61);
        layoutIds.put(com.lorvarex.mango.R.layout.view_item_card_right_image, 62);
        layoutIds.put(com.lorvarex.mango.R.layout.view_item_med_check, 63);
        layoutIds.put(com.lorvarex.mango.R.layout.view_item_schedule_date, 64);
        layoutIds.put(com.lorvarex.mango.R.layout.view_item_schedule_date_item, 65);
        layoutIds.put(com.lorvarex.mango.R.layout.view_pre_pop_med_item, 66);
        layoutIds.put(com.lorvarex.mango.R.layout.view_progress_history_day_sum_item, 67);
        // meds_detail takes case 68 at the end of the table, out of alphabetical order. Only the
        // number links an entry to its branch, so position in this list does not matter. A new
        // layout needs the next unused number (69), a matching case in getDataBinder and a tag
        // entry in InnerLayoutIdLookup. The 67 given to the constructor is only an initial
        // capacity: put grows the array, so this 68th entry still fits.
        layoutIds.put(com.lorvarex.mango.R.layout.meds_detail, 68);
    }
  
    /**
     * Returns a fresh list on each call, sized for exactly one element, holding a new instance of
     * the androidx baseAdapters mapper. The runtime consults the mappers listed here as well as
     * this one, so layouts and variable names from that library resolve even though they appear in
     * none of this class's tables.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
  
    /**
     * Builds the binding for a layout with a single root view in three steps: turn layoutId into a
     * case number, require a non-null tag on the root, then have that case compare the tag with
     * its one expected string. Example: a root inflated from fragment_today arrives with
     * R.layout.fragment_today and the tag "layout/fragment_today_0". layoutIds gives 20, and case
     * 20 matches the tag and returns a new FragmentTodayBindingImpl for that view. With layoutIds
     * filled as above, any known id either yields a binding or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id that was never registered, including 0, yields 0 here and skips the whole block,
        // so layouts owned by other mappers reach the final null return without their views being
        // touched.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once, before the switch, because every case needs it. It is the only
            // check here that the view really belongs to the layout named by layoutId.
            final Object tag = view.getTag();
            // A missing tag can be matched against no case, so this throws a plain
            // RuntimeException, not the IllegalArgumentException the cases use, and does so before
            // any case runs. It applies to all 68 layouts alike.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape: an exact, case-sensitive String.equals against
            // "layout/<layout name>_0", a new binding built from the component and the view on a
            // match, and an IllegalArgumentException otherwise. Calling equals on the literal
            // means a tag that is not a String simply fails to match and reaches the throw, rather
            // than raising ClassCastException. Adding a layout needs a case here with the number
            // used in layoutIds and the tag used in InnerLayoutIdLookup.
            switch(localizedLayoutId) {
                case 1: {
                    // Only the _0 suffix is accepted, so a root that carries this layout name with
                    // any other suffix is rejected just like a foreign tag.
                    if ("layout/activity_helper_nav_0".equals(tag)) {
                        return new ActivityHelperNavBindingImpl(bindingComponent, view);
                    }
                    // The message comes from passing a fixed prefix and the tag actually received
                    // to CommonUtils.concatStringObject, so the failure shows what was found.
                    // Every other case builds its message the same way, naming its own layout.
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for activity_helper_nav is invalid. Received: ", tag));
                }
                case 2: {
                    if ("layout/activity_home_0".equals(tag)) {
                        return new ActivityHomeBindingImpl(bindingComponent, view);
                    }
                    // Example: if the activity_home id arrives with a root tagged
                    // "layout/fragment_today_0", the check above fails and this throws, even
                    // though that tag is valid for case 20. The layout id picks the case, and the
                    // tag only confirms it.
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for activity_home is invalid. Received: ", tag));
                }
                case 3: {
                    if ("layout/athenex_program_info_fragment_0".equals(tag)) {
                        return new AthenexProgramInfoFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for athenex_program_info_fragment is invalid. Received: ", tag));
                }
                case 4: {
                    if ("layout/fragment_copay_prepop_med_list_0".equals(tag)) {
                        return new FragmentCopayPrepopMedListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_copay_prepop_med_list is invalid. Received: ", tag));
                }
                case 5: {
                    if ("layout/fragment_demo_menu_0".equals(tag)) {
                        return new FragmentDemoMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_demo_menu is invalid. Received: ", tag));
                }
                case 6: {
                    if ("layout/fragment_demo_summary_0".equals(tag)) {
                        return new FragmentDemoSummaryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_demo_summary is invalid. Received: ", tag));
                }
                case 7: {
                    if ("layout/fragment_guided_schedule_0".equals(tag)) {
                        return new FragmentGuidedScheduleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_guided_schedule is invalid. Received: ", tag));
                }
                case 8: {
                    if ("layout/fragment_health_0".equals(tag)) {
                        return new FragmentHealthBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_health is invalid. Received: ", tag));
                }
                case 9: {
                    if ("layout/fragment_history_progress_0".equals(tag)) {
                        return new FragmentHistoryProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_history_progress is invalid. Received: ", tag));
                }
                case 10: {
                    // The comparison is on the whole string, not a prefix, so
                    // "layout/fragment_inbox_list_0" does not match here. It is accepted only by
                    // case 11.
                    if ("layout/fragment_inbox_0".equals(tag)) {
                        return new FragmentInboxBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_inbox is invalid. Received: ", tag));
                }
                case 11: {
                    if ("layout/fragment_inbox_list_0".equals(tag)) {
                        return new FragmentInboxListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_inbox_list is invalid. Received: ", tag));
                }
                case 12: {
                    if ("layout/fragment_inbox_otc_detail_0".equals(tag)) {
                        return new FragmentInboxOtcDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_inbox_otc_detail is invalid. Received: ", tag));
                }
                case 13: {
                    if ("layout/fragment_inbox_otc_interactions_0".equals(tag)) {
                        return new FragmentInboxOtcInteractionsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_inbox_otc_interactions is invalid. Received: ", tag));
                }
                case 14: {
                    if ("layout/fragment_legacy_card_list_0".equals(tag)) {
                        return new FragmentLegacyCardListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_legacy_card_list is invalid. Received: ", tag));
                }
                case 15: {
                    if ("layout/fragment_med_detail_0".equals(tag)) {
                        return new FragmentMedDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_med_detail is invalid. Received: ", tag));
                }
                case 16: {
                    if ("layout/fragment_options_onboard_0".equals(tag)) {
                        return new FragmentOptionsOnboardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_options_onboard is invalid. Received: ", tag));
                }
                case 17: {
                    // The tag checked is the selector layout's own, while the object built is
                    // FragmentPrepopVallaNexBindingImpl. The error text below also uses the layout
                    // name, so if that layout is renamed, both strings and the matching tag in
                    // InnerLayoutIdLookup must change together.
                    if ("layout/fragment_prepop_med_selector_0".equals(tag)) {
                        return new FragmentPrepopVallaNexBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_prepop_med_selector is invalid. Received: ", tag));
                }
                case 18: {
                    if ("layout/fragment_profile_detail_0".equals(tag)) {
                        return new FragmentProfileDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_profile_detail is invalid. Received: ", tag));
                }
                case 19: {
                    if ("layout/fragment_status_tracker_0".equals(tag)) {
                        return new FragmentStatusTrackerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_status_tracker is invalid. Received: ", tag));
                }
                case 20: {
                    if ("layout/fragment_today_0".equals(tag)) {
                        return new FragmentTodayBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_today is invalid. Received: ", tag));
                }
                case 21: {
                    if ("layout/fragment_today_progress_0".equals(tag)) {
                        return new FragmentTodayProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_today_progress is invalid. Received: ", tag));
                }
                case 22: {
                    if ("layout/fragment_tour_copay_slides_0".equals(tag)) {
                        return new FragmentTourCopaySlidesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_tour_copay_slides is invalid. Received: ", tag));
                }
                case 23: {
                    if ("layout/fragment_treatment_overview_0".equals(tag)) {
                        return new FragmentTreatmentOverviewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_treatment_overview is invalid. Received: ", tag));
                }
                case 24: {
                    if ("layout/fragment_treatment_overview_card_list_0".equals(tag)) {
                        return new FragmentTreatmentOverviewCardListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_treatment_overview_card_list is invalid. Received: ", tag));
                }
                case 25: {
                    if ("layout/fragment_upcoming_progress_0".equals(tag)) {
                        return new FragmentUpcomingProgressBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_upcoming_progress is invalid. Received: ", tag));
                }
                case 26: {
                    if ("layout/fragment_user_profile_0".equals(tag)) {
                        return new FragmentUserProfileBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for fragment_user_profile is invalid. Received: ", tag));
                }
                case 27: {
                    if ("layout/onboarding_sliders_fragment_0".equals(tag)) {
                        return new OnboardingSlidersFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for onboarding_sliders_fragment is invalid. Received: ", tag));
                }
                case 28: {
                    if ("layout/progress_activity_fragment_0".equals(tag)) {
                        return new ProgressActivityFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for progress_activity_fragment is invalid. Received: ", tag));
                }
                case 29: {
                    if ("layout/view_card_banner_greetings_0".equals(tag)) {
                        return new ViewCardBannerGreetingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_banner_greetings is invalid. Received: ", tag));
                }
                case 30: {
                    if ("layout/view_card_community_charts_0".equals(tag)) {
                        return new ViewCardCommunityChartsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_community_charts is invalid. Received: ", tag));
                }
                case 31: {
                    if ("layout/view_card_template_friends_0".equals(tag)) {
                        return new ViewCardTemplateFriendsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_friends is invalid. Received: ", tag));
                }
                case 32: {
                    if ("layout/view_card_template_habit_0".equals(tag)) {
                        return new ViewCardTemplateHabitBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_habit is invalid. Received: ", tag));
                }
                case 33: {
                    if ("layout/view_card_template_header_action_0".equals(tag)) {
                        return new ViewCardTemplateHeaderActionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_header_action is invalid. Received: ", tag));
                }
                case 34: {
                    if ("layout/view_card_template_header_description_0".equals(tag)) {
                        return new ViewCardTemplateHeaderDescriptionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_header_description is invalid. Received: ", tag));
                }
                case 35: {
                    if ("layout/view_card_template_header_icon_items_0".equals(tag)) {
                        return new ViewCardTemplateHeaderIconItemsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_header_icon_items is invalid. Received: ", tag));
                }
                case 36: {
                    if ("layout/view_card_template_header_item_0".equals(tag)) {
                        return new ViewCardTemplateHeaderItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_header_item is invalid. Received: ", tag));
                }
                case 37: {
                    // view_card_template_header_item, header_item_action and header_items differ
                    // only at the end of their names. Because equals is exact, each tag is
                    // accepted by its own case alone: 36, 37 or 38.
                    if ("layout/view_card_template_header_item_action_0".equals(tag)) {
                        return new ViewCardTemplateHeaderItemActionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_header_item_action is invalid. Received: ", tag));
                }
                case 38: {
                    if ("layout/view_card_template_header_items_0".equals(tag)) {
                        return new ViewCardTemplateHeaderItemsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_header_items is invalid. Received: ", tag));
                }
                case 39: {
                    if ("layout/view_card_template_header_schedule_0".equals(tag)) {
                        return new ViewCardTemplateHeaderScheduleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_header_schedule is invalid. Received: ", tag));
                }
                case 40: {
                    if ("layout/view_card_template_history_0".equals(tag)) {
                        return new ViewCardTemplateHistoryBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_history is invalid. Received: ", tag));
                }
                case 41: {
                    if ("layout/view_card_template_hub_enrollment_0".equals(tag)) {
                        return new ViewCardTemplateHubEnrollmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_hub_enrollment is invalid. Received: ", tag));
                }
                case 42: {
                    if ("layout/view_card_template_image_action_0".equals(tag)) {
                        return new ViewCardTemplateImageActionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_image_action is invalid. Received: ", tag));
                }
                case 43: {
                    if ("layout/view_card_template_inbox_0".equals(tag)) {
                        return new ViewCardTemplateInboxBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_inbox is invalid. Received: ", tag));
                }
                case 44: {
                    if ("layout/view_card_template_item_action_0".equals(tag)) {
                        return new ViewCardTemplateItemActionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_item_action is invalid. Received: ", tag));
                }
                case 45: {
                    if ("layout/view_card_template_items_action_0".equals(tag)) {
                        return new ViewCardTemplateItemsActionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_items_action is invalid. Received: ", tag));
                }
                case 46: {
                    if ("layout/view_card_template_left_image_0".equals(tag)) {
                        return new ViewCardTemplateLeftImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_left_image is invalid. Received: ", tag));
                }
                case 47: {
                    if ("layout/view_card_template_list_images_0".equals(tag)) {
                        return new ViewCardTemplateListImagesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_list_images is invalid. Received: ", tag));
                }
                case 48: {
                    if ("layout/view_card_template_program_message_0".equals(tag)) {
                        return new ViewCardTemplateProgramMessageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_program_message is invalid. Received: ", tag));
                }
                case 49: {
                    if ("layout/view_card_template_rate_us_0".equals(tag)) {
                        return new ViewCardTemplateRateUsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_rate_us is invalid. Received: ", tag));
                }
                case 50: {
                    if ("layout/view_card_template_register_0".equals(tag)) {
                        return new ViewCardTemplateRegisterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_register is invalid. Received: ", tag));
                }
                case 51: {
                    if ("layout/view_card_template_right_image_0".equals(tag)) {
                        return new ViewCardTemplateRightImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_right_image is invalid. Received: ", tag));
                }
                case 52: {
                    if ("layout/view_card_template_schedule_0".equals(tag)) {
                        return new ViewCardTemplateScheduleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_schedule is invalid. Received: ", tag));
                }
                case 53: {
                    if ("layout/view_card_template_survey_0".equals(tag)) {
                        return new ViewCardTemplateSurveyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_survey is invalid. Received: ", tag));
                }
                case 54: {
                    if ("layout/view_card_template_triple_image_0".equals(tag)) {
                        return new ViewCardTemplateTripleImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_template_triple_image is invalid. Received: ", tag));
                }
                case 55: {
                    if ("layout/view_card_treatment_overview_status_tracker_0".equals(tag)) {
                        return new ViewCardTreatmentOverviewStatusTrackerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_card_treatment_overview_status_tracker is invalid. Received: ", tag));
                }
                case 56: {
                    if ("layout/view_copay_card_modal_0".equals(tag)) {
                        return new ViewCopayCardModalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_copay_card_modal is invalid. Received: ", tag));
                }
                case 57: {
                    if ("layout/view_copay_prepop_item_0".equals(tag)) {
                        return new ViewCopayPrepopItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_copay_prepop_item is invalid. Received: ", tag));
                }
                case 58: {
                    if ("layout/view_empty_today_schedule_0".equals(tag)) {
                        return new ViewEmptyTodayScheduleBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_empty_today_schedule is invalid. Received: ", tag));
                }
                case 59: {
                    if ("layout/view_inbox_icon_card_0".equals(tag)) {
                        return new ViewInboxIconCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_inbox_icon_card is invalid. Received: ", tag));
                }
                case 60: {
                    if ("layout/view_item_card_image_0".equals(tag)) {
                        return new ViewItemCardImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_item_card_image is invalid. Received: ", tag));
                }
                case 61: {
                    // view_item_card_left_image and view_card_template_left_image are separate
                    // layouts with separate cases (61 and 46) and separate binding classes. A tag
                    // from one is rejected by the other.
                    if ("layout/view_item_card_left_image_0".equals(tag)) {
                        return new ViewItemCardLeftImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_item_card_left_image is invalid. Received: ", tag));
                }
                case 62: {
                    if ("layout/view_item_card_right_image_0".equals(tag)) {
                        return new ViewItemCardRightImageBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_item_card_right_image is invalid. Received: ", tag));
                }
                case 63: {
                    if ("layout/view_item_med_check_0".equals(tag)) {
                        return new ViewItemMedCheckBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_item_med_check is invalid. Received: ", tag));
                }
                case 64: {
                    if ("layout/view_item_schedule_date_0".equals(tag)) {
                        return new ViewItemScheduleDateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_item_schedule_date is invalid. Received: ", tag));
                }
                case 65: {
                    if ("layout/view_item_schedule_date_item_0".equals(tag)) {
                        return new ViewItemScheduleDateItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_item_schedule_date_item is invalid. Received: ", tag));
                }
                case 66: {
                    if ("layout/view_pre_pop_med_item_0".equals(tag)) {
                        return new ViewPrePopMedItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_pre_pop_med_item is invalid. Received: ", tag));
                }
                case 67: {
                    if ("layout/view_progress_history_day_sum_item_0".equals(tag)) {
                        return new ViewProgressHistoryDaySumItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for view_progress_history_day_sum_item is invalid. Received: ", tag));
                }
                case 68: {
                    // Case 68 pairs with the last entry of layoutIds. No default branch is needed,
                    // because layoutIds as filled above yields only 1 through 68, and each of
                    // those numbers has its own case.
                    if ("layout/meds_detail_0".equals(tag)) {
                        return new MedsDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatStringObject("The tag for meds_detail is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when layoutIds has no positive entry for layoutId. Returning null instead
        // of throwing lets the caller go on to the other mappers, such as the one from
        // collectDependencies.
        return null;
    }
  
    /**
     * Overload for layouts whose binding spans several root views, which arrive as an array. It
     * never returns a binding: a null or empty array gives null at once, and so does an unknown
     * layout id. For a known id it only checks the first root's tag, throwing if that tag is null
     * and otherwise still returning null. Each layout in layoutIds is therefore bound only through
     * the single-view overload above.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Checking null and length first keeps views[0] below from throwing NullPointerException
        // or ArrayIndexOutOfBoundsException on an empty call.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is read. The other views in the array are never inspected,
            // and the tag's value is never compared with anything.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached on every path that does not throw, including known layouts whose first root has
        // a non-null tag.
        return null;
    }
  
    /**
     * Reverse lookup from a root view's tag string to the R.layout id it was inflated from, the
     * opposite direction of the tag checks in getDataBinder. A null or unknown tag gives 0, and
     * layoutIds maps 0 to no case, so passing that result on to getDataBinder returns null rather
     * than throwing. Example: "layout/fragment_inbox_0" gives R.layout.fragment_inbox, which
     * layoutIds turns into case 10.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get(null) would also find nothing in this table, so this check only skips the
        // lookup. The result for null is 0 either way.
        if (tag == null) {
            return 0;
        }
        // The value is kept as an Integer so a missing key can be told apart from a stored id.
        // Unboxing that null straight into the int return would throw NullPointerException, which
        // the conditional below avoids by substituting 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
  
    /**
     * Turns a binding-variable id into its name through InnerBrLookup. Ids 0 through 9 have names.
     * SparseArray.get returns null for any other id, and that null is passed back to the caller
     * unchanged, with no default name. Example: 8 gives "viewModel", while 9 gives "viewmodel".
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }
  
    /**
     * Holds the name table for binding-variable ids, which run densely from 0 to 9. Names are
     * case-sensitive, so "viewModel" and "viewmodel" are two distinct variables with different
     * ids, and a lookup for one never returns the other. As a nested static class, its initializer
     * runs on first access to sKeys, not when the outer class loads.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 10 matches the ten ids put below, so the array never needs to grow during
         * initialization.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(10);
        static {
            // Ids are put in ascending order, so each new key lands after the existing ones and no
            // stored entry has to shift to make room.
            sKeys.put(0, "_all");
            sKeys.put(1, "activity");
            sKeys.put(2, "fragment");
            sKeys.put(3, "habit");
            sKeys.put(4, "maxLines");
            sKeys.put(5, "navId");
            sKeys.put(6, "obj");
            sKeys.put(7, "unreadMessages");
            sKeys.put(8, "viewModel");
            sKeys.put(9, "viewmodel");
        }
    }
  
    /**
     * Holds the tag-to-layout table used only by getLayoutId. Its static initializer runs the
     * first time sKeys is accessed. Each key must be exactly the string that the matching case in
     * getDataBinder accepts, and each value the same R.layout id used as a key in layoutIds.
     * Otherwise a tag could resolve to a layout whose case then rejects it, or to an id that
     * layoutIds does not know.
     */
    public static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the initial capacity of 67 up to a 128-slot table. At the default 0.75
         * load factor its resize threshold is 96, so the 68 entries below fit without rehashing.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);
        static {
            // Entries follow the same order as layoutIds, so the nth put here pairs with case n.
            // The order only aids reading, since lookups go by key.
            sKeys.put("layout/activity_helper_nav_0", com.lorvarex.mango.R.layout.activity_helper_nav);
            sKeys.put("layout/activity_home_0", com.lorvarex.mango.R.layout.activity_home);
            sKeys.put("layout/athenex_program_info_fragment_0", com.lorvarex.mango.R.layout.athenex_program_info_fragment);
            sKeys.put("layout/fragment_copay_prepop_med_list_0", com.lorvarex.mango.R.layout.fragment_copay_prepop_med_list);
            sKeys.put("layout/fragment_demo_menu_0", com.lorvarex.mango.R.layout.fragment_demo_menu);
            sKeys.put("layout/fragment_demo_summary_0", com.lorvarex.mango.R.layout.fragment_demo_summary);
            sKeys.put("layout/fragment_guided_schedule_0", com.lorvarex.mango.R.layout.fragment_guided_schedule);
            sKeys.put("layout/fragment_health_0", com.lorvarex.mango.R.layout.fragment_health);
            sKeys.put("layout/fragment_history_progress_0", com.lorvarex.mango.R.layout.fragment_history_progress);
            sKeys.put("layout/fragment_inbox_0", com.lorvarex.mango.R.layout.fragment_inbox);
            sKeys.put("layout/fragment_inbox_list_0", com.lorvarex.mango.R.layout.fragment_inbox_list);
            sKeys.put("layout/fragment_inbox_otc_detail_0", com.lorvarex.mango.R.layout.fragment_inbox_otc_detail);
            sKeys.put("layout/fragment_inbox_otc_interactions_0", com.lorvarex.mango.R.layout.fragment_inbox_otc_interactions);
            sKeys.put("layout/fragment_legacy_card_list_0", com.lorvarex.mango.R.layout.fragment_legacy_card_list);
            sKeys.put("layout/fragment_med_detail_0", com.lorvarex.mango.R.layout.fragment_med_detail);
            sKeys.put("layout/fragment_options_onboard_0", com.lorvarex.mango.R.layout.fragment_options_onboard);
            // This tag maps back to fragment_prepop_med_selector, the layout that case 17 binds
            // through a class named differently from the layout.
            sKeys.put("layout/fragment_prepop_med_selector_0", com.lorvarex.mango.R.layout.fragment_prepop_med_selector);
            sKeys.put("layout/fragment_profile_detail_0", com.lorvarex.mango.R.layout.fragment_profile_detail);
            sKeys.put("layout/fragment_status_tracker_0", com.lorvarex.mango.R.layout.fragment_status_tracker);
            sKeys.put("layout/fragment_today_0", com.lorvarex.mango.R.layout.fragment_today);
            sKeys.put("layout/fragment_today_progress_0", com.lorvarex.mango.R.layout.fragment_today_progress);
            sKeys.put("layout/fragment_tour_copay_slides_0", com.lorvarex.mango.R.layout.fragment_tour_copay_slides);
            sKeys.put("layout/fragment_treatment_overview_0", com.lorvarex.mango.R.layout.fragment_treatment_overview);
            sKeys.put("layout/fragment_treatment_overview_card_list_0", com.lorvarex.mango.R.layout.fragment_treatment_overview_card_list);
            sKeys.put("layout/fragment_upcoming_progress_0", com.lorvarex.mango.R.layout.fragment_upcoming_progress);
            sKeys.put("layout/fragment_user_profile_0", com.lorvarex.mango.R.layout.fragment_user_profile);
            sKeys.put("layout/onboarding_sliders_fragment_0", com.lorvarex.mango.R.layout.onboarding_sliders_fragment);
            sKeys.put("layout/progress_activity_fragment_0", com.lorvarex.mango.R.layout.progress_activity_fragment);
            sKeys.put("layout/view_card_banner_greetings_0", com.lorvarex.mango.R.layout.view_card_banner_greetings);
            sKeys.put("layout/view_card_community_charts_0", com.lorvarex.mango.R.layout.view_card_community_charts);
            sKeys.put("layout/view_card_template_friends_0", com.lorvarex.mango.R.layout.view_card_template_friends);
            sKeys.put("layout/view_card_template_habit_0", com.lorvarex.mango.R.layout.view_card_template_habit);
            sKeys.put("layout/view_card_template_header_action_0", com.lorvarex.mango.R.layout.view_card_template_header_action);
            sKeys.put("layout/view_card_template_header_description_0", com.lorvarex.mango.R.layout.view_card_template_header_description);
            sKeys.put("layout/view_card_template_header_icon_items_0", com.lorvarex.mango.R.layout.view_card_template_header_icon_items);
            sKeys.put("layout/view_card_template_header_item_0", com.lorvarex.mango.R.layout.view_card_template_header_item);
            sKeys.put("layout/view_card_template_header_item_action_0", com.lorvarex.mango.R.layout.view_card_template_header_item_action);
            sKeys.put("layout/view_card_template_header_items_0", com.lorvarex.mango.R.layout.view_card_template_header_items);
            sKeys.put("layout/view_card_template_header_schedule_0", com.lorvarex.mango.R.layout.view_card_template_header_schedule);
            sKeys.put("layout/view_card_template_history_0", com.lorvarex.mango.R.layout.view_card_template_history);
            sKeys.put("layout/view_card_template_hub_enrollment_0", com.lorvarex.mango.R.layout.view_card_template_hub_enrollment);
            sKeys.put("layout/view_card_template_image_action_0", com.lorvarex.mango.R.layout.view_card_template_image_action);
            sKeys.put("layout/view_card_template_inbox_0", com.lorvarex.mango.R.layout.view_card_template_inbox);
            sKeys.put("layout/view_card_template_item_action_0", com.lorvarex.mango.R.layout.view_card_template_item_action);
            sKeys.put("layout/view_card_template_items_action_0", com.lorvarex.mango.R.layout.view_card_template_items_action);
            sKeys.put("layout/view_card_template_left_image_0", com.lorvarex.mango.R.layout.view_card_template_left_image);
            sKeys.put("layout/view_card_template_list_images_0", com.lorvarex.mango.R.layout.view_card_template_list_images);
            sKeys.put("layout/view_card_template_program_message_0", com.lorvarex.mango.R.layout.view_card_template_program_message);
            sKeys.put("layout/view_card_template_rate_us_0", com.lorvarex.mango.R.layout.view_card_template_rate_us);
            sKeys.put("layout/view_card_template_register_0", com.lorvarex.mango.R.layout.view_card_template_register);
            sKeys.put("layout/view_card_template_right_image_0", com.lorvarex.mango.R.layout.view_card_template_right_image);
            sKeys.put("layout/view_card_template_schedule_0", com.lorvarex.mango.R.layout.view_card_template_schedule);
            sKeys.put("layout/view_card_template_survey_0", com.lorvarex.mango.R.layout.view_card_template_survey);
            sKeys.put("layout/view_card_template_triple_image_0", com.lorvarex.mango.R.layout.view_card_template_triple_image);
            sKeys.put("layout/view_card_treatment_overview_status_tracker_0", com.lorvarex.mango.R.layout.view_card_treatment_overview_status_tracker);
            sKeys.put("layout/view_copay_card_modal_0", com.lorvarex.mango.R.layout.view_copay_card_modal);
            sKeys.put("layout/view_copay_prepop_item_0", com.lorvarex.mango.R.layout.view_copay_prepop_item);
            sKeys.put("layout/view_empty_today_schedule_0", com.lorvarex.mango.R.layout.view_empty_today_schedule);
            sKeys.put("layout/view_inbox_icon_card_0", com.lorvarex.mango.R.layout.view_inbox_icon_card);
            sKeys.put("layout/view_item_card_image_0", com.lorvarex.mango.R.layout.view_item_card_image);
            sKeys.put("layout/view_item_card_left_image_0", com.lorvarex.mango.R.layout.view_item_card_left_image);
            sKeys.put("layout/view_item_card_right_image_0", com.lorvarex.mango.R.layout.view_item_card_right_image);
            sKeys.put("layout/view_item_med_check_0", com.lorvarex.mango.R.layout.view_item_med_check);
            sKeys.put("layout/view_item_schedule_date_0", com.lorvarex.mango.R.layout.view_item_schedule_date);
            sKeys.put("layout/view_item_schedule_date_item_0", com.lorvarex.mango.R.layout.view_item_schedule_date_item);
            sKeys.put("layout/view_pre_pop_med_item_0", com.lorvarex.mango.R.layout.view_pre_pop_med_item);
            sKeys.put("layout/view_progress_history_day_sum_item_0", com.lorvarex.mango.R.layout.view_progress_history_day_sum_item);
            // meds_detail comes last here too, matching case 68. A second put with the same key
            // would replace the earlier id, so each tag string must appear only once in this
            // block.
            sKeys.put("layout/meds_detail_0", com.lorvarex.mango.R.layout.meds_detail);
        }
    }
}
