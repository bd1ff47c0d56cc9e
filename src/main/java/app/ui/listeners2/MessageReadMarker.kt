/*
 * Marks a message as read and stamps the current time as its first read.
 */
package app.ui.listeners2

import com.lorvarex.domain.Message
import org.joda.time.DateTime

class MessageReadMarker(val message: Message) : Runnable {
    override fun run() {
        message.isRead = true
        message.firstRead = DateTime()
    }
}
