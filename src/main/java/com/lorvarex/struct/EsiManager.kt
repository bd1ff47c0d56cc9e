/*
 * Keeps a user's ESI program data in step with refill-schedule records from the server. It stores
 * the record list on the user, copies refill status, counts and dates onto matching meds, and
 * groups records whose pharmacy is missing or differs into candidate pharmacy cards held in
 * Session. Records arrive through checkForRefillScheduleUpdates (a paged fetch on the io
 * scheduler) or onEsiDataResponse. Each of these saves the list first, then runs updateRefillData,
 * then rebuilds the card data. Writes to the user and meds go through MangoORM.transact, and
 * Mango.dataRefresh follows the updates. Prepopulated med names are checked against the apothecary
 * when they arrive, and they are cleared once all are added or the program ends.
 */
package com.lorvarex.struct

import android.app.Activity
import android.content.Intent
import android.util.Log

import app.api.chain.PaginationObjectsAppender

import com.apptimize.Apptimize
import com.lorvarex.MangoApp
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.Pharmacy
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.RefillStatus
import com.lorvarex.networking.responses.MedResourceResponseOLD
import com.lorvarex.ui.activities.NuxActivity
import com.lorvarex.util.DateUtil
import com.lorvarex.util.Util

import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

import retrofit2.Response

object EsiManager {

    private const val TAG = "EsiManager"

    /**
     * Walks the records in order and, for each med name, handles only the records no older than
     * the last one handled. If a med has no pharmacy, the record's pharmacy becomes a candidate
     * with no current pharmacy. If the NPI differs, or the NPI matches but details changed, the
     * candidate pairs the new info with the current pharmacy. Otherwise only the pharmacy type is
     * refreshed.
     */
    private fun getCandidatePharmacyCardData(details: List<MedPharmacyDetail>?): MutableList<CandidatePharmacyCardData> {

        val candidatePharmacyCardData = mutableListOf<CandidatePharmacyCardData>()

        if (details == null)
            return candidatePharmacyCardData

        val lastSeenDateOfService = mutableMapOf<String, LocalDate?>()

        for (med in details) {
            if (!shouldParse(lastSeenDateOfService, med)) continue
            val mango = MangoORM.getUser().getMedFromName(med.medName)
            // Names the user lacks are queued as prepopulated meds and re-show the add-meds card.
            // No date is stored for them, so every later record with that name comes back here.
            if (mango == null) {
                MangoORM.transact {
                    MangoORM.getUser().addPrepopulatedMed(med.medName)
                    MangoORM.getUser().hasDismissedESIAddMedsCard = false
                }
                continue
            }
            // A record without pharmacy info is skipped before its date is stored, so it never
            // blocks a later record for the same med.
            val pharmacyInfo = med.pharmacyInfo ?: continue
            lastSeenDateOfService[med.medName] = med.dateOfService
            val currentPharmacy = mango.pharmacy
            Log.d(TAG, "currentPharmacy for ${mango.name}: $currentPharmacy")
            if (currentPharmacy == null) {
                // Cards without a current pharmacy are merged by NPI alone, so two pharmacy-less
                // meds filled at the same NPI share one card.
                val existingCandidateData = getExistingCandidatePharmacyCardData(candidatePharmacyCardData, pharmacyInfo.npi, null)
                if (existingCandidateData == null) {
                    candidatePharmacyCardData.add(CandidatePharmacyCardData(pharmacyInfo, null, mango.iden))
                } else {
                    existingCandidateData.addMedID(mango.iden)
                }
                MangoORM.transact {
                    // fillQuantity is cut to a whole number, and anything 0 or below falls back to
                    // 30; e.g. 90 gives 90.0, 0 gives 30.0.
                    mango.quantityWhenFull = if (med.fillQuantity.toInt() > 0) med.fillQuantity.toInt().toDouble() else 30.0
                }
                continue
            }

            // A positive fill quantity that differs from the stored one flags the med for the
            // refill card; e.g. 60 against 30.0 flags it, 30 against 30.0 does not.
            if (med.fillQuantity.toInt() > 0 && med.fillQuantity.toInt().toDouble() != mango.quantityWhenFull) {
                MangoORM.transact {
                    mango.shouldShowOnRefillCard = true
                }
            }

            // A different NPI, or the same NPI with any changed phone, address, city, state, zip
            // or name (compared ignoring case), makes or extends a card keyed by NPI plus current
            // pharmacy ID.
            if (!Util.equalsIgnoreCaseNullable(pharmacyInfo.npi, currentPharmacy.pharmacyNo) || isSamePharmacyWithNewDetails(pharmacyInfo, currentPharmacy)) {
                val existingCandidateData = getExistingCandidatePharmacyCardData(candidatePharmacyCardData, pharmacyInfo.npi, currentPharmacy.iden)
                if (existingCandidateData == null) {
                    candidatePharmacyCardData.add(CandidatePharmacyCardData(pharmacyInfo, currentPharmacy, mango.iden))
                } else
                    existingCandidateData.addMedID(mango.iden)
                continue
            }
            // Reached only when the NPI and every detail match. The stored pharmacy keeps its
            // fields and takes only the record's type.
            if (mango.pharmacy != null)
                MangoORM.transact {
                    mango.pharmacy?.pharmacyType = med.pharmacyInfo.type
                }
        }
        return candidatePharmacyCardData
    }

