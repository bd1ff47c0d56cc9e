/*
 * Holds one pharmacy of the user as a persisted record, filled from a PharmacyInfo lookup or
 * edited field by field. Each explicit setter calls edit() so the change marks the record
 * modified. The pharmacy's medication list is not stored; it is rebuilt on each call by scanning
 * the current user's meds for ones whose pharmacy id matches this record, and the active and
 * refill lists filter that result further. On removal, those meds are detached and an analytics
 * event is sent.
 */
package com.lorvarex.domain;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.text.CommonUtils;

import com.fasterxml.jackson.annotation.JacksonInject;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.globals.enums.PharmacyType;
import com.lorvarex.nosql.Domain;
import com.lorvarex.struct.PharmacyInfo;
import com.lorvarex.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import lombok.Getter;
import lombok.Setter;

@Getter
public class Pharmacy extends Domain {

	/**
	 * Starts at -1 until a version is set.
	 */
	private int mangoVersion = -1;
	private String pharmacyNo;
	private String name;
	private String address1;
	private String address2;
	private String city;
	private String state;
	private String zipCode;
	private String phone;
	private String website;
	private boolean userEdited;
	private PharmacyType pharmacyType;
	/**
	 * Owner cache filled lazily by getUser; the Lombok setter assigns it without calling edit().
	 */
	@Setter private transient User user;

	@JsonCreator
	public Pharmacy(@JacksonInject("forLoad") boolean forLoad) {
		super(forLoad);
	}

	public Pharmacy() {
		this(false);
	}

	@NonNull
	public static Pharmacy createPharmacyFromPharmacyInfo(@NonNull PharmacyInfo pharmacyInfo) {
		Pharmacy pharmacy = new Pharmacy();
		pharmacy.setPharmacyNo(pharmacyInfo.getNpi());
		pharmacy.updatePharmacy(pharmacyInfo);
		return pharmacy;
	}

	@NonNull
	public List<Med> getActiveMeds() {
		List<Med> meds = new ArrayList<>();
		for (Med med : getMeds()) if (!med.isArchived()) meds.add(med);
		return meds;
	}

	/**
	 * Builds "line1 line2, city, state zip" from whichever parts are set. address2 is only used
	 * when address1 is present. The zip is appended with no separator of its own, so it relies on
	 * the text the state step adds after the state.
	 */
	public String getAddressString() {
		String address = "";
		if (!TextUtils.isEmpty(address1)) {
			address = CommonUtils.newBuilderString(address).append(address1).toString();
			if (!TextUtils.isEmpty(address2)) {
				address =
						CommonUtils.newBuilderTwoStrings(address, " ").append(address2).toString();
			}
		}
		if (!TextUtils.isEmpty(city)) {
			address = CommonUtils.newBuilderTwoStrings(address, ", ").append(city).toString();
			if (!TextUtils.isEmpty(state)) {
				address = CommonUtils.appendTwoStrings(CommonUtils.newBuilderTwoStrings(address, ", "), state, " ");
			}
		}
		else if (!TextUtils.isEmpty(state)) {
			address = CommonUtils.appendTwoStrings(CommonUtils.newBuilderString(address), state, " ");
		}
		if (!TextUtils.isEmpty(zipCode)) {
			address = CommonUtils.newBuilderString(address).append(zipCode).toString();
		}
		return address;
	}

	public String getContactString() {
		// Retail pharmacies show their formatted phone number; every other type, including a null
		// type, shows the website.
		if (pharmacyType == PharmacyType.Retail) {
			return getPhoneString();
		}
		else {
			return getWebsite();
		}
	}

	/**
	 * Matches on this record's id against each med's pharmacy id, using the global user from
	 * MangoORM rather than the cached user field. getIden() must be non-null or the comparison
	 * throws.
	 */
	@NonNull
	public List<Med> getMeds() {
		List<Med> pharmacyMeds = new ArrayList<>();
		User user = MangoORM.getUser();
		List<Med> userMeds = user.getAllMeds();
		for (Med eachMed : userMeds) {
			if (getIden().equals(eachMed.getPharmacyID())) {
				pharmacyMeds.add(eachMed);
			}
		}

		return pharmacyMeds;
	}

