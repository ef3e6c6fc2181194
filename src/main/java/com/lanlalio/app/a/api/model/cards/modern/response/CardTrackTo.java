/*
 * Realm object holding a card track's destination branch and office.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

import io.realm.RealmObject;

public class CardTrackTo extends RealmObject {
    public Integer branch;
    public String office;
}
