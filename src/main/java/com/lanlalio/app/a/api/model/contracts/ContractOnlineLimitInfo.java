package com.lanlalio.app.a.api.model.contracts;

import com.lanlalio.app.a.util.AmountUtils;

/**
 * Представляет информацию о возможности онлайн расширения лимита для котнракта
 */

public class ContractOnlineLimitInfo {

  int period;
  String amount;

  public int getPeriod() {
    return period;
  }

  public String getAmount() {
    // The null is cast to Integer to choose that overload, so the amount is formatted without a
    // currency.
    return AmountUtils.getDisplayAmount(amount, (Integer) null);
  }
}
