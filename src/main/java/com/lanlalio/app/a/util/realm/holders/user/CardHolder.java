/*
 * Gives detached card records: single cards by id from the whole CardInfo table, and lists taken
 * from the active user's cards.
 */
package com.lanlalio.app.a.util.realm.holders.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlalio.app.a.api.model.cards.modern.response.CardInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardSystem;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class CardHolder {

    /**
     * Null for a null id or no match; unlike AccountHolder.account, the card is not checked
     * against the active user.
     */
    @Nullable
    public static CardInfo card(@Nullable Long cardId) {
        if (cardId == null) {
            return null;
        }

        CardInfo detachedObj = null;
        try (Realm realm = Realm.getDefaultInstance()) {
            CardInfo card = realm.where(CardInfo.class)
                    .equalTo("id", cardId)
                    .findFirst();

            if (card != null) {
                detachedObj = realm.copyFromRealm(card);
            }
        }

        return detachedObj;
    }


    public static List<CardInfo> all() {
        User user = UserHolder.getActive();
        if (user == null) {
            return new ArrayList<>();
        }

        return user.getCards();
    }

    /**
     * Filters in place the cards of a fresh detached user copy, keeping those whose system equals
     * the one given; stored data stays unchanged.
     */
    public static List<CardInfo> bySystem(@NonNull CardSystem system) {
        List<CardInfo> data = all();
        CollectionUtils.filter(
                data, input -> system.equals(input.getSystem())
        );

        return data;
    }
}
