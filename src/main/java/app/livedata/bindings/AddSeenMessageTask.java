/*
 * Runnable that records the held message as seen by adding its id to the session's collection of
 * seen partner program messages; the message must be non-null.
 */
package app.livedata.bindings;

import com.lorvarex.struct.PartnerProgramMessage;
import com.lorvarex.struct.Session;

public final class AddSeenMessageTask implements Runnable {
    public final PartnerProgramMessage message;

    public AddSeenMessageTask(PartnerProgramMessage msg) {
        message = msg;
    }

    @Override public final void run() {
        Session.getPartnerProgramMessagesSeen().add(message.getId());
    }
}
