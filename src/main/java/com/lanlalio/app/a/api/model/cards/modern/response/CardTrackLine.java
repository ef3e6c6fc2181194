/*
 * Stores one tracking event as a Realm object whose fields mirror the JSON, with the event type
 * and date kept as raw strings. getDate and getType convert those strings on read. setType writes
 * an enum back as its wire string, so the two round-trip. The realmGet$/realmSet$ methods give
 * Realm plain field access.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxyInterface;

import org.joda.time.DateTime;

public class CardTrackLine extends RealmObject implements
        com_lanlalio_app_a_api_model_cards_modern_response_CardTrackLineRealmProxyInterface {
    public String date;
    public String type;
    public String description;
    public String phone;
    public String address;
    /**
     * Boxed, so a missing flag stays null; CardTrack.getCurrentPosition treats null as not
     * planned.
     */
    public Boolean planned;
    /**
     * Boxed, so an absent value stays null rather than false.
     */
    @SerializedName("can_be_picked_up")
    @RealmField(name = "can_be_picked_up")
    public Boolean canBePickedUp;

    /**
     * A null or empty string gives null; other text is parsed as ISO by Joda, which throws if the
     * text is malformed.
     */
    public DateTime getDate() {
        if (TextUtils.isEmpty(date))
            return null;
        return new DateTime(date);
    }

    /**
     * Matches the wire string; an unknown type gives null.
     */
    public CardTrackEventType getType() {
        // The empty check skips the lookup. For example, the stored string "GET_PRB" maps to
        // GET_CENTRAL.
        if (TextUtils.isEmpty(type))
            return null;
        return CardTrackEventType.get(type);
    }

    /**
     * Stores the wire string, so getType reads it back.
     */
    public void setType(CardTrackEventType type) {
        // Reads the enum's package-visible name field, not name(), so GET_CENTRAL is stored as
        // "GET_PRB"; a null argument clears the field.
        this.type = type != null ? type.name : null;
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
    public String realmGet$date() {
        return this.date;
    }

    @Override
    public void realmSet$date(String value) {
        this.date = value;
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public Boolean realmGet$planned() {
        return this.planned;
    }

    @Override
    public void realmSet$planned(Boolean value) {
        this.planned = value;
    }

    @Override
    public Boolean realmGet$canBePickedUp() {
        return this.canBePickedUp;
    }

    @Override
    public void realmSet$canBePickedUp(Boolean value) {
        this.canBePickedUp = value;
    }

    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public String realmGet$phone() {
        return this.phone;
    }

    @Override
    public void realmSet$phone(String value) {
        this.phone = value;
    }
}
