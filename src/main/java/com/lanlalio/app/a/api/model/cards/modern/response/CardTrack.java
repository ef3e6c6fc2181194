/*
 * Holds a card's tracking timeline as a Realm object: a start date kept as a raw string, an
 * ordered list of event lines and a destination. Getters turn the string into a Joda DateTime on
 * demand. getCurrentPosition picks the latest completed event from the list. cascadeDelete removes
 * the owned lines and destination before the track itself.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface;

import org.joda.time.DateTime;

public class CardTrack extends RealmObject implements CascadeDeletable,
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface {
    @SerializedName("start_date")
    @RealmField(name = "start_date")
    public String startDate;
    public RealmList<CardTrackLine> events;
    public CardTrackTo to;

    /**
     * Starts with an empty list, so hasEvents and the loops below work on an object built through
     * this constructor.
     */
    public CardTrack() {
        events = new RealmList<>();
    }

    public boolean hasEvents() {
        return events != null && !events.isEmpty();
    }

    /**
     * A null or empty string gives null; any other text goes through Joda's ISO parsing, which
     * throws on malformed input instead of returning null.
     */
    public DateTime getStartDate() {
        if (TextUtils.isEmpty(startDate))
            return null;
        return new DateTime(startDate);
    }

    // Index of the last event that is not planned; the last index if every event is planned.
    public int getCurrentPosition() {
        // A missing or empty list gives -1, the only negative result.
        if (events == null || events.isEmpty())
            return -1;
        int lastDonePosition = events.size() - 1;
        // Scanning from the end stops at the first unplanned line, and null lines are skipped. For
        // planned flags [false, false, true, true] the result is 1; for [true, true] it stays 1,
        // the last index.
        for (int i = events.size() - 1; i >= 0; i--) {
            CardTrackLine line = events.get(i);
            // An event without the planned flag counts as not planned.
            if (line != null && !Boolean.TRUE.equals(line.planned)) {
                lastDonePosition = i;
                break;
            }
        }
        return lastDonePosition;
    }

    @Override
    public void cascadeDelete() {
        if (events != null && !events.isEmpty())
            for (int i = events.size() - 1; i >= 0; i--) {
                CardTrackLine line = events.get(i);
                if (line != null)
                    line.deleteFromRealm();
            }
        if (to != null)
            to.deleteFromRealm();
        // The track itself goes last, because a deleted Realm object's fields can no longer be
        // read, so the children must be reached first.
        deleteFromRealm();
    }

    /**
     * The realmGet$/realmSet$ pairs below implement the Realm proxy interface with plain field
     * access.
     */
    @Override
    public String realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public void realmSet$startDate(String value) {
        this.startDate = value;
    }

    @Override
    public RealmList<CardTrackLine> realmGet$events() {
        return this.events;
    }

    @Override
    public void realmSet$events(RealmList<CardTrackLine> value) {
        this.events = value;
    }

    @Override
    public CardTrackTo realmGet$to() {
        return this.to;
    }

    @Override
    public void realmSet$to(CardTrackTo value) {
        this.to = value;
    }
}
