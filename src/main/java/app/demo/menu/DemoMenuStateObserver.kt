/*
 * Observer on the demo menu's PageState. On FINISHED it finds the fragment's NavController and
 * pops one back-stack entry. Every other state, including null, is ignored.
 */
package app.demo.menu

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lorvarex.features.demo.ui.DemoMenuFragment
import com.lorvarex.globals.enums.PageState

class DemoMenuStateObserver(
    val tabsFragment: DemoMenuFragment
) : Observer<PageState> {
    override fun onChanged(t: PageState?) {
        if (t == PageState.FINISHED) {
            val controller: NavController = NavHostFragment.findNavController(tabsFragment)
            controller.popBackStack()
        }
    }
}
