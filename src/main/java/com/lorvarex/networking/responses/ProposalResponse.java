/*
 * Carries one proposal between the current user and another user, as deserialized from a response.
 * It derives an Avatar and status flags from the raw fields.
 */
package com.lorvarex.networking.responses;

import com.lorvarex.globals.enums.Avatar;
import com.lorvarex.globals.enums.ProposalStatus;

import org.joda.time.DateTime;

public class ProposalResponse {

    private DateTime createdOn;
    private DateTime updatedOn;
    private String otherUserUsername;
    private String otherUserAvatar;
    private ProposalStatus status;
    private boolean isApprover;
    private boolean isRequester;
    private String otherUserUuid;
    private String uuid;

    public DateTime getCreatedOn() {
        return createdOn;
    }

    /**
     * Returns otherUserUsername under a getter with a different name.
     */
    public String getOtherMatesName() {
        return otherUserUsername;
    }

    /**
     * Converts the stored string through Avatar.fromString on each call; the result is not cached.
     */
    public Avatar getOtherUserAvatar() {
        return Avatar.fromString(otherUserAvatar);
    }

    public String getOtherUserUuid() {
        return otherUserUuid;
    }

    public ProposalStatus getStatus() {
        return status;
    }

    public DateTime getUpdatedOn() {
        return updatedOn;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isApprover() {
        return isApprover;
    }

    /**
     * isDeleted and isDenied compare the enum by identity, so a null status makes both false.
     */
    public boolean isDeleted() {
        return status == ProposalStatus.Deleted;
    }

    public boolean isDenied() {
        return status == ProposalStatus.Denied;
    }

    public boolean isRequester() {
        return isRequester;
    }

}
