/*
 * Remembers a card used in a multi-transfer as a Realm record keyed by a numeric id, with card
 * number, expiry, holder short name, bank name and the time of the last transfer. The full
 * constructor stamps that time with the current moment, and getBank turns the stored bank string
 * into a MultiTransferBank value through AppUtils. Equality and hash code depend on id alone. The
 * realmGet$ and realmSet$ methods read and write the public fields directly.
 */
package com.lanlalio.app.a.util.realm.models.user;

import com.lanlalio.app.a.api.model.multitransfer.response.MultiTransferBank;
import com.lanlalio.app.a.util.AppUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxyInterface;

import java.io.Serializable;
import java.util.Date;

/**
 * При переводе средств через мультиперевод, карты и их данные запоминаются для ускорения последующих переводов
 */
@SuppressWarnings("NullableProblems")
public class MultiTransferRecentCard extends RealmObject implements Serializable,
        com_lanlalio_app_a_util_realm_models_user_MultiTransferRecentCardRealmProxyInterface {
    /**
     * Boxed and dereferenced by equals and hashCode, so it must be set before a card is compared
     * or put in a hashed collection.
     */
    @PrimaryKey
    public Long id;

    public String number; // номер карты

    public String expire; // данные об экспирации карты

    public String shortname; // имя владельца карты

    /**
     * Kept as a plain string; getBank maps it to the enum on each call.
     */
    public String bank; // банк

    @RealmField(name = "last_send_date")
    public Date lastSendDate; // последний перевод на эту карту

    public MultiTransferRecentCard() {

    }

    public MultiTransferRecentCard(Long id, String cardNumber, String expire, String clientShortname, String bankName) {
        this.id = id;
        this.number = cardNumber;
        this.expire = expire;
        this.shortname = clientShortname;
        this.bank = bankName;
        // Each card built here records its moment of creation as its last transfer.
        this.lastSendDate = new Date();
    }

    public MultiTransferBank getBank() {
        return AppUtils.getEnumFromString(MultiTransferBank.class, bank);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so an object of a subclass never equals a plain card.
        if (o == null || getClass() != o.getClass()) return false;
        MultiTransferRecentCard that = (MultiTransferRecentCard) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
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
    public String realmGet$shortname() {
        return this.shortname;
    }

    @Override
    public void realmSet$shortname(String value) {
        this.shortname = value;
    }

    @Override
    public String realmGet$number() {
        return this.number;
    }

    @Override
    public void realmSet$number(String value) {
        this.number = value;
    }

    @Override
    public String realmGet$bank() {
        return this.bank;
    }

    @Override
    public void realmSet$bank(String value) {
        this.bank = value;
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
    public Date realmGet$lastSendDate() {
        return this.lastSendDate;
    }

    @Override
    public void realmSet$lastSendDate(Date value) {
        this.lastSendDate = value;
    }
}
