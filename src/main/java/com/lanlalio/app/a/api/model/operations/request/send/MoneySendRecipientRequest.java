/*
 * Transfer destination that adds the recipient name and fiscal code to the detail fields.
 */
package com.lanlalio.app.a.api.model.operations.request.send;

public class MoneySendRecipientRequest extends MoneySendDetailRequest {
    String name;
    String fiscal;
}
