/*
 * Holds a Sign from the request package; the no-argument constructor leaves sign null until it is
 * set.
 */
package com.lanlalio.app.a.api.model.confirmation.response;

import com.lanlalio.app.a.api.model.confirmation.request.Sign;

/**
 * ответ сервера при подтверджении
 */
public class SignedMessage {

  protected Sign sign;

  public SignedMessage() {
  }

  public SignedMessage(Sign sign) {
    this.sign = sign;
  }
}
