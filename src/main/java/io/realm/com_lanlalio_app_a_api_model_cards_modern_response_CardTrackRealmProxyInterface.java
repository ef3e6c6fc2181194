/*
 * Getter and setter pairs for a card's tracking record: a start date kept as a String, a RealmList
 * of CardTrackLine events, and a single CardTrackTo link.
 */
package io.realm;

import com.lanlalio.app.a.api.model.cards.modern.response.CardTrackLine;
import com.lanlalio.app.a.api.model.cards.modern.response.CardTrackTo;

public interface com_lanlalio_app_a_api_model_cards_modern_response_CardTrackRealmProxyInterface {
    public String realmGet$startDate();
    public void realmSet$startDate(String value);
    public RealmList<CardTrackLine> realmGet$events();
    public void realmSet$events(RealmList<CardTrackLine> value);
    public CardTrackTo realmGet$to();
    public void realmSet$to(CardTrackTo value);
}
