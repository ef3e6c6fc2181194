/*
 * Getter and setter pairs for a card's persisted fields. Besides plain values, three fields link
 * to other Realm model objects: a list of linked accounts, one credit-info object and one tracking
 * object. Every read or write of a field goes through its realmGet$ or realmSet$ method.
 */
package io.realm;

import com.lanlalio.app.a.api.model.cards.modern.response.CardAccountInfo;
import com.lanlalio.app.a.api.model.cards.modern.response.CardTrack;
import com.lanlalio.app.a.api.model.cards.modern.response.CreditCardInfo;

public interface com_lanlalio_app_a_api_model_cards_modern_response_CardInfoRealmProxyInterface {
    public String realmGet$number();
    public void realmSet$number(String value);
    public String realmGet$expire();
    public void realmSet$expire(String value);
    public String realmGet$status();
    public void realmSet$status(String value);
    /**
     * The accounts field is a to-many link, held as a RealmList of CardAccountInfo objects.
     */
    public RealmList<CardAccountInfo> realmGet$accounts();
    public void realmSet$accounts(RealmList<CardAccountInfo> value);
    public Long realmGet$id();
    public void realmSet$id(Long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$shortName();
    public void realmSet$shortName(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    /**
     * All Boolean flags in this interface are boxed, so each one can be null as well as true or
     * false.
     */
    public Boolean realmGet$allowOverdraft();
    public void realmSet$allowOverdraft(Boolean value);
    public Boolean realmGet$sameHolder();
    public void realmSet$sameHolder(Boolean value);
    public Boolean realmGet$virtual();
    public void realmSet$virtual(Boolean value);
    public String realmGet$system();
    public void realmSet$system(String value);
    public Boolean realmGet$allowContactless();
    public void realmSet$allowContactless(Boolean value);
    /**
     * credit and tracking are each a link to a single model object, and a null link means no
     * object is attached.
     */
    public CreditCardInfo realmGet$credit();
    public void realmSet$credit(CreditCardInfo value);
    public CardTrack realmGet$tracking();
    public void realmSet$tracking(CardTrack value);
}
