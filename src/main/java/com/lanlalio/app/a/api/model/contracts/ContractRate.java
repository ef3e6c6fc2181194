package com.lanlalio.app.a.api.model.contracts;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.F;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

/**
 * An interest rate of a contract segment, in percent, valid from its begin date.
 */
public class ContractRate implements Serializable {

  @SerializedName("begin")
  public String begin;

  @SerializedName("value")
  public BigDecimal value;

  /**
   * Null when the date is missing or not in the contracts' date format.
   */
  public Date getBeginDate() {
    if (begin == null)
      return null;
    try {
      return F.df.parse(begin);
    } catch (ParseException pe) {
      return null;
    }
  }

  public BigDecimal getValue() {
    return value;
  }
}
