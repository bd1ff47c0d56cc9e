/*
 * Mutable holder classes form one tree for a patient summary: the outer response holds a
 * PatientSummaryDetail, which gathers lists of services, prescriptions, indications and payors,
 * plus a prescriber, patient info and pharmacy. Every property has a default, so each class can be
 * built with no arguments and then filled in by setting properties. Many properties are nullable
 * even though they start as empty strings or lists, so readers must handle both null and empty.
 */
package com.lorvarex.networking.responses

class HubPatientDetailResponse {
    /**
     * Never null. It starts as an empty detail whose lists are empty and whose strings are blank.
     */
    var patientSummaryDetails: PatientSummaryDetail = PatientSummaryDetail()

    class PatientSummaryDetail {
        var isiLink: String? = ""
        var selectedServices: List<SelectedService>? = emptyList()
        var prescriptions: List<HubPrescription>? = emptyList()
        var indications: List<HubIndication>? = emptyList()
        var prescriber: HubPrescriber? = HubPrescriber()
        // Unlike prescriber and pharmacy, this is non-nullable, so callers can read names without
        // a null check.
        var patientInfo: HubPatientInfo = HubPatientInfo()
        // Medical and pharmacy payors share HubPayor, so both lists carry the same fields.
        var medicalPayors: List<HubPayor>? = emptyList()
        var pharmacyPayors: List<HubPayor>? = emptyList()
        var pharmacy: HubPharmacy? = HubPharmacy()
    }

    class SelectedService {
        var serviceCode: String = ""
        var serviceDescription: String = ""
    }

    class HubPrescription {
        var drugName: String? = ""
        var strength: String? = ""
        var usageForm: String? = ""
        var dosage: String? = ""
        /**
         * A default of 0 cannot be told apart from a real zero day supply.
         */
        var daySupply: Int? = 0
        /**
         * Float rather than Int, so a quantity can be fractional, such as 2.5.
         */
        var quantity: Float? = 0f
        var prescribedDate: String? = ""
    }

    class HubIndication {
        var diagnosisCode: String = ""
        var description: String = ""
    }

    class HubPrescriber {
        var firstName: String = ""
        var lastName: String = ""
        var siteName: String? = ""
        var address1: String? = ""
        var address2: String? = ""
        var city: String? = ""
        var state: String? = ""
        var zipCode: String? = ""
        var phone: String? = ""
    }

    class HubPatientInfo {
        /**
         * Starts false, so a patient shows no consent until it is set.
         */
        var hasPatientConsent: Boolean = false
        var firstName: String = ""
        var lastName: String = ""
    }

    class HubPayor {
        var payorName: String = ""
        var planTypeDescription: String? = ""
        /**
         * A payor can hold several phones and addresses, each tagged by its type description.
         */
        var phoneNumbers: List<HubPhone>? = emptyList()
        var addresses: List<HubPayorAddress>? = emptyList()
        var memberId: String? = ""
        var group: String? = ""
        var bin: String? = ""
        var pcn: String? = ""
    }

    class HubPhone {
        var phoneTypeDescription: String = ""
        var phoneNumber: String = ""
        var extension: String? = ""
        var bestDayToCall: String? = ""
        var bestTimeToCall: String? = ""
        var language: String? = ""
        var timeZone: String? = ""
    }

    class HubPayorAddress {
        var addressTypeDescription: String = ""
        var address1: String? = ""
        var address2: String? = ""
        var city: String? = ""
        var state: String? = ""
        var zip: String? = ""
        var geocoding: String? = ""
    }

    class HubPharmacy {
        var pharmacyName: String = ""
        var address1: String? = ""
        var address2: String? = ""
        var city: String? = ""
        var state: String? = ""
        var zip: String? = ""
        var phone: String? = ""
    }
}
