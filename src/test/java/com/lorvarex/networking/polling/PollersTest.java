package com.lorvarex.networking.polling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.lorvarex.AppStart;
import com.lorvarex.MangoApp;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.modals.FancyToast;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/** K1/S2: a poll brings the inbox messages the server holds past the last one stored, and toasts an unread support reply. */
@RunWith(RobolectricTestRunner.class)
public class PollersTest {
    @Test
    public void pollFetchesNewMessagesAndSupportReplies() throws Exception {
        String iden = AppStart.fresh();
        StandInServer server = StandInServer.shared();
        // The server's reply to the add carries the new message's id, so the test can later check
        // that the stored last-inbox-message id advanced to exactly this message.
        int id = server.addInboxMessage(iden, JsonNodeFactory.instance.objectNode().put("type", 11).put("mhMessageNo", 501)
                .put("subject", "Refill time").put("summary", "Your refill").put("body", "<p>Refill</p>")).get("id").asInt();
        server.supportReply(iden, "Reminders", "Fixed in the next version");

        // Every check after this that depends on the poll waits through AppStart.await rather than
        // asserting at once.
        Pollers.startPolling(MangoApp.instance.component.getApiClient());
        assertTrue(AppStart.await(() -> lastMessage() != null && "Refill time".equals(lastMessage().getTitle())));
        assertEquals(id, MangoORM.getUser().getLastInboxMessageId());
        Message message = lastMessage();
        assertEquals(MessageType.Generic, message.getMessageType());
        assertTrue(AppStart.await(() -> FancyToast.Companion.getPendingToasts().stream().anyMatch(t -> t.getTrackingTag() == Const.TrackingTag.UserSupport)));
    }

    private static Message lastMessage() {
        List<Message> messages = MangoORM.getUser().getMessages();
        // Returning null on an empty list lets the await condition keep retrying while no message
        // has been stored yet, instead of throwing on get.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
