package app.dradaria.callbacks

import android.os.Bundle
import android.view.View
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.enums.Event
import com.lorvarex.networking.responses.PartnerProgramResponse
import com.lorvarex.ui.fragments.dradaRia.DradaRiaFragment
import com.lorvarex.ui.fragments.dradaRia.DradaRiaWebViewFragment
import kotlin.jvm.internal.Ref

/**
 * The ref's element is read on each click, so a response assigned to the ref after construction is
 * the one used.
 */
class PrescribingInfoClickListener(private val fragment: DradaRiaFragment, private val response: Ref.ObjectRef<PartnerProgramResponse>) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        Analytics(Event.TcCopayCardPrescribingInfoTapped).capture()

        val webViewFragment = DradaRiaWebViewFragment()
        val webViewBundle = Bundle()
        webViewBundle.putString("title", fragment.getString(R.string.savings_card_prescribing_info))
        webViewBundle.putString("url", response.element.prescribingInfo)
        webViewFragment.arguments = webViewBundle
        // Does nothing when there is no base activity. The analytics event above is still
        // captured.
        fragment.baseActivity?.presentFragment(webViewFragment)
    }
}
