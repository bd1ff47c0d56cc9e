/*
 * Runnable that adds the wrapped message to MangoORM's current user, passing true as the second
 * argument.
 */
package app.demo.mappers

import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Message
import com.lorvarex.domain.interfaces.addMessage

class AddMessageTask(
    val message: Message
) : Runnable {
    override fun run() {
        MangoORM.getUser().addMessage(message, true)
    }
}