    /**
     * Parses a name not yet seen. For a seen name, it parses when the stored date is null or when
     * isBefore(...) returns anything but false.
     */
    private fun shouldParse(lastSeenDateOfService: MutableMap<String, LocalDate?>, med: MedPharmacyDetail) =
            if (!lastSeenDateOfService.containsKey(med.medName)) {
                true
            } else if (lastSeenDateOfService[med.medName]?.isBefore(med.dateOfService) != false) {
                true
            } else {
                false
            }

    /**
     * Returns the first card whose NPI matches ignoring case and whose pharmacy side matches.
     * Either pharmacyID is null and the card has no pharmacy, or the IDs compare equal through
     * Util.equalsIgnoreCaseNullable; otherwise it returns null.
     */
    private fun getExistingCandidatePharmacyCardData(dataList: MutableList<CandidatePharmacyCardData>, pharmacyInfoNPI: String, pharmacyID: String?): CandidatePharmacyCardData? {
        for (data in dataList) {
            if (Util.equalsIgnoreCaseNullable(pharmacyInfoNPI, data.pharmacyInfo.npi) && (pharmacyID == null && data.pharmacy == null || Util.equalsIgnoreCaseNullable(pharmacyID, data.pharmacyID)))
                return data
        }
        return null
    }

    /**
     * Non-ESI users get an empty list; all others get the stored prepopulated names, reordered
     * only when the feature flag is on.
     */
    fun prePopMedNames(): List<String> {
        if (!MangoORM.getUser().isESI())
            return ArrayList()

        val prePopMeds = MangoORM.getUser().getPrepopulatedMeds()
        return if (Apptimize.isFeatureFlagOn("esi_chantix_sort")) {
            // False sorts before true and sortedBy is stable, so names containing "CHANTIX" move
            // to the front. The rest keep their order.
            prePopMeds.sortedBy { !it.contains("CHANTIX", ignoreCase = true) }
        } else {
            prePopMeds
        }
    }

    /**
     * Returns true as soon as one prepopulated name is not yet among the user's meds; an empty
     * list, or every name already added, gives false.
     */
    private fun hasPrePopMedsToAdd(): Boolean {
        val prepopulatedMedNames = prePopMedNames()
        if (prepopulatedMedNames.isNotEmpty())
            for (prepopulatedMed in prepopulatedMedNames) {
                if (!MangoORM.getUser().hasMedByName(prepopulatedMed))
                    return true
            }
        return false
    }

