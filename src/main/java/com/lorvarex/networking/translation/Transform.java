/*
 * Turns network responses into domain objects and records them. It builds interaction Message
 * objects, converts an activation-code response into a stored Program, and filters actual drug
 * interactions down to those involving a given med that the person has no message for yet. All
 * writes go through MangoORM.transact with task objects. createInteractionMessages never adds to
 * its result list itself; the list's contents come from the DrugInteractionMessageTask instances
 * it is handed to.
 */
package com.lorvarex.networking.translation;

import androidx.annotation.NonNull;

import app.sync.tasks.AddProgramTask;
import app.sync.tasks.DrugInteractionMessageTask;
import app.sync.tasks.EndOfProgramDataTask;
import app.sync.tasks.GiftsUriUpdater;

import com.lorvarex.R;
import com.lorvarex.domain.LilMed;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.domain.Message;
import com.lorvarex.domain.Program;
import com.lorvarex.domain.interfaces.Person;
import com.lorvarex.domain.interfaces.PersonKt;
import com.lorvarex.globals.enums.MessageType;
import com.lorvarex.modals.DialogManager;
import com.lorvarex.networking.responses.ActivationCodeResponse;
import com.lorvarex.networking.responses.ActualDrugInteractionResponse;
import com.lorvarex.networking.responses.PotentialDrugInteractionResponse;
import com.lorvarex.nosql.Domain;
import com.lorvarex.struct.Alias;
import com.lorvarex.struct.EndOfProgramData;
import com.lorvarex.struct.Session;
import com.lorvarex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Response;

public class Transform {

    /**
     * Sets the fields every type shares first: severity fixed at 1, dated now, unread, and linked
     * to med and person. Only then does the switch choose the title and excerpt. Each case that
     * uses the first drug alias uppercases it.
     */
    public static Message createInteractionMessage(LilMed med, MessageType type,
                                                   PotentialDrugInteractionResponse.InteractionResponse response,
                                                   Person person) {
        Message message = new Message();
        message.setMed(med);
        message.setMessageType(type);
        message.setBodyURL(response.getUrl());
        message.setBody(response.getBody());
        message.setSeverity(1);
        message.setDate(DateTime.now());
        message.setRead(false);
        message.setPerson(person);

        // title and excerpt depend on the message type's ordinal
        switch (type.ordinal()) {
            // Because the cases key on ordinal, reordering or inserting MessageType constants
            // changes which branch a type takes.
            case 1: {
                message.setTitle(StringUtil.getStringWithArgs(R.string.warning_otherdrug_title, response.getDrugAlias1().toUpperCase()));
                message.setExcerpt(StringUtil.getStringWithArgs(R.string.warning_otherdrug_excerpt, response.getDrugAlias1().toUpperCase()));
                break;
            }

            case 3: {
                message.setTitle(StringUtil.getStringWithArgs(R.string.copay_missing_title, response.getDrugAlias1().toUpperCase()));
                message.setExcerpt(StringUtil.getString(R.string.copay_missing_excerpt));
                break;
            }

            case 4: {
                // The title comes from a numeric resource id instead of a named R constant, and
                // the response body serves as the excerpt.
                message.setTitle(StringUtil.getStringWithArgs(2131822278, response.getDrugAlias1().toUpperCase()));
                message.setExcerpt(response.getBody());
                break;
            }

            case 13: {
                message.setTitle(response.getHeader());
                message.setExcerpt(response.getBody());
                break;
            }

            // Any other ordinal leaves title and excerpt unset, so the message carries only the
            // shared fields.
            default: {
                break;
            }
        }

        return message;
    }

