/*
 * Builds or refreshes the message for one drug interaction of a person and appends it to a
 * caller-supplied list. A message already found for the two drug ids is reused; otherwise a new
 * one is made and linked to the person's other med in the interaction. Either way, its med, type,
 * severity, date, title, body and excerpt are overwritten, with both drug names shown as
 * upper-cased aliases. Nothing here saves the message; the caller gets it through the list.
 */
package app.sync.tasks;

import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.Message;
import com.lorvarex.domain.interfaces.Person;
import com.lorvarex.domain.interfaces.PersonKt;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.networking.responses.ActualDrugInteractionResponse;
import com.lorvarex.nosql.Domain;
import com.lorvarex.struct.Alias;
import com.lorvarex.util.StringUtil;

import java.util.List;

import org.joda.time.DateTime;

public final class DrugInteractionMessageTask implements Runnable {
    public final Person person;
    public final ActualDrugInteractionResponse.InteractionResponse interactionResponse;
    public final LilMed lilMed;
    public final List list;

    public DrugInteractionMessageTask(Person person, ActualDrugInteractionResponse.InteractionResponse interactionResponse, LilMed lilMed, List list) {
        this.person = person;
        this.interactionResponse = interactionResponse;
        this.lilMed = lilMed;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Person person = this.person;
        ActualDrugInteractionResponse.InteractionResponse interactionResponse = this.interactionResponse;
        LilMed lilMed = this.lilMed;
        List list = this.list;
        // Looking up by the pair of drug ids lets a repeat run update the existing message in
        // place.
        Message existingMessage = PersonKt.messageFor(person, interactionResponse.getDrugId1(), interactionResponse.getDrugId2());
        Message message = existingMessage == null ? new Message() : existingMessage;
        if (existingMessage == null) {
            // Link the new message to the other med taking part in the interaction
            if (interactionResponse.getDrugId1().equals(lilMed.getLexicompNo())) {
                Domain otherMed = PersonKt.medFromAlias(person, new Alias(interactionResponse.getDrugAlias2(), interactionResponse.getDrugId2()));
                // When no med matches the alias, otherMedID is left unset.
                if (otherMed != null) {
                    message.setOtherMedID(otherMed.getIden());
                }
            } else {
                Domain otherMed = PersonKt.medFromAlias(person, new Alias(interactionResponse.getDrugAlias1(), interactionResponse.getDrugId1()));
                if (otherMed != null) {
                    message.setOtherMedID(otherMed.getIden());
                }
            }
        }
        message.setMed(lilMed);
        message.setMessageType(MessageType.Drug);
        // Clears any URL a reused message held.
        message.setBodyURL(null);
        message.setSeverity(interactionResponse.getSeverity());
        // The date is reset to now on every run, reused messages included.
        message.setDate(new DateTime());
        // The format string from the resource gets two arguments, drug 1's alias and then drug
        // 2's, both upper-cased.
        message.setTitle(String.format(StringUtil.getString(2131822353), interactionResponse.getDrugAlias1().toUpperCase(), interactionResponse.getDrugAlias2().toUpperCase()));
        message.setPerson(person);
        // Each drug name is matched as literal text and every occurrence is replaced. Names
        // become upper-cased aliases, as in the title.
        String body = interactionResponse.getBody().replace(interactionResponse.getDrugName1(), interactionResponse.getDrugAlias1().toUpperCase()).replace(interactionResponse.getDrugName2(), interactionResponse.getDrugAlias2().toUpperCase());
        message.setBody(body);
        // The excerpt is the whole body, not a shortened copy.
        message.setExcerpt(body);
        // The message is only added to the list here, for the caller to save.
        list.add(message);
    }
}