    /**
     * True only when the NPI matches ignoring case and at least one contact or address field
     * differs. A different NPI gives false here, so callers test that case on its own.
     */
    private fun isSamePharmacyWithNewDetails(pharmacyInfo: PharmacyInfo, pharmacy: Pharmacy) = Util.equalsIgnoreCaseNullable(pharmacy.pharmacyNo, pharmacyInfo.npi) && (
            !Util.equalsIgnoreCaseNullable(pharmacy.phone, pharmacyInfo.phoneNumber) ||
                    !Util.equalsIgnoreCaseNullable(pharmacy.address1, pharmacyInfo.addressLine1) ||
                    !Util.equalsIgnoreCaseNullable(pharmacy.address2, pharmacyInfo.addressLine2) ||
                    !Util.equalsIgnoreCaseNullable(pharmacy.city, pharmacyInfo.city) ||
                    !Util.equalsIgnoreCaseNullable(pharmacy.state, pharmacyInfo.state) ||
                    !Util.equalsIgnoreCaseNullable(pharmacy.zipCode, pharmacyInfo.zip) ||
                    !Util.equalsIgnoreCaseNullable(pharmacy.name, pharmacyInfo.name))


    /**
     * Keeps only the server's med names that the apothecary can resolve and stores them as the
     * user's prepopulated meds. A null body or a null name list leaves the stored names untouched.
     */
    @JvmStatic
    fun onPrePopMedResponse(response: Response<MedResourceResponseOLD>) {
        val prePopMeds = response.body()
        val prepopulatedMeds = prePopMeds?.medNames
        if (prepopulatedMeds != null) {
            //Drop the med names that have no matching drug in the apothecary
            val medsToBeRemoved = mutableListOf<String>()
            for (med in prepopulatedMeds) {
                val drug = MangoORM.getApothecary().getDrugByName(med)
                if (drug == null)
                    medsToBeRemoved.add(med)
            }

            if (medsToBeRemoved.isNotEmpty()) {
                // Names are removed after the loop so the list is not changed while it is being
                // iterated.
                prepopulatedMeds.removeAll(medsToBeRemoved)
            }

            MangoORM.transact {
                MangoORM.getUser().setPrepopulatedMeds(prepopulatedMeds)
            }
        }
    }

    /**
     * Replaces the Session card list with one rebuilt from scratch, so cards from earlier records
     * are dropped.
     */
    private fun updateCandidatePharmacyCardData(details: List<MedPharmacyDetail>?) {
        Session.candidatePharmacyCardData = getCandidatePharmacyCardData(details)
        Mango.dataRefresh()
    }

    /**
     * Copies each med's newest record onto the matching user med and skips names the user lacks
     * without storing a date. It then stamps the refill last-updated time as now in UTC, which
     * checkForRefillScheduleUpdates compares against.
     */
    fun updateRefillData(details: List<MedPharmacyDetail>?) {
        if (details == null) return

        val lastSeenDateOfService = mutableMapOf<String, LocalDate?>()
        for (it in details) {
            if (!shouldParse(lastSeenDateOfService, it)) continue
            val mango = MangoORM.getUser().getMedFromName(it.medName) ?: continue
            lastSeenDateOfService[it.medName] = it.dateOfService
            MangoORM.transact {
                // An Ordered status is kept; any other status is replaced by Auto or Manual from
                // the record's auto-refill flag.
                if (mango.refillStatus != RefillStatus.Ordered) {
                    mango.refillStatus = if (it.isAutoRefill) RefillStatus.Auto else RefillStatus.Manual
                }
                mango.refillsRemaining = it.refillsRemaining
                val refillDate = it.refillDate
                // The refill card is flagged only when a med already had an expected refill and
                // isBefore(...) returns true.
                if (refillDate != null && mango.expectedRefill?.isBefore(refillDate) == true) {
                    mango.shouldShowOnRefillCard = true
                }
                // Assigned after the comparison above so that the old date is still there to
                // compare; a null refillDate clears it.
                mango.expectedRefill = it.refillDate
            }
        }
        MangoORM.transact {
            MangoORM.getUser().setRefillLastUpdated(DateTime(DateTimeZone.UTC))
        }
        Mango.dataRefresh()
    }

