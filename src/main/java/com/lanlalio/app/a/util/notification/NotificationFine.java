/*
 * Fine payload from Gson; its date is read through the registered DateAdapter.
 */
package com.lanlalio.app.a.util.notification;

import java.math.BigDecimal;
import java.util.Date;

public class NotificationFine {
    public String uin;
    public BigDecimal amount;
    public Date date;
}
