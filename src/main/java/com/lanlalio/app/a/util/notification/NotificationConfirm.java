/*
 * Gson-filled confirmation payload holding an amount, an integer currency and an id.
 */
package com.lanlalio.app.a.util.notification;

import java.math.BigDecimal;

public class NotificationConfirm {
    BigDecimal amount;
    Integer currency;
    String id;
}
