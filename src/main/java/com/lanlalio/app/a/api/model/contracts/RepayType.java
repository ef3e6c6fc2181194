package com.lanlalio.app.a.api.model.contracts;

import com.google.gson.annotations.SerializedName;

/**
 * How a credit may be repaid early (JSON addRepay): -1 not at all, 0 from an account, 1 also from
 * the available limit (the reserve). text is the label of the repayment button.
 */
public enum RepayType {
  @SerializedName("-1")
  NONE(null),
  @SerializedName("0")
  ACCOUNT("Погасить кредит"),
  @SerializedName("1")
  RESERVE("Погасить из резерва");

  public final String text;

  RepayType(String text) {
    this.text = text;
  }
}