    /**
     * Returns the new Program on success. It returns null both on an HTTP failure and on a
     * disabled code, so callers can't tell these two apart by the return value.
     */
    public static Program handleActivation(Response<ActivationCodeResponse> response) {
        // Runs before the response is inspected, so the current dialog closes on failure too.
        DialogManager.dismissAndShowNext();
        //success
        if (response.isSuccessful()) {
            ActivationCodeResponse activationCodeResponse = response.body();

            // For a disabled code, the three texts are stored as EndOfProgramData and no Program
            // is created.
            if (activationCodeResponse.codeDisabled()) {
                String subject = response.body().getActivationDisabledSubject();
                String body = response.body().getActivationDisabledBody();
                String summary = response.body().getActivationDisabledSummary();

                EndOfProgramData data = new EndOfProgramData(subject, body, summary);

                MangoORM.transact(new EndOfProgramDataTask(data));
                return null;
            }

            Program program = new
                    Program(activationCodeResponse.getCode(), activationCodeResponse.getPartnerName(),
                    activationCodeResponse.getPartnerProgramName(),
                    activationCodeResponse.getPartnerProgramUuid(),
                    activationCodeResponse.isHub(),
                    activationCodeResponse.isCopay(), false
            );

            // The final false passed to the Program constructor applies to every activation
            // handled here.
            MangoORM.transact(new AddProgramTask(program));
            // The partner name must equal "esi" exactly, case included. A null name skips the gift
            // handling.
            if (!(activationCodeResponse.getPartnerName() == null) && activationCodeResponse.getPartnerName().equals("esi")) {
                // This is true only when the gift action is exactly "activate". A null or any
                // other value clears the session flag below.
                boolean gift_on_activate = !(activationCodeResponse.getGiftOnAction() == null) && activationCodeResponse
                        .getGiftOnAction()
                        .equals("activate");
                // The gift URIs are updated in their own transaction before the session flag is
                // set.
                MangoORM.transact(new GiftsUriUpdater(activationCodeResponse));

                Session.setShowActivationGiftModal(gift_on_activate);
            }

            return program;

        }
        return null;
    }


    /**
     * Never returns null. Callers get an empty list when the request fails or no interaction
     * qualifies.
     */
    @NonNull
    public static List<Message> createInteractionMessages(Response<ActualDrugInteractionResponse> response, LilMed med, Person person, boolean keepOldMessages) {
        List<Message> messageList = new ArrayList<>();
        if (response.isSuccessful()) {
            ActualDrugInteractionResponse interactionResponse = response.body();
            List<ActualDrugInteractionResponse.InteractionResponse> interactionResponses = interactionResponse.getActualInteractions();
            if (interactionResponses != null && !interactionResponses.isEmpty()) {
                // Each interaction counts only if one of its sides matches med by both
                // getLexicompNo and the uppercased name. For example, a med named "Aspirin"
                // matches only the alias "ASPIRIN".
                for (ActualDrugInteractionResponse.InteractionResponse actualResponse : interactionResponses) {

                    // decide if this interaction involves the new med
                    if (!(actualResponse.getDrugId1().equals(med.getLexicompNo()) &&
                            actualResponse.getDrugAlias1().equals(med.getName().toUpperCase())) &&
                            !(actualResponse.getDrugId2().equals(med.getLexicompNo()) &&
                                    actualResponse.getDrugAlias2().equals(med.getName().toUpperCase()))) continue;

                    //check it has pair in message
                    boolean inList = false;

                    // Scans every existing message of the person, and only messages with both med
                    // IDs set can match.
                    for (Message m : person.getMessages()) {
                        //if this is a match
                        if (m.getMedID() != null && m.getOtherMedID() != null) {
                            // The aliases are resolved to the person's own meds, so the comparison
                            // below runs on stored identifiers rather than drug ids.
                            Domain m1 = PersonKt.medFromAlias(person,
                                    new Alias(actualResponse.getDrugAlias1(), actualResponse.getDrugId1()));

                            Domain m2 = PersonKt.medFromAlias(person,
                                    new Alias(actualResponse.getDrugAlias2(), actualResponse.getDrugId2()));

                            // An unresolved alias gives an empty identifier instead of null, so
                            // the equals calls below always get a non-null argument.
                            String med1Iden = m1 != null ? m1.getIden() : "";
                            String med2Iden = m2 != null ? m2.getIden() :"";
                            // && binds tighter than ||, so this reads (A and B) or (C and D): the
                            // pair matches in either order.
                            if (m.getMedID().equals(med1Iden) && m.getOtherMedID().equals(med2Iden)
                                || m.getMedID().equals(med2Iden) && m.getOtherMedID().equals(med1Iden)) {
                                inList = true;
                            }
                        }
                    }
                    // An already-messaged pair is skipped only when keepOldMessages is true.
                    // Otherwise a task still runs for it.
                    if (inList && keepOldMessages) {
                        continue;
                    }
                    // Each qualifying interaction gets its own transaction, and the shared
                    // messageList is passed along so the task can record into it.
                    MangoORM.transact(new DrugInteractionMessageTask(person, actualResponse, med, messageList));
                }
                int messageCount = messageList.size();
            }
        }
        else {
            int code = response.code();
            String message = response.message();
            //fail
        }
        // The list is empty when the response failed or when no interaction passed the filters.
        return messageList;
    }
}
