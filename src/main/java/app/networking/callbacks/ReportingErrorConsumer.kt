/*
 * A stateless singleton that records each throwable it receives through
 * PartnerProgramManager.crashlytics and does nothing more.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import io.reactivex.functions.Consumer

object ReportingErrorConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        PartnerProgramManager.crashlytics.recordException(throwable)
    }
}
