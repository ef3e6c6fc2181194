package com.lanlalio.app.a.api.model.cards.modern.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;

import org.joda.time.DateTime;

/**
 * One step of a card's tracking history.
 */
public class CardTrackLine extends RealmObject {
    public String date;
    public String type;
    public String description;
    public String phone;
    public String address;
    public Boolean planned;
    @SerializedName("can_be_picked_up")
    @RealmField(name = "can_be_picked_up")
    public Boolean canBePickedUp;

    public DateTime getDate() {
        if (TextUtils.isEmpty(date))
            return null;
        return new DateTime(date);
    }

    /**
     * valueOf matches constant names and throws IllegalArgumentException for any other text.
     */
    public CardTrackEventType getType() {
        if (TextUtils.isEmpty(type))
            return null;
        return CardTrackEventType.valueOf(type);
    }

    /**
     * Stores the constant name, so getType reads it back.
     */
    public void setType(CardTrackEventType type) {
        this.type = type != null ? type.toString() : null;
    }
}
