/*
 * A stateless singleton that records every throwable it receives through
 * PartnerProgramManager.crashlytics and notifies nothing else.
 */
package app.networking.callbacks

import com.lorvarex.managers.PartnerProgramManager
import io.reactivex.functions.Consumer

object LoggingErrorConsumer: Consumer<Throwable> {
    override fun accept(throwable: Throwable){
        PartnerProgramManager.crashlytics.recordException(throwable)
    }
}
