package com.lanlalio.app.a.api.model.contracts;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.util.F;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

/**
 * Класс сегмента договора
 */

public class ContractDetailSegment {
  /**
   * Remote идентификатор счета
   */
  @SerializedName("account_id")
  public Long accountId;

  /**
   * Номер счета
   */
  @SerializedName("accNo")
  public String accountNo;

  /**
   * Сумма кредита
   */
  @SerializedName("SumAdvance")
  public BigDecimal creditAmountAdvance;

  /**
   * Дата погашения графика платежей
   */
  @SerializedName("dateGraphic")
  public String creditGraph;

  /**
   * Основной долг
   */
  @SerializedName("SumTotalMain")
  public BigDecimal creditDebtMain;

  /**
   * Проценты
   */
  @SerializedName("SumTotalProc")
  public BigDecimal creditDebtPercent;

  /**
   * Общая задолженность
   */
  @SerializedName("SumTotalDebt")
  public BigDecimal creditDebtTotal;

  /**
   * Пени по процентам
   */
  @SerializedName("SumTotalProcFine")
  public BigDecimal creditFinesPercent;

  /**
   * Пени по основному долгу
   */
  @SerializedName("SumTotalMainFine")
  public BigDecimal creditFinesMain;

  /**
   * Просроченная задолженность по основному долгу
   */
  @SerializedName("totalMainLate")
  public BigDecimal creditOverdueAmount;

  /**
   * Просроченная задолженность по начисленным процентам
   */
  @SerializedName("SumProcLate")
  public BigDecimal creditOverduePercent;

  /**
   * Остаток средств на счете по вкладу
   */
  @SerializedName("DepositAllAmount")
  public BigDecimal depositAmount;

  /**
   * Альтернативный процент на счете по вкладу
   */
  @SerializedName("DepositAltPercent")
  public BigDecimal depositPercentAlt;

  /**
   * Процент на счете по вкладу
   */
  @SerializedName("DepositPercent")
  public BigDecimal depositPercent;

  /**
   * Минимально допустимый остаток на счете по вкладу
   */
  @SerializedName("limitMin")
  public BigDecimal depositWithdrawLimit;

  /**
   * Сумма на операции списания
   */
  @SerializedName("DepositMoveAmount")
  public BigDecimal depositAmountMove;

  /**
   * Remote идентификатор сегмента
   */
  public Long id;

  /**
   * Идентификатор валюты
   */
  @SerializedName("currency")
  public String currencyId;

  /**
   * Тип сегмента (1 - основной, отличные другие могут быть)
   */
  @SerializedName("segment_type")
  public Integer type;

  /**
   * Rate for segment
   */
  public Map<Integer, ContractRate> rates;

  /**
   * Признак того, что сегмент основной
   *
   * @return true - основной сегмент, false - нет
   */
  boolean isMain() {
    // Only segment type 1 counts as main; any other value is a secondary segment.
    return type != null && type == 1;
  }

  /**
   * Валюта аккаунта
   *
   * @return обьект валюты, к которой принадлежит аккаунт
   */
  public AppConstants.Currency currency() {
    // Looks up the currency by the string code from the currency field.
    return AppConstants.Currency.find(currencyId);
  }

  /**
   * Дата погашения в вормате Date
   *
   * @return formated date
   */
  public Date creditGraph() {
    // Returns null both when no date was sent and when the text fails to parse with F.df, so
    // callers cannot tell the two apart.
    if (creditGraph == null) return null;
    try {
      return F.df.parse(creditGraph);
    } catch (ParseException pe) {
      return null;
    }
  }

  /**
   * Null rates or an empty map give null.
   */
  public ContractRate getCurrentRate() {
    if (rates == null)
      return null;

    // A lone rate is returned whatever its begin date, even one in the future.
    if (rates.values().size() == 1)
      return rates.values().iterator().next();

    final Date now = new Date();
    final ContractRate[] latest = new ContractRate[]{null};
    Date date = null;
    // Order follows the map's iteration order. The first rate seeds the pick without any date
    // check, and a later rate replaces it only if its begin date is set, already past, and later
    // than the current pick.
    for (ContractRate rate : rates.values()) {
      // If the seeded rate has no begin date, date stays null, so the next rate replaces it
      // without any check.
      if (date == null) {
        date = rate.getBeginDate();
        latest[0] = rate;
      } else {
        final Date d = rate.getBeginDate();
        if (d != null && d.before(now) && date.before(d)) {
          date = d;
          latest[0] = rate;
        }
      }
    }

    return latest[0];
  }
}
