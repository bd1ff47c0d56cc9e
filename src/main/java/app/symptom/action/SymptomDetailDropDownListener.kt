/*
 * Toggles the symptom detail drop-down menu: opening restyles the header and arrow and shows the
 * menu list, while closing hands the redraw back to the fragment.
 */
package app.symptom.action

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.lorvarex.R
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.fragments.symptoms.SymptomDetailFragment

class SymptomDetailDropDownListener(private val fragment: SymptomDetailFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        Event.log(Event.SymptomTrackerDropDownMenuTapped)

        // isRefreshing serves as the menu-open flag; it is flipped before the check, so true below
        // means the menu is opening now.
        fragment.isRefreshing = !fragment.isRefreshing

        if (fragment.isRefreshing) {

            // Set the header title
            fragment.view!!.findViewById<TextView>(R.id.symptom_details_header).setText(R.string.symptom_details_title_watch)

            // Change text color
            fragment.view!!.findViewById<TextView>(R.id.symptom_details_header).setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.midnight))

            // Swap the dropdown arrow image
            fragment.view!!.findViewById<ImageView>(R.id.dropdown_img).setImageResource(R.drawable.ic_expand_less_36px)

            // Show the drop down menu
            fragment.view!!.findViewById<RecyclerView>(R.id.symptom_drop_down_menu).visibility = View.VISIBLE

        } else {
            // Closing makes no view changes of its own; putting back the header, arrow and menu is
            // left to refreshTrackerViews.
            fragment.refreshTrackerViews()
        }
    }
}
