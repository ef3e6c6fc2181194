/*
 * Lists the known kinds of tracking event, each paired with the string used on the wire.
 */
package com.lanlalio.app.a.api.model.cards.modern.response;

public enum CardTrackEventType {
    CREATE_APPLICATION("CREATE_APPLICATION"),
    CHECK_APPLICATION("CHECK_APPLICATION"),
    SEND_APPLICATION("SEND_APPLICATION"),
    PRINT_CARD("PRINT_CARD"),
    /**
     * This is the only constant whose wire string differs from its own name, so lookups must go
     * through get rather than valueOf.
     */
    GET_CENTRAL("GET_PRB"),
    COME_FILIAL("COME_FILIAL"),
    COME_OFFICE("COME_OFFICE");

    final String name;

    CardTrackEventType(String name) {
        this.name = name;
    }

    /**
     * Does a linear match on the wire string; unknown or null input gives null.
     */
    public static CardTrackEventType get(String name) {
        for (CardTrackEventType value : CardTrackEventType.values() ) {
            if (value.name.equals(name))
                return value;
        }
        return null;
    }
}
