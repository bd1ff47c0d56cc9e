/*
 * Fills the hub prescription detail screen each time the patient summary changes. It picks the
 * prescription at the view model's selectedItem, then binds indications, drug name, ISI link,
 * dosing text, prescriber, pharmacy and the first medical and pharmacy payor into the fragment's
 * layout. This observer itself only ever sets views to VISIBLE, never hides them, so a section
 * revealed by an earlier update stays shown. Address, city/state/zip, phone and insurance
 * rendering is delegated to the fragment's bind methods, each of which also receives its section
 * header view.
 */
package app.ui.listeners2

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.networking.responses.HubPatientDetailResponse
import com.lorvarex.ui.adapters.MangoGenericStringAdapter
import com.lorvarex.ui.fragments.HubPrescriptionFragment

class PrescriptionDetailObserver(private val fragment: HubPrescriptionFragment) : Observer<HubPatientDetailResponse.PatientSummaryDetail?> {

    override fun onChanged(summaryDetail: HubPatientDetailResponse.PatientSummaryDetail?) {
        // A null summary leaves the screen unchanged.
        if (summaryDetail != null) {
            // run makes the root view the receiver, so the findViewById calls below search the
            // fragment's layout; requireView throws if the view is gone.
            fragment.requireView().run {
                // selectedItem must lie within the prescriptions list, since List.get throws
                // rather than returning null. A null list gives a null prescription.
                val prescription = summaryDetail.prescriptions?.get(fragment.getViewModel().selectedItem)

                // Null indications give a null list, which isNullOrEmpty treats like an empty one,
                // leaving the section untouched.
                val indications = summaryDetail.indications?.map { ind -> ind.description }

                if (!indications.isNullOrEmpty()){
                    this.findViewById<TextView>(R.id.txt_indications).visibility = View.VISIBLE
                    this.findViewById<RecyclerView>(R.id.indications).visibility = View.VISIBLE
                    // The list must already have a MangoGenericStringAdapter set; the cast throws
                    // otherwise.
                    val adapter = this.findViewById<RecyclerView>(R.id.indications).adapter as MangoGenericStringAdapter
                    adapter.items = indications
                    adapter.notifyDataSetChanged()
                }

                //Prescription
                val drugName = prescription?.drugName ?: ""
                // A missing prescription or drug name sets the text to empty rather than keeping
                // an earlier value.
                this.findViewById<TextView>(R.id.txt_drug).text = drugName
                val isiLink = summaryDetail.isiLink
                if (isiLink != null){
                    // The link is saved on the view model before its view is revealed; a null link
                    // leaves both unchanged.
                    fragment.getViewModel().isiLink = isiLink
                    this.findViewById<TextView>(R.id.isi_link).visibility = View.VISIBLE
                }

                if (prescription != null) {
                    val strengthSig = prescription.strength
                    val dosageSig = prescription.dosage

                    // Both strength and dosage must be non-blank because the dosing text is
                    // formatted from both. For example, strength "10 mg" with a blank dosage shows
                    // nothing.
                    if (strengthSig.isNullOrBlank() || dosageSig.isNullOrBlank()){
                        //if either signature is missing, don't render
                    }else{
                        this.findViewById<TextView>(R.id.txt_sig_one).visibility = View.VISIBLE
                        this.findViewById<TextView>(R.id.sig_one).visibility = View.VISIBLE
                        val body = fragment.getString(R.string.hub_dosing_text)
                        // String.format fills the resource's placeholders with strength first,
                        // then dosage.
                        val sigOneBody = String.format(body, strengthSig, dosageSig)
                        this.findViewById<TextView>(R.id.sig_one).text = sigOneBody
                    }
                }

                //Prescriber Details
                val prescriber = summaryDetail.prescriber
                if (prescriber != null) {
                    val prescNameField = this.findViewById<TextView>(R.id.prescriberName)
                    val prescHeader = this.findViewById<TextView>(R.id.prescriber)

                    val prescFirst = prescriber.firstName
                    val prescLast = prescriber.lastName

                    // Only the last name gates the name row. A blank first name still renders, and
                    // trim drops whitespace the format leaves at either end.
                    if (!prescLast.isBlank()){
                        prescNameField.visibility = View.VISIBLE
                        prescHeader.visibility = View.VISIBLE
                        val fullNameFormat = fragment.getString(R.string.hub_doctor_full_name)
                        val prescFullName = String.format(fullNameFormat, prescFirst, prescLast).trim()

                        prescNameField.text = prescFullName
                    }

                    // These binds run even when the last name is blank, each given the prescriber
                    // header along with its own field.
                    fragment.bindAddress(this.findViewById<TextView>(R.id.prescriberAddr1), this.findViewById<TextView>(R.id.prescriber), prescriber.address1, prescriber.address2)
                    fragment.bindCityStateZip(this.findViewById<TextView>(R.id.prescriberCityStateZip), this.findViewById<TextView>(R.id.prescriber), prescriber.city, prescriber.state, prescriber.zipCode)
                    fragment.bindPhone(this.findViewById<TextView>(R.id.prescriberPhone), this.findViewById<TextView>(R.id.prescriber), prescriber.phone)
                }


                //Pharmacy details
                val pharmacy = summaryDetail.pharmacy
                if (pharmacy != null) {
                    val pharmNameField = this.findViewById<TextView>(R.id.pharmacyName)
                    val pharmHeader = this.findViewById<TextView>(R.id.pharmacy)
                    val pharmName = pharmacy.pharmacyName
                    // The pharmacy name gates the header and name row the same way the
                    // prescriber's last name does; the address and phone binds below run
                    // regardless.
                    if (!pharmName.isBlank()){
                        pharmHeader.visibility = View.VISIBLE
                        pharmNameField.visibility = View.VISIBLE
                        pharmNameField.text = pharmName
                    }

                    fragment.bindAddress(this.findViewById<TextView>(R.id.pharmacyAddr1), this.findViewById<TextView>(R.id.pharmacy), pharmacy.address1, pharmacy.address2)
                    fragment.bindCityStateZip(this.findViewById<TextView>(R.id.pharmacyCityStateZip), this.findViewById<TextView>(R.id.pharmacy), pharmacy.city, pharmacy.state, pharmacy.zip)
                    fragment.bindPhone(this.findViewById<TextView>(R.id.pharmacyPhone), this.findViewById<TextView>(R.id.pharmacy), pharmacy.phone)
                }

                //MedicalPayors
                val medicalPayors = summaryDetail.medicalPayors
                if (medicalPayors != null){
                    // Only the first payor is shown; an empty list skips the section just like a
                    // null one.
                    val medicalPayor = medicalPayors.firstOrNull()
                    if (medicalPayor != null){
                        fragment.bindInsurance(this.findViewById<TextView>(R.id.medicalBenefit),
                                this.findViewById<TextView>(R.id.medicalInsuranceName),
                                this.findViewById<TextView>(R.id.insurance),
                                this.findViewById<RecyclerView>(R.id.medicalInsurancePhone),
                                medicalPayor, medicalPayor.phoneNumbers)
                    }
                }

                //PharmacyPayors
                val pharmacyPayors = summaryDetail.pharmacyPayors
                if (pharmacyPayors != null){
                    val pharmacyPayor = pharmacyPayors.firstOrNull()
                    if (pharmacyPayor != null){
                        // Passes the same R.id.insurance header view as the medical payor section.
                        fragment.bindInsurance(this.findViewById<TextView>(R.id.pharmacyBenefit),
                                this.findViewById<TextView>(R.id.pharmacyInsuranceName),
                                this.findViewById<TextView>(R.id.insurance),
                                this.findViewById<RecyclerView>(R.id.pharmacyInsurancePhone),
                                pharmacyPayor, pharmacyPayor.phoneNumbers)
                    }
                }
            }
        }
    }
}
