/*
 * When run, starts a fetch of symptom data using the intro fragment's API client.
 */
package app.symptom.action

import com.lorvarex.networking.polling.Poll
import com.lorvarex.ui.fragments.symptoms.SymptomIntroFragment

class SymptomIntroPollRunnable(private val fragment: SymptomIntroFragment): Runnable {
    override fun run() {
        Poll.fetchSymptomData(fragment.apiClient)
    }
}
