/*
 * Detailed view model of one operation, combining title, subtitle, image, card, place, meta data
 * and a list of events. The display getters build on getActualEvents, which sorts events by id. It
 * collapses them to the first event when there is only one or when their currencies differ. Amount
 * and exchange text come from real when it is present, otherwise from those events. Posting and
 * hold ids are taken as the lowest id for each event type.
 */
package com.lanlalio.app.a.api.model.operations.response;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.DisplayRepresentable;
import com.lanlalio.app.a.api.model.OdbDate;
import com.lanlalio.app.a.api.model.operations.Category;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.F;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class OperationExplained implements Serializable {

	public OperationCard card;
	@SerializedName("init_date")
	public String initDate;
	public OperationMetaInfo meta;
	public Long operation;
	public OperationPlace place;
	@SerializedName("return_to")
	public OperationReturn returnTo;
	public OperationTitle title;

	private List<OperationEvent> events;
	private OperationImage image;
	private OperationReal real;
	private OperationSubtitle subtitle;

	/**
	 * Shared null guard for title and subtitle, which both implement DisplayRepresentable.
	 */
	private String getDisplayValue(DisplayRepresentable representable) {
		if (representable == null) {
			return null;
		}
		return representable.getDisplayValue();
	}

	public String getTitle() {
		return getDisplayValue(title);
	}

	public String getSubtitle() {
		return getDisplayValue(subtitle);
	}

	public String getImageUri(Context context) {
		if (image == null) {
			return null;
		}
		return image.getUri(context);
	}

	/**
	 * A missing meta or a missing category both fall back to Category.general, so this getter
	 * never returns null.
	 */
	public Category getCategory() {
		if (meta == null) {
			return Category.general;
		}
		return meta.category == null ? Category.general : meta.category;
	}

	/**
	 * A null or empty string yields null; otherwise the text is parsed by the Joda DateTime
	 * constructor, which throws for unparsable input.
	 */
	public DateTime getInitDate() {
		return TextUtils.isEmpty(initDate) ? null : new DateTime(initDate);
	}

	public String getReadableDate() {
		return new OdbDate(getInitDate().toCalendar(F.LOCALE_RUSSIAN)).readable();
	}

	/**
	 * Appends hour and minute in 24-hour form to the readable date, giving for example "<date>,
	 * 14:05".
	 */
	public String getReadableDateTime() {
		String time = getInitDate().toString(DateTimeFormat.forPattern("HH:mm"));
		return String.format("%s, %s", getReadableDate(), time);
	}

	/**
	 * Returns null when there are no events. Example: events with ids 7 and 3 in different
	 * currencies sort to [3, 7], and only event 3 is returned; with the same currency both are
	 * returned in that order.
	 */
	public List<OperationEvent> getActualEvents() {
		if (events == null || events.isEmpty()) {
			return null;
		}
		List<OperationEvent> ordered = getEventsOrdered();
		if (ordered.size() == 1 || isDifferentCurrencies(ordered)) {
			return Collections.singletonList(ordered.get(0));
		}
		return ordered;
	}

	/**
	 * A single event is shown as it is. Several same-currency events are summed only if they all
	 * share one sign that is not "=". Example: two "-" events of 10 and 5 display 15 in the first
	 * event's currency; a "+" and a "-" give null.
	 */
	private String getAmountFromEvents() {
		List<OperationEvent> events = getActualEvents();
		if (events == null) {
			return null;
		}
		if (events.size() == 1) {
			return events.get(0).getDisplayAmount();
		}
		if (isDifferentSigns(events) || isContainsEquation(events)) {
			return null;
		}
		BigDecimal amount = BigDecimal.ZERO;
		for (OperationEvent event : events) {
			amount = amount.add(event.getAmount());
		}
		return AmountUtils.getDisplayAmount(amount, events.get(0).currency);
	}

	/**
	 * When real is present it takes precedence over the amount derived from events.
	 */
	public String getDisplayAmount() {
		if (real != null) {
			return real.getDisplayAmount();
		}
		return getAmountFromEvents();
	}

	/**
	 * Exchange details are returned only for a single actual event, so an operation with several
	 * events reports none.
	 */
	private OperationEventExchangeDetails getOperationExchange() {
		List<OperationEvent> actual = getActualEvents();
		if (actual == null) {
			return null;
		}
		if (actual.size() != 1) {
			return null;
		}
		return actual.get(0).exchange;
	}

	/**
	 * When real supplies the main amount, the event-derived amount is shown here as the second
	 * figure instead of the exchange details.
	 */
	public String getDisplayExchange() {
		if (real != null) {
			return getAmountFromEvents();
		}
		OperationEventExchangeDetails exchange = getOperationExchange();
		return exchange == null ? null : exchange.getDisplayAmount();
	}

	public String getDisplayExchangeCourse() {
		OperationEventExchangeDetails exchange = getOperationExchange();
		return exchange == null ? null : exchange.getDisplayCourse();
	}

	/**
	 * Checks all raw events, not the collapsed list: true only if every sign is "+", since a null
	 * or other sign adds a second set entry.
	 */
	public boolean isPositive() {
		if (events == null || events.isEmpty()) {
			return false;
		}
		Set<String> signs = getActualSigns(events);
		return signs.size() == 1 && signs.contains("+");
	}

	/**
	 * True only for exactly two events that form an equal, same-currency "=" pair according to
	 * OperationEvent.isBetweenOwn.
	 */
	private boolean isBetweenOwn(List<OperationEvent> ordered) {
		if (ordered == null || ordered.size() != 2) {
			return false;
		}
		return ordered.get(0).isBetweenOwn(ordered.get(1));
	}

	/**
	 * Empty input is reported as different. A null currency counts as its own value, so one null
	 * and one set currency count as different.
	 */
	private boolean isDifferentCurrencies(List<OperationEvent> events) {
		if (events == null || events.isEmpty()) {
			return true;
		}
		Set<Object> currencies = new HashSet<>();
		for (OperationEvent event : events) {
			currencies.add(event.currency);
		}
		return currencies.size() > 1;
	}

	private Set<String> getActualSigns(List<OperationEvent> events) {
		Set<String> signs = new HashSet<>();
		if (events == null) {
			return signs;
		}
		for (OperationEvent event : events) {
			signs.add(event.sign);
		}
		return signs;
	}

	private boolean isDifferentSigns(List<OperationEvent> events) {
		if (events == null || events.isEmpty()) {
			return false;
		}
		Set<String> signs = getActualSigns(events);
		return signs.size() > 1;
	}

	private boolean isContainsEquation(List<OperationEvent> events) {
		if (events == null || events.isEmpty()) {
			return false;
		}
		Set<String> signs = getActualSigns(events);
		return signs.contains("=");
	}

	/**
	 * Sorts a copy so the deserialized events list keeps its order; lists with fewer than two
	 * elements are returned unsorted.
	 */
	private List<OperationEvent> getEventsOrdered() {
		if (events == null) {
			return new ArrayList<>();
		}
		List<OperationEvent> ordered = new ArrayList<>(events);
		if (ordered.size() < 2) {
			return ordered;
		}
		Collections.sort(ordered);
		return ordered;
	}

	public Long getPostingID() {
		return getOperationEventID(OperationEventType.POSTING);
	}

	public Long getHoldID() {
		return getOperationEventID(OperationEventType.HOLD);
	}

	/**
	 * Filters events by type, sorts them by id and returns the smallest id, or null when no event
	 * has that type. A null type throws NullPointerException.
	 */
	private Long getOperationEventID(OperationEventType type) {
		if (type == null) {
			throw new NullPointerException("[OperationExplained#getOperationEventID]: Parameter \"type\" must be not null");
		}
		if (events == null || events.isEmpty()) {
			return null;
		}
		List<OperationEvent> requiredEvents = new ArrayList<>();
		for (OperationEvent event : events) {
			if (type.equals(event.type)) {
				requiredEvents.add(event);
			}
		}
		if (requiredEvents.isEmpty()) {
			return null;
		}
		Collections.sort(requiredEvents);
		return requiredEvents.get(0).id;
	}

	/**
	 * True only when getActualEvents keeps more than one event, which requires all events to share
	 * one currency.
	 */
	public boolean hasMultiplyEvents() {
		List<OperationEvent> events = getActualEvents();
		return events != null && events.size() > 1;
	}

	public String getAddressPlace() {
		if (place == null) {
			return null;
		}
		return place.getAddressPlace();
	}

	/**
	 * Both setters change meta in place and do nothing when meta is null.
	 */
	public void setReaction(String reaction) {
		if (meta == null) {
			return;
		}
		meta.reaction = reaction;
	}

	public void setNote(String note) {
		if (meta == null) {
			return;
		}
		meta.note = note;
	}
}
