/*
 * Gives a Person its message bookkeeping. A message is kept in the list from getMessages() and is
 * also added to or removed from the Person cast to Domain. Every add, whether single, bulk or
 * through setMessages, passes through addMessage and vetMessage, so a positive mhMessageNo is held
 * at most once. The remaining functions filter that list, or the list from getMeds(), by type,
 * read or archive state, identifier or medication.
 */
package com.lorvarex.domain.interfaces

import com.lorvarex.domain.LilMed
import com.lorvarex.domain.Message
import com.lorvarex.globals.enums.MessageType
import com.lorvarex.nosql.Domain
import com.lorvarex.struct.Alias
import org.joda.time.DateTime

interface Person : DomainEntity {
    fun getMessages(): MutableList<Message>
    fun setMessages(messages: List<Message>)
    fun getMeds(): List<LilMed>
}

fun Person.activeMessages(): List<Message> {
    return getMessages().filterNot { it.isArchived || it.hasArchivedMed() }
}

fun Person.addMessage(message: Message, setDelivered: Boolean) {
    // Skips a message that is already in the list, and one whose positive mhMessageNo is already
    // held. For example, adding a message numbered 7 while another message numbered 7 exists does
    // nothing.
    if(!getMessages().contains(message) && vetMessage(message)) {
        getMessages().add(message)
        (this as Domain).add(message)
        message.person = this
        if(setDelivered) {
            message.delivered = DateTime.now()
        }
    }
}

fun Person.addMessages(messages: List<Message>) {
    for(message in messages) {
        addMessage(message, true)
    }
}

/**
 * Matches the name against both med and otherMed, ignoring case; a null med or name makes that
 * side false.
 */
fun Person.hasMessageForMedName(medName: String, messageType: MessageType): Boolean {
    return getMessages().any {
        it.messageType == messageType && 
        (it.med?.name.equals(medName, true) || it.otherMed?.name.equals(medName, true))
    }
}

fun Person.hasMessageForNo(messageNo: Int): Boolean {
    return getMessages().any {
        it.mhMessageNo == messageNo
    }
}

/**
 * Needs an exact lexicompNo match and a case-insensitive name match, and returns the first such
 * med or null.
 */
fun Person. medFromAlias(alias: Alias): LilMed? {
    return getMeds().firstOrNull {
        it.lexicompNo == alias.lexicompNo && it.name.equals(alias.name, true)
    }
}

fun Person.medFromID(medID: String): LilMed? {
    return getMeds().find {
        it.iden == medID
    }
}
/**
 * Checks the pair in either order, so (A, B) and (B, A) find the same Drug message.
 */
fun Person.messageFor(lexi1: String, lexi2: String): Message? {
    return getMessages().find {
        it.messageType === MessageType.Drug && ((
                it.med?.lexicompNo == lexi1 && it.otherMed?.lexicompNo == lexi2) || (
                it.med?.lexicompNo == lexi2 && it.otherMed?.lexicompNo == lexi1))
    }
}

fun Person.messageFromID(id: String): Message? {
    return getMessages().find {
        it.iden == id
    }
}

fun Person.messagesForMedID(medID: String): List<Message> {
    return getMessages().filter { it.medID == medID || it.otherMedID == medID }
}

fun Person.nonSponsoredMessages(): List<Message> {
    return getMessages().filterNot { it.messageType === MessageType.Sponsored }
}

fun Person.removeMessages(messages: List<Message>) {
    if(messages.size <= 0) {
        return
    }
    this.getMessages().removeAll(messages)
    for(message in messages) {
        (this as Domain).remove(message)
    }
}

/**
 * Clears the list, then re-adds each message without setting delivered; a null argument leaves the
 * list empty.
 */
fun Person.setMessages(messages: List<Message>?) {
    // This call resolves to the member setMessages, because members take precedence over
    // extensions, so it does not recurse.
    this.setMessages(ArrayList())
    if(messages == null) {
        return
    }
    for(message in messages) {
        addMessage(message, false)
    }
}

fun Person.sponsoredMessages(): List<Message> {
    return getMessages().filter { it.messageType === MessageType.Sponsored }
}

fun Person.stickyMessagesOfType(type: MessageType): List<Message> {
    return getMessages().filter {  it.messageType === type && it.isStickyCard}
}

fun Person.unreadMessages(): Int {
    return getMessages().count { !it.isRead && !it.isArchived && !it.hasArchivedMed() }
}
/**
 * Unlike unreadMessages, this does not exclude messages tied to an archived med.
 */
fun Person.unreadPremiumMessages(): Int {
    return getMessages().count { !it.isRead && !it.isArchived && it.messageType === MessageType.Sponsored }
}

/**
 * A message with mhMessageNo of zero or less always passes, so its duplicates are caught only by
 * the contains check in addMessage.
 */
fun Person.vetMessage(message: Message): Boolean {
    return message.mhMessageNo <= 0 || !hasMessageForNo(message.mhMessageNo)
}
