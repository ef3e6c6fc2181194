/*
 * Serializable multi transfer recipient: short name, bank and the cards listed for it.
 */
package com.lanlalio.app.a.api.model.multitransfer.response;

import java.io.Serializable;
import java.util.List;

public class MultiTransferClient implements Serializable {

    public String shortname;

    public MultiTransferBank bank;

    public List<MultiTransferCard> cards;
}
