/*
 * Runnable that seeds demo data for the given day and signals the demo menu through pageState. Day
 * 3 sets the demo state and creates Day records for the last four dates. Day 45 sets the state,
 * loads savings cards, adds a program med and a metformin med through the view model, and posts
 * three campaign messages. Any day other than 3 then backfills 8:00 doses for every user Med,
 * misses some for non-program meds, and recomputes points and level. FINISHED is posted for every
 * day value.
 */
package app.demo.mappers

import com.lorvarex.R
import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.features.demo.viewmodels.DemoMenuViewModel
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.DemoState
import com.lorvarex.globals.enums.PageState
import com.lorvarex.managers.PartnerProgramManager
import com.lorvarex.struct.Session
import com.lorvarex.util.StringUtil
import java.util.LinkedHashSet
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class SeedDemoTask(val day: Int, val viewModel: DemoMenuViewModel) : Runnable {
    override fun run() {
        when (day) {
            3 -> Session.demoState = DemoState.DAY3
            45 -> {
                Session.demoState = DemoState.DAY45
                PartnerProgramManager.loadSavingsCards(Mango.apiClient)
                val drugName =
                    PartnerProgramManager.prepopulatedMeds.value?.firstOrNull()
                // The user's existing med with the first prepopulated name is reused; the block
                // below builds a new Med from the apothecary drug only when none matches.
                var med =
                    drugName?.let { name ->
                        MangoORM.getUser().getMeds().firstOrNull { it.name == name } as? Med
                    }
                if (drugName != null && med == null) {
                    val drug = MangoORM.getApothecary().getDrugByName(drugName)
                    med = Med(drug)
                    med.created = DateTime()
                }
                med?.let {
                    // The start is 45 minus hub status days ago, so a hub status of 5 gives 40
                    // days ago; the last argument is true only when hub status is below 10.
                    viewModel.addMedication(
                        it,
                        LocalDate().minusDays(45 - viewModel.getHubStatus()),
                        null,
                        viewModel.getHubStatus() < 10
                    )
                }
                MangoORM.getApothecary().getDrugByName("metformin hydrochloride")?.let {
                    Med(
                        it
                    )
                }?.apply {
                    // Metformin starts 35 days ago with the strength text 850mg, and its flag is
                    // true only above 10, so a hub status of exactly 10 gives false for both meds.
                    viewModel.addMedication(
                        this,
                        LocalDate().minusDays(35),
                        "850mg",
                        10 < viewModel.getHubStatus()
                    )
                }

                // Messages land 7, 21 and 35 days after a start 45 days ago; each id adds that
                // offset to demoStartTime.getDayOfMonth().
                val demoStartTime = DateTime().minusDays(45)
                viewModel.addDemoMessage(
                    demoStartTime.getDayOfMonth() + 7,
                    StringUtil.getStringWithArgs(R.string.demo_campaign_message_title, 1),
                    demoStartTime.plusDays(7)
                )
                viewModel.addDemoMessage(
                    demoStartTime.getDayOfMonth() + 21,
                    StringUtil.getStringWithArgs(R.string.demo_campaign_message_title, 2),
                    demoStartTime.plusDays(21)
                )
                viewModel.addDemoMessage(
                    demoStartTime.getDayOfMonth() + 35,
                    StringUtil.getStringWithArgs(R.string.demo_campaign_message_title, 3),
                    demoStartTime.plusDays(35)
                )
            }
        }

        if (day == 3) {
            // This walks four dates, from three days ago through today, because 0..3 is inclusive;
            // the returned day is not used.
            var date = LocalDate().minusDays(day)
            for (i in 0..day) {
                val tomorrow = date.plusDays(1)
                MangoORM.getDayForDate(date)
                date = tomorrow
            }
        } else {
            var date: LocalDate
            val selectedSoloMed = LinkedHashSet<String>()
            // Program med names are lowercased into a set, so the name match below ignores case.
            for (med in PartnerProgramManager.prepopulatedMeds.value.orEmpty()) {
                selectedSoloMed.add(med.lowercase())
            }
            // Hub status sets how many leading dates a program med skips.
            val missMedCount = viewModel.getHubStatus()
            MangoORM.getUser().getMeds().filterIsInstance<Med>()
                .forEach {
                    val isProgramMed = selectedSoloMed.contains(it.name.lowercase())
                    // A non-program med misses 10% of the day count, truncated, so day 45 gives 4;
                    // a program med misses none.
                    var quantityToMiss = if (isProgramMed) 0 else (day * .10).toInt()
                    var start = LocalDate()
                    date = start.minusDays(day)
                    for (i in 0..day) {
                        val doseTime = date.toDateTime(LocalTime()).withTime(8, 0, 0, 0)
                        val dose = Dose(it, doseTime)
                        // A miss needs misses left and a date more than five days before today, so
                        // the last six dates are never missed and misses fall on the earliest
                        // eligible dates.
                        val shouldMiss =
                            quantityToMiss > 0 && date.plusDays(5).compareTo(start) < 0
                        // From here this local day shadows the constructor's Int day; the loop
                        // range and the miss count above were already computed from the Int.
                        val day = MangoORM.getDayForDate(date)
                        // The first missMedCount dates are skipped for program meds and the first
                        // 10 for others; day 45 with hub status 5 records doses on 41 of 46 dates
                        // for a program med.
                        if (isProgramMed && i < missMedCount || !isProgramMed && i < 10) {
                            // no dose is recorded before the med's start day
                        } else if (shouldMiss) {
                            MangoORM.transact(MissDoseTask(dose))
                            quantityToMiss--
                        } else {
                            MangoORM.transact(TakeDoseTask(dose))
                            // Only taken doses trigger backfillDoses on that date's day; missed
                            // doses do not.
                            day.backfillDoses()
                        }
                        date = date.plusDays(1)
                    }
                }
            // Points and level are recomputed once, after every dose is recorded.
            MangoORM.getUser().calculatePoints(false)
            MangoORM.getUser().calculateLevel(false)
            viewModel.pageState.postValue(PageState.READY)
        }
        // postValue hands values to the main thread, and when several posts come before that
        // dispatch only the latest is delivered, so READY may never be observed before FINISHED.
        viewModel.pageState.postValue(PageState.FINISHED)
    }
}
