/*
 * Card product kinds that a MultiTransferCard's type field can hold.
 */
package com.lanlalio.app.a.api.model.multitransfer.response;

public enum MTProductType {

    DEBIT,
    CREDIT,
    CORP,
    OTHER

}