	public String getPhoneString() {
		String phoneNumberString = "";
		if (!TextUtils.isEmpty(this.phone)) {
			String phone = this.phone;
			Pattern phonePattern = StringUtil.phonePattern;
			// Only a 12-character number is formatted: the first two characters are dropped and
			// the rest split 3-3-4, e.g. "+15551234567" becomes "(555) 123-4567". Any other length
			// yields "".
			if (!TextUtils.isEmpty(phone) && phone.length() == 12) {
				phoneNumberString = String.format("(%s) %s-%s",
						phone.substring(2, 5), phone.substring(5, 8),
						phone.substring(8, phone.length()));
			}
		}
		return phoneNumberString;
	}

	@NonNull
	public List<Med> getRefillCardMeds() {
		List<Med> pharmacyMeds = new ArrayList<>();
		for (Med eachMed : getMeds()) {
			// A med shows on the refill card only if all three hold: it is refillable, it is
			// flagged to show on the card, and it currently needs a refill.
			if (eachMed.isRefillable() && eachMed.getShouldShowOnRefillCard() && eachMed.getNeedsRefill()) {
				pharmacyMeds.add(eachMed);
			}
		}

		return pharmacyMeds;
	}


	@NonNull
	public List<Med> getRefillableMeds() {
		List<Med> pharmacyMeds = new ArrayList<>();
		for (Med eachMed : getMeds()) {
			if (eachMed.isRefillable()) {
				pharmacyMeds.add(eachMed);
			}
		}

		return pharmacyMeds;
	}

	public User getUser() {
		// Prefers the parent record, cast to User, and falls back to the global user. The result
		// is cached, so later parent changes are not seen.
		if (user == null) {
			if (getParent() != null) {
				user = (User) getParent();
			}
			else {
				user = MangoORM.getUser();
			}
		}

		return user;
	}

	@Override
	public void onRemoved() {
		List<Med> meds = getMeds();
		for (Med med : meds) {
			med.setPharmacyID(null);
			med.setPharmacy(null);
		}
		new Analytics(Event.PharmacyDeleted).withPharmacy(this).capture();
	}

	public void setAddress1(String address1) {
		this.address1 = address1;
		edit();
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
		edit();
	}

	public void setCity(String city) {
		this.city = city;
		edit();
	}

	public void setMangoVersion(int mangoVersion) {
		this.mangoVersion = mangoVersion;
		edit();
	}

	public void setName(String name) {
		this.name = name;
		edit();
	}

	public void setPharmacyNo(String pharmacyNo) {
		this.pharmacyNo = pharmacyNo;
		edit();
	}

	public void setPharmacyType(PharmacyType pharmacyType) {
		this.pharmacyType = pharmacyType;
		edit();
	}

	public void setPhone(String phone) {
		this.phone = phone;
		edit();
	}

	public void setState(String state) {
		this.state = state;
		edit();
	}

	public void setWebsite(String website) {
		this.website = website;
		edit();
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
		edit();
	}

	public void setUserEdited(boolean userEdited) {
		this.userEdited = userEdited;
		edit();
	}

	/**
	 * Each setter calls edit(), so one refresh marks the record edited nine times. pharmacyNo and
	 * userEdited are not touched.
	 */
	public void updatePharmacy(PharmacyInfo info) {
		setName(info.getName());
		setAddress1(info.getAddressLine1());
		setAddress2(info.getAddressLine2());
		setCity(info.getCity());
		setState(info.getState());
		setZipCode(info.getZip());
		setPhone(info.getPhoneNumber());
		setWebsite(info.getWebsite());
		setPharmacyType(info.getType());
	}
}
