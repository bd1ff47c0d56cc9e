/*
 * Work unit that hands the held message list to PersonKt.addMessages for the current user.
 * InboxMessagesConsumer runs it through MangoORM.transact.
 */
package app.api.chain.handlers;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.interfaces.PersonKt;

import java.util.List;

public final class AddMessagesRunnable implements Runnable {
    public final List messages;

    public AddMessagesRunnable(List list) {
        this.messages = list;
    }

    @Override
    public final void run() {
        PersonKt.addMessages(MangoORM.getUser(), this.messages);
    }
}
