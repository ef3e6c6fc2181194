/*
 * A card received from the server and stored in Realm by id, which owns its accounts, an optional
 * credit record and optional tracking. Type, system and status are stored as raw strings and
 * turned into enums on each read, so whatever string arrived stays stored. The balance and status
 * shown are derived from the children: credit wins over the default account, and tracking events
 * override the stored status. cascadeDelete removes the children before the card itself.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.Amount;
import com.lanlalio.app.a.api.model.cards.modern.request.CardOverdraftAction;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDate;

public class CardInfo extends RealmObject implements CascadeDeletable,
		com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxyInterface {

	@PrimaryKey
	public Long id;

	public String number;
	public String name;
	public String type;
	
	public String status;
	public Boolean virtual;
	@RealmField(name = "allow_contactless") @SerializedName("allow_contactless") public Boolean allowContactless;
	@RealmField(name = "allow_overdraft") @SerializedName("allow_overdraft") public Boolean allowOverdraft;

	public RealmList<CardAccountInfo> accounts;

	@RealmField(name = "same_holder") @SerializedName("same_holder") public Boolean sameHolder;

	public String expire;
	public String system;
	@RealmField(name = "short_name") @SerializedName("short_name") public String shortName;

	public CreditCardInfo credit;

	public CardTrack tracking;

	public CardInfo() {
		this.accounts = new RealmList<>();
		this.sameHolder = true;
	}

	/**
	 * Delegates to CardSystem, so when getSystem returns null the generic drawable is used.
	 */
	public int getCardBrand() {
		return CardSystem.getCardBrand(getSystem());
	}

	public int getCardBrandTemplate() {
		return CardSystem.getCardBrandTemplate(getSystem());
	}

	/**
	 * Expects a string that LocalDate can parse, such as ISO year-month-day. Example: month 7 of a
	 * year ending in 05 gives "07/05". Returns null for a null or empty string.
	 */
	public String getDisplayExpiration() {
		if (TextUtils.isEmpty(this.expire)) return null;
		else {
			LocalDate date = new LocalDate(this.expire);
			return String.format(F.LOCALE_RUSSIAN, "%02d/%02d", date.getMonthOfYear(), date.getYear() % 100);
		}
	}

	public String getNumber16Hidden() {
		String value = "****";
		if(!TextUtils.isEmpty(this.number)) {
			value = this.number;
		}
		// Example: the number "12345678" gives "9105 **** **** 5678". A number of four or fewer
		// characters is used whole, and an empty one shows "****".
		return String.format("9105 **** **** %s", value.length() > 4 ? value.substring(value.length() - 4) : value);
	}

	/**
	 * A null number or shortName prints as "null", since String.format renders null that way.
	 */
	public String getText() {
		return String.format("%s (%s)", this.number, this.shortName);
	}

	public CardType getType() {
		return AppUtils.getEnumFromString(CardType.class, this.type);
	}

	public String getTypeRaw() {
		return this.type;
	}

	public void setType(CardType t) {
		this.type = t != null ? t.toString() : null;
	}

	public CardSystem getSystem() {
		return AppUtils.getEnumFromString(CardSystem.class, this.system);
	}

	public String getSystemRaw() {
		return this.system;
	}

	public void setSystem(CardSystem s) {
		this.system = s != null ? s.toString() : null;
	}

	public CardStatus getStatus() {
		return AppUtils.getEnumFromString(CardStatus.class, this.status);
	}

	public void setStatus(CardStatus s) {
		this.status = s != null ? s.toString() : null;
	}

	/**
	 * Credit cards show the credit record's amount even when they have accounts. Other cards show
	 * the default account's amount, or null when there is none.
	 */
	public String getDisplayBalance() {
		if (this.credit != null)
			return credit.getDisplayAmount();

		CardAccountInfo firstAccount = getDefaultAccount();
		if (firstAccount != null) {
			return firstAccount.getDisplayAmount();
		}

		return null;
	}

	/**
	 * A single account counts as the default whatever its flag says. With several accounts, the
	 * first flagged one wins, and null is returned when none is flagged.
	 */
	public CardAccountInfo getDefaultAccount() {
		if(this.accounts == null || this.accounts.isEmpty()) {
			return null;
		} else if(this.accounts.size() == 1) {
			return this.accounts.get(0);
		} else {
			for(CardAccountInfo accountInfo: this.accounts) {
				if(accountInfo.isDefault) {
					return accountInfo;
				}
			}
		}

		return null;
	}

	/**
	 * Returns one Amount per account, in list order; a null list gives an empty result, never
	 * null.
	 */
	public List<Amount> getBalanceList() {
		List<Amount> result = new ArrayList<>();

		if (accounts == null) {
			return result;
		}

		for (CardAccountInfo dto : accounts) {
			result.add(dto.getAmount());
		}

		return result;
	}

	/**
	 * Copies the collected currencies into a new ArrayList that callers can change without
	 * touching accounts; null currencies stay in it as null entries.
	 */
	public List<Integer> getCurrencyList() {
		if(this.accounts == null || this.accounts.isEmpty()) {
			return new ArrayList<>();
		} else {
			//noinspection deprecation
			return new ArrayList<>(CollectionUtils.collect(this.accounts, CardAccountInfo::getCurrency));
		}
	}

	/**
	 * Needs both a credit record and the CREDIT type; either one alone gives false.
	 */
	public boolean isCredit() {
		 return (this.credit != null) && CardType.CREDIT.equals(getType());
	}

	public boolean isLocal() {
		CardSystem system = getSystem();
		return (system != null) && system.isLocal();
	}

	/**
	 * This is not simply !isLocal(): when no system is parsed, isLocal and isInternational both
	 * return false.
	 */
	public boolean isInternational() {
		CardSystem system = getSystem();
		return (system != null) && !system.isLocal();
	}

	public boolean isOnTheWay() {
		return (this.tracking != null) && this.tracking.hasEvents();
	}

	public CardStatus getSyntheticStatus() {
		return isOnTheWay()
				? CardStatus.TRACKED
				: getStatus()
				;
	}

	/**
	 * Returns the action that flips the current setting: allowed gives "off", disallowed gives
	 * "on", and null gives null. getOverdraftAction applies the same rule to allowOverdraft.
	 */
	public String getContactlessAction() {
		return allowContactless == null
				? null
				: allowContactless
						? CardOverdraftAction.OFF
						: CardOverdraftAction.ON
				;
	}

	public String getOverdraftAction() {
		return allowOverdraft == null
				? null
				: allowOverdraft
						? CardOverdraftAction.OFF
						: CardOverdraftAction.ON
				;
	}

	/**
	 * id is dereferenced without a null check, so it must be set before hashing. system, type and
	 * a non-empty expire are mixed in with the usual 31 multiplier, but only when present.
	 */
	@Override
	public int hashCode() {
		//noinspection ConstantConditions
		int result = id.hashCode();
		if(system != null) result = result * 31 + system.hashCode();
		if(type != null) result = result * 31 + type.hashCode();
		if(! TextUtils.isEmpty(expire)) result = result * 31 + expire.hashCode();
		return result;
	}

	@Override
	public void cascadeDelete() {
		if(this.accounts != null && !this.accounts.isEmpty()) {
			// Walks from the end so the indices not yet visited stay valid if a deletion shrinks
			// the managed list.
			for(int i = this.accounts.size() - 1; i >= 0; i --) {
				// Each account is deleted separately and its failure is ignored, so one bad entry
				// does not stop the rest.
				try {
					CardAccountInfo account = this.accounts.get(i);
					if(account != null) account.deleteFromRealm();
				} catch(Exception ignore) {
					// no need handle
				}
			}
		}
		if(this.credit != null) this.credit.deleteFromRealm();
		if(this.tracking != null) this.tracking.cascadeDelete();
		// Runs last, because once deleteFromRealm has run, this object's fields, including the
		// child references used above, can no longer be read.
		deleteFromRealm();
	}

	/**
	 * These realmGet$/realmSet$ methods implement the Realm proxy interface by reading and writing
	 * the fields directly.
	 */
	@Override
	public String realmGet$number() {
		return this.number;
	}

	@Override
	public void realmSet$number(String value) {
		this.number = value;
	}

	@Override
	public String realmGet$expire() {
		return this.expire;
	}

	@Override
	public void realmSet$expire(String value) {
		this.expire = value;
	}

	@Override
	public String realmGet$status() {
		return this.status;
	}

	@Override
	public void realmSet$status(String value) {
		this.status = value;
	}

	@Override
	public RealmList<CardAccountInfo> realmGet$accounts() {
		return this.accounts;
	}

	@Override
	public void realmSet$accounts(RealmList<CardAccountInfo> value) {
		this.accounts = value;
	}

	@Override
	public Long realmGet$id() {
		return this.id;
	}

	@Override
	public void realmSet$id(Long value) {
		this.id = value;
	}

	@Override
	public String realmGet$name() {
		return this.name;
	}

	@Override
	public void realmSet$name(String value) {
		this.name = value;
	}

	@Override
	public String realmGet$shortName() {
		return this.shortName;
	}

	@Override
	public void realmSet$shortName(String value) {
		this.shortName = value;
	}

	@Override
	public String realmGet$type() {
		return this.type;
	}

	@Override
	public void realmSet$type(String value) {
		this.type = value;
	}

	@Override
	public Boolean realmGet$allowOverdraft() {
		return this.allowOverdraft;
	}

	@Override
	public void realmSet$allowOverdraft(Boolean value) {
		this.allowOverdraft = value;
	}

	@Override
	public Boolean realmGet$sameHolder() {
		return this.sameHolder;
	}

	@Override
	public void realmSet$sameHolder(Boolean value) {
		this.sameHolder = value;
	}

	@Override
	public Boolean realmGet$virtual() {
		return this.virtual;
	}

	@Override
	public void realmSet$virtual(Boolean value) {
		this.virtual = value;
	}

	@Override
	public String realmGet$system() {
		return this.system;
	}

	@Override
	public void realmSet$system(String value) {
		this.system = value;
	}

	@Override
	public Boolean realmGet$allowContactless() {
		return this.allowContactless;
	}

	@Override
	public void realmSet$allowContactless(Boolean value) {
		this.allowContactless = value;
	}

	@Override
	public CreditCardInfo realmGet$credit() {
		return this.credit;
	}

	@Override
	public void realmSet$credit(CreditCardInfo value) {
		this.credit = value;
	}

	@Override
	public CardTrack realmGet$tracking() {
		return this.tracking;
	}

	@Override
	public void realmSet$tracking(CardTrack value) {
		this.tracking = value;
	}

}
