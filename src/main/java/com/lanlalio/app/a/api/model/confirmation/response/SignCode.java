/*
 * Gson response wrapping one Long read from the JSON key sign_key.
 */
package com.lanlalio.app.a.api.model.confirmation.response;

import com.google.gson.annotations.SerializedName;

public class SignCode {

  @SerializedName("sign_key")
  private Long signKey;

  public Long getSignKey() {
    return signKey;
  }
}
