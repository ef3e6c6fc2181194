/*
 * Serializable record of one card offered for multi transfers: id, number, product type, name and
 * expiry string.
 */
package com.lanlalio.app.a.api.model.multitransfer.response;

import java.io.Serializable;

public class MultiTransferCard implements Serializable {

    public Long id;
    public String number;
    public MTProductType type;
    public String name;
    public String expire;

}
