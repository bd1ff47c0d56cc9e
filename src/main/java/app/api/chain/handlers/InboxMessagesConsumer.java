/*
 * Turns a list of inbox responses into stored Message records, plus the side effects each message
 * type calls for. Each response becomes an unread Message, archived or sticky as the response
 * asks. Depending on the message, it may record an end of program and post a modal event, log a
 * per-type event, show a toast, run LastInboxMessageIdTask, and capture a delivery analytics
 * event. The collected messages are saved together in one transaction, followed by a global data
 * refresh.
 */
package app.api.chain.handlers;

import app.sync.tasks.EndOfProgramFromMessageTask;
import app.sync.tasks.LastInboxMessageIdTask;

import com.lorvarex.analytics.Analytics;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.events.PersistentModalReceivedEvent;
import com.lorvarex.globals.Const;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.modals.FancyToast;
import com.lorvarex.networking.responses.InboxResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public final class InboxMessagesConsumer implements Consumer {
    public static final InboxMessagesConsumer INSTANCE = new InboxMessagesConsumer();

    @Override
    public final void accept(Object obj) {
        List responses = (List) obj;
        responses.size();
        // An empty list does nothing: no transaction runs and no data refresh happens.
        if (!responses.isEmpty()) {
            ArrayList messages = new ArrayList<>();
            for (InboxResponse response : (List<InboxResponse>) responses) {
                int id = response.getId();
                Message message = new Message();
                message.setMhMessageNo(response.getMhMessageNo());
                message.setMessageType(MessageType.getMessageTypeFromServerType(response.getType()));
                message.setDate(response.getCreated());
                // Each new message starts unread. Archived and sticky flags are only ever set to
                // true here, never cleared.
                message.setRead(false);
                message.setTitle(response.getSubject());
                message.setBody(response.getBody());
                message.setExcerpt(response.getSummary());
                message.setAnalyticsTag(response.getAnalyticsTag());
                if (!response.isInInbox()) {
                    message.setArchived(true);
                }
                if (response.shouldShowStickyCard()) {
                    message.setStickyCard(true);
                }
                // The end-of-program path needs all three conditions: the response asks for a
                // modal, the user holds a program for the esi token, and the type is end of term
                // or manual deactivation.
                if (response.shouldShowModal() && MangoORM.getUser().hasProgramForToken("esi")
                        && (message.getMessageType() == MessageType.ESIEndOfTerm
                        || message.getMessageType() == MessageType.ESIManualDeactivation)) {
                    MangoORM.transact(new EndOfProgramFromMessageTask(message));
                    EventBus.getDefault().post(new PersistentModalReceivedEvent());
                }
                if (message.getMessageType() == MessageType.Sponsored) {
                    Event.log(Event.SponsoredMessageAdded);
                } else if (message.getMessageType() == MessageType.PartnerContent) {
                    Event.log(Event.PartnerContentMessageAdded);
                    FancyToast toast = new FancyToast(2131822206);
                    toast.iconRes = 2131230958;
                    toast.iconBackgroundRes = 2131231428;
                    toast.setBackgroundColor(3);
                    toast.withTrackingTag(Const.TrackingTag.ESIMessage);
                    toast.enqueue();
                } else if (message.getMessageType() == MessageType.Provider) {
                    Event.log(Event.ProviderInboxMessageAdded);
                }
                // Only ids above the user's stored last inbox id schedule LastInboxMessageIdTask.
                // For example, with a stored id of 12, id 15 schedules it and id 10 does not.
                if (id > MangoORM.getUser().getLastInboxMessageId()) {
                    MangoORM.transact(new LastInboxMessageIdTask(id));
                }
                // End-of-term and manual deactivation messages are not added to the inbox.
                if (message.getMessageType() != MessageType.ESIEndOfTerm
                        && message.getMessageType() != MessageType.ESIManualDeactivation) {
                    messages.add(message);
                }
                // The delivery capture runs for every response, including end-of-term and
                // deactivation ones that are left out of the saved list.
                new Analytics(Event.MessageDelivered).withMessage(message).captureWithoutKiss();
            }
            MangoORM.transact(new AddMessagesRunnable(messages));
            Mango.dataRefresh();
        }
    }
}
