/*
 * Marks a med's refill as ordered when run: it sets the status to Ordered, stamps today's local
 * date as the refill date and clears the expected refill.
 */
package app.ui.listeners2;

import com.lorvarex.domain.Med;
import com.lorvarex.globals.enums.RefillStatus;

import org.joda.time.LocalDate;

/**
 * Refill order confirmation
 **/
public final class RefillOrderRunnable implements Runnable {

    private final Med med;

    public RefillOrderRunnable(final Med med) {
        this.med = med;
    }

    @Override
    public final void run() {
        med.setRefillStatus(RefillStatus.Ordered);
        med.setRefilledOn(new LocalDate());
        med.setExpectedRefill(null);
    }
}
