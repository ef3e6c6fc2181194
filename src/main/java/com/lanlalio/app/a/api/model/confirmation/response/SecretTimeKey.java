/*
 * Response holding an id and secret alongside inherited Status fields.
 */
package com.lanlalio.app.a.api.model.confirmation.response;

import com.lanlalio.app.a.api.model.Status;

public class SecretTimeKey extends Status {

  public String id;
  public String secret;

}
