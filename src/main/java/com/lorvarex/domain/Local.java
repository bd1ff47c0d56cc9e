/*
 * Holds device-level state in a persisted anchor. This includes sync connection details and the
 * upgrade version code. It also keeps onboarding state and one-shot boolean flags for pending
 * actions, which start false. The rest is raffle dates, candidate pharmacy card data, and lists of
 * missed doses and analytics events. All fields are public and there is no logic. The no-argument
 * constructor builds with forLoad false, while Jackson injects forLoad through the creator.
 */
package com.lorvarex.domain;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.nosql.Anchor;
import com.lorvarex.struct.CandidatePharmacyCardData;
import com.lorvarex.struct.NuxState;

import java.util.List;

import org.joda.time.DateTime;

public class Local extends Anchor {

  private static final String TAG = Local.class.getSimpleName();

  public String couchPassword;
  public String couchUrl;
  public int upgradeVersionCode;

  public String token;

  public NuxState nuxState;

  public boolean shouldLaunchEsiVerification = false;
  public boolean shouldSendLevelToServer = false;
  public boolean shouldUpdateRefillData = false;
  public boolean shouldOpenRafflePlayFragment = false;
  public boolean shouldShowActivationGiftModal = false;
  public boolean shouldMigratePrograms = false;

  public boolean notificationBanner;

  public DateTime nextRaffleDate;

  public DateTime lastPlayedRaffleDate;

  public List<CandidatePharmacyCardData> candidatePharmacyCardData;

  public List<Dose> missedDoses;

  public List<Analytics> analyticsEvents;

  public Local() {
    this(false);
  }

  @JsonCreator
  public Local(@JacksonInject("forLoad") boolean forLoad) {
    super(forLoad);
  }
}