    /**
     * Rebuilds candidate cards off the calling thread, and only for an ESI user with a stored
     * schedule and a med that has no pharmacy.
     */
    fun checkRefillAndPharmacyData(med: Med) {
        val user = MangoORM.getUser()
        if (!user.isESI() || user.getRefillScheduleResponse().isEmpty() || med.pharmacy != null)
            return
        Util.submitTask {
            updateCandidatePharmacyCardData(user.getRefillScheduleResponse())
        }
    }

    /**
     * The stored schedule is dropped only when no pharmacy cards are pending, because
     * checkRefillAndPharmacyData rebuilds cards from it.
     */
    fun finishedAddingPrePopMeds() {
        MangoORM.transact {
            MangoORM.getUser().setPrepopulatedMeds(null)
            MangoORM.getUser().hasDismissedESIAddMedsCard = true
            MangoORM.getUser().setEsiActivationComplete(true)
            if (Session.candidatePharmacyCardData.isEmpty())
                MangoORM.getUser().setRefillScheduleResponse(null)
            Mango.dataRefresh()
        }
    }

    /**
     * Fetches schedules unless the user's last refresh is later than the server's last-update
     * time.
     */
    fun checkForRefillScheduleUpdates(refillSchedulesLastUpdatedOn: Long?) {
        var refillLastUpdated = MangoORM.getUser()?.getRefillLastUpdated()
        if (refillLastUpdated == null)
            // With no stored time the comparison uses the start of the Unix epoch.
            refillLastUpdated = DateTime(1970, 1, 1, 0, 0, DateTimeZone.UTC); // Default date

        // The server timestamp is in seconds
        val lastUpdatedOnMillis = (refillSchedulesLastUpdatedOn?.toDouble() ?: 0.0).toLong() * 1000L
        // Values below DateUtil.epoch2010Millis are shifted by DateUtil.epoch2001Millis; e.g. a
        // null or 0 timestamp becomes DateUtil.epoch2001Millis.
        val lastUpdatedOn = DateTime(if (lastUpdatedOnMillis < DateUtil.epoch2010Millis) lastUpdatedOnMillis.plus(DateUtil.epoch2001Millis) else lastUpdatedOnMillis, DateTimeZone.UTC)
        if (refillLastUpdated.isAfter(lastUpdatedOn))
        //If the last time the user checked for updates is
        //after the records last update, return
            return

        // Without an "esi" program on the user, nothing is fetched.
        val currentProgram = MangoORM.getUser().getProgramForToken("esi") ?: return
        val mango = MangoApp.instance.component.getApiClient()
        val partnerUUID = currentProgram.partnerUUID
        val activationCode = currentProgram.activationCode
        // The stored UTC refresh time is sent as a local date, so its time of day is dropped.
        val lastUpdatedDate = refillLastUpdated.toLocalDate()
        val pageChain = ArrayList<MedPharmacyDetail>()
        // The first page goes through PaginationObjectsAppender along with pageChain. The emitted
        // list is stored, applied to the meds, and then turned into cards, in that order. An error
        // leaves the stored schedule and the last-updated time as they were.
        mango.fetchPartnerRefillSchedules(partnerUUID, activationCode, lastUpdatedDate, "").flatMap(PaginationObjectsAppender(pageChain) as Function<Any, ObservableSource<MutableList<MedPharmacyDetail>>>).subscribeOn(Schedulers.io()).subscribe(
                {
                    MangoORM.transact {
                        MangoORM.getUser().setRefillScheduleResponse(it)
                    }
                    updateRefillData(it)
                    updateCandidatePharmacyCardData(it)
                },
                { /* ignore */ }
        )
    }

    /**
     * Runs the same store, refill-update and card-rebuild steps as a fetch, on a list already in
     * hand; a null list changes nothing.
     */
    fun onEsiDataResponse(details: List<MedPharmacyDetail>?) {
        if (details == null) return

        MangoORM.transact {
            MangoORM.getUser().setRefillScheduleResponse(details.toMutableList())
        }
        updateRefillData(details)
        updateCandidatePharmacyCardData(details)
    }

