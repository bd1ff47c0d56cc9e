/*
 * When run, copies the message's title, body and excerpt, in that order, into a new
 * EndOfProgramData and sets it on the user from MangoORM.getUser().
 */
package app.sync.tasks;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.struct.EndOfProgramData;

public final class EndOfProgramFromMessageTask implements Runnable {
    public final Message message;

    public EndOfProgramFromMessageTask(Message message) {
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Message message = this.message;
        MangoORM.getUser().setEndOfProgramData(new EndOfProgramData(message.getTitle(), message.getBody(), message.getExcerpt()));
    }
}
