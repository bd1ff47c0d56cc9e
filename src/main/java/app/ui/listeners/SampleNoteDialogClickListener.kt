/*
 * Builds the text for a sample's note dialog and shows it in a modal created on the adapter's
 * context. The text is the decrypted note or a not-enabled notice, followed by the names of the
 * sample's factors.
 */
package app.ui.listeners

import android.view.View
import com.lorvarex.R
import com.lorvarex.domain.Sample
import com.lorvarex.managers.EncryptionManager
import com.lorvarex.modals.HowBoutaButton
import com.lorvarex.struct.Session
import com.lorvarex.ui.adapters.RecordedLogAdapter
import com.lorvarex.util.StringUtil

class SampleNoteDialogClickListener(
    private val sample: Sample,
    private val adapter: RecordedLogAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The note can be shown when a key is available or there is no encrypted note
        var showDecryptedNote = EncryptionManager.hasKey || sample.encryptedNote.isNullOrEmpty()

        var message = if (showDecryptedNote) {
            // A null decrypted note leaves the message empty.
            sample.getDecryptedNote() ?: ""
        } else {
            StringUtil.getString(R.string.not_enabled_sample_note)
        }
        // Keys with no factor in Session are dropped. If two keys resolve, the text gains a blank
        // line, a "Factors:" heading, then one name per line.
        if (sample.hasFactors()) {
            message += sample.factorKeys
                ?.mapNotNull { Session.factorForKey(it) }
                ?.fold("\n\nFactors:", { s, f -> "$s\n${f.displayName}" }) ?: ""
        }
        HowBoutaButton(adapter.context).apply {
            setMessage(message)
            show()
        }
    }
}
