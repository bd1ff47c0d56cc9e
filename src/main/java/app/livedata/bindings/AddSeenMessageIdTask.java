/*
 * Runnable that adds the held message id to the session's collection of seen partner program
 * messages.
 */
package app.livedata.bindings;

import com.lorvarex.struct.Session;

public final class AddSeenMessageIdTask implements Runnable {
    public final int messageId;

    public AddSeenMessageIdTask(int id) {
        messageId = id;
    }

    @Override public final void run() {
        Session.getPartnerProgramMessagesSeen().add(messageId);
    }
}