    /**
     * Applies a pending refill update from the stored schedule and completes activation when no
     * prepopulated med is left to add. It drops the stored schedule when neither prepopulated
     * names nor pharmacy cards remain.
     */
    fun handleESIData() {
        if (MangoORM.getUser() == null || !MangoORM.getUser().isESI()) {
            return
        }
        if (Session.shouldUpdateRefillData) {
            updateRefillData(MangoORM.getUser().getRefillScheduleResponse())
            // The flag is cleared after the update, so the update runs once until the flag is set
            // again.
            Session.shouldUpdateRefillData = false
        }
        if (!hasPrePopMedsToAdd()) {
            MangoORM.transact {
                MangoORM.getUser().setPrepopulatedMeds(null)
                MangoORM.getUser().setEsiActivationComplete(true)
            }
        }
        if (MangoORM.getUser().getPrepopulatedMeds().isEmpty() && Session.candidatePharmacyCardData.isEmpty()) {
            MangoORM.transact {
                MangoORM.getUser().setRefillScheduleResponse(null)
            }
        }
    }

    /**
     * Removes the ESI program and resets its flags, pharmacies and stored schedule in one
     * transaction, then clears the Session cards. A NuxActivity is switched to the general flow,
     * finished and restarted; for any other activity or null, the Session NUX state is finished
     * instead.
     */
    fun onProgramEnd(activity: Activity?) {
        val user = MangoORM.getUser()

        MangoORM.transact {
            user.removeProgramWithToken("esi")
            MangoORM.getUser().setPrepopulatedMeds(null)
            user.setHasVerifiedBirthday(false)
            user.setHasSeenESICharityCard(false)
            user.hasDismissedESIAddMedsCard = false
            user.endOfProgramData = null
            user.setEsiActivationComplete(false)
            user.setRefillScheduleResponse(null)
            user.removeAllPharmacies()
        }
        Session.candidatePharmacyCardData = ArrayList()
        (activity as? NuxActivity)?.let {
            it.nuxState.switchFlow(NuxState.Flow.General)
            it.finish()
            it.startActivity(Intent(it, NuxActivity::class.java))
        } ?: kotlin.run {
            Session.nuxState?.finish()
        }

        Mango.dataRefresh()
    }

    /**
     * Fills a med from the first stored record whose name matches exactly (case-sensitive) and
     * flags it for the refill card. Unlike updateRefillData, it overwrites an Ordered status and
     * sets fields without MangoORM.transact here.
     */
    fun updateRefillAndPharmacy(med: Med) {
        if (!MangoORM.getUser().isESI())
            return
        val medRefillAndPharmacyInfo = MangoORM.getUser().getRefillScheduleResponse().firstOrNull {
            med.name == it.medName
        }

        if (medRefillAndPharmacyInfo != null) {
            med.refillStatus = if (medRefillAndPharmacyInfo.isAutoRefill) RefillStatus.Auto else RefillStatus.Manual
            med.expectedRefill = medRefillAndPharmacyInfo.refillDate
            med.refillsRemaining = medRefillAndPharmacyInfo.refillsRemaining
            // Set only while still 0.0 and only for tablets or capsules; a fill quantity of 0 is
            // accepted here, unlike the positive-only checks elsewhere.
            if (med.quantityWhenFull == 0.0 && medRefillAndPharmacyInfo.fillQuantity.toInt() >= 0 && med.morph.isTabletOrCapsule) {
                med.quantityWhenFull = medRefillAndPharmacyInfo.fillQuantity.toInt().toDouble()
            }
            medRefillAndPharmacyInfo.pharmacyInfo?.let {
                // A user pharmacy with the same NPI is reused; otherwise one is built from the
                // record's info.
                med.pharmacy = MangoORM.getUser().getPharmacyFromNPI(it.npi)
                        ?: Pharmacy.createPharmacyFromPharmacyInfo(it)
            }
            med.shouldShowOnRefillCard = true
        }
    }
}
