/*
 * Holds the result of looking up an activation code. It carries the claim status and time, the
 * partner and program the code belongs to, gift details and three optional texts for a disabled
 * code. The fields have no setters, so values reach them only through field-level deserialization
 * into an instance built by the no-arg constructor. codeDisabled combines the three disabled texts
 * into one flag. isCopay and isHub pass through to the nested partner program object.
 */
package com.lorvarex.networking.responses;

import org.joda.time.DateTime;

public class ActivationCodeResponse {
    private String status;
    private String code;
    private DateTime claimedOn;
    private String partnerName;
    private String partnerProgramName;
    private String partnerProgramUuid;
    private String giftOnAction;
    private String giftsUri;
    private String activationDisabledSubject;
    private String activationDisabledSummary;
    private String activationDisabledBody;
    private PartnerProgramResponse partnerProgram;

    public ActivationCodeResponse() {
    }

    /**
     * Reports the code as disabled only when subject, summary and body are all present. If any one
     * of them is null the result is false, so a subject and summary with no body still counts as
     * enabled.
     */
    public boolean codeDisabled() {
        return (getActivationDisabledSubject() != null
                && getActivationDisabledSummary() != null
                && getActivationDisabledBody() != null);
    }

    public String getActivationDisabledBody() {
        return activationDisabledBody;
    }

    public String getActivationDisabledSubject() {
        return activationDisabledSubject;
    }

    public String getActivationDisabledSummary() {
        return activationDisabledSummary;
    }

    public DateTime getClaimedOn() {
        return claimedOn;
    }

    public String getCode() {
        return code;
    }

    public String getGiftOnAction() {
        return giftOnAction;
    }

    public String getGiftsUri() {
        return giftsUri;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public PartnerProgramResponse getPartnerProgram() {
        return partnerProgram;
    }

    public String getPartnerProgramName() {
        return partnerProgramName;
    }

    public String getPartnerProgramUuid() {
        return partnerProgramUuid;
    }

    public String getStatus() {
        return status;
    }

    /**
     * isCopay and isHub read their flag from the nested partnerProgram, so they rely on that
     * object having been populated.
     */
    public boolean isCopay() {
        return partnerProgram.isCopay();
    }

    public boolean isHub() {
        return partnerProgram.isHub();
    }

    @Override
    public String toString() {
        // Lists the scalar fields but leaves out partnerProgram, so the nested program's state
        // never appears in the string.
        final StringBuilder sb = new StringBuilder("ActivationCodeResponse{");
        sb.append("status=").append(status);
        sb.append(", code='").append(code).append('\'');
        sb.append(", claimedOn='").append(claimedOn).append('\'');
        sb.append(", partnerName=").append(partnerName);
        sb.append(", partnerProgramName=").append(partnerProgramName);
        sb.append(", partnerProgramUuid=").append(partnerProgramUuid);
        sb.append(", giftOnAction='").append(giftOnAction).append('\'');
        sb.append(", giftsUri=").append(giftsUri);
        sb.append(", activationDisabledSubject=").append(activationDisabledSubject);
        sb.append(", activationDisabledSummary=").append(activationDisabledSummary);
        sb.append(", activationDisabledBody=").append(activationDisabledBody);
        sb.append('}');

        return sb.toString();
    }
}
