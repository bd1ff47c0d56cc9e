/*
 * Stores the sample's data values and re-encrypts its note only if the data or the note changed.
 */
package app.ui.listeners3

import com.lorvarex.domain.Sample

class SetSampleDataTask(
    val sample: Sample,
    val data: List<Double>,
    val dataChanged: Boolean,
    val noteChanged: Boolean,
    val note: String
) : Runnable {

    override fun run() {
        sample.data = data
        // With both flags false, only data is assigned and the stored note stays as it was.
        if (dataChanged || noteChanged) {
            sample.encryptAndSetNote(note)
        }
    }
}
