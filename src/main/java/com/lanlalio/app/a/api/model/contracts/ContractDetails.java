package com.lanlalio.app.a.api.model.contracts;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.api.model.AppConstants;
import com.lanlalio.app.a.api.model.Status;
import com.lanlalio.app.a.api.model.accounts.AccountItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Контракт с дополнительной информацией и списком сегментов
 */
public class ContractDetails extends Status implements Serializable {

  /**
   * Remote идентификатор договора
   */
  public Long id;

  /**
   * Номер счета
   */
  @SerializedName("aiCurrentNo")
  public String currentAccountNumber;

  /**
   * Номер договора
   */
  public String no;

  /**
   * Название договора
   */
  public String name;

  /**
   * Дата открытия
   */
  public String open;
  /**
   * Raw string, not parsed here.
   */
  public String currdate;

  /**
   * Дата начала
   */
  public String begin;
  /**
   * Raw string, like the other contract dates.
   */
  public String end;
  public String close;

  /**
   * Бранч договора
   */
  public Integer branch;

  /**
   * Краткое наименование счета
   */
  public String account;

  /**
   * Сумма
   */
  public BigDecimal amount;

  /**
   * К оплате с учетом процентов
   */
  @SerializedName("sumbysched")
  public BigDecimal amountBySchedule;

  /**
   * Валюта кредита
   */
  @SerializedName("currency")
  public Integer currencyId;

  /**
   * Сумма резерва
   */
  @SerializedName("sumReserve")
  public BigDecimal amountReserve;

  /**
   * Сумма процентов
   */
  @SerializedName("SumProcLate")
  public BigDecimal creditOverdueAmount;

  /**
   * Баланс (по вкладам)
   */
  public BigDecimal balance;

  /**
   * Проценты (по вкладам)
   */
  public BigDecimal interestCharges;

  /**
   * Текущий остаток по контракту
   */
  @SerializedName("aiCurrentSaldo")
  public BigDecimal currentAccountSaldo;

  /**
   * Свободный лимит
   */
  @SerializedName("aObligationSaldo")
  public BigDecimal amountLimitFree;

  /**
   * Тип кредита (текущий, моб)
   */
  public Integer typeCredit;

  /**
   * Тип исходящего платежа (основной, вносы за другого)
   */
  @SerializedName("payType")
  public Integer typePay;

  /**
   * Тип кредитного договора
   */
  @SerializedName("contractType")
  public Integer typeContract;

  /**
   * Признак использования доступного лимита на вывод средст
   * Поле addrepay
   * 0 - доступный лимит не использовать
   * 1 - доступный лимит использовать
   * -1 - нельзя использовать
   */
  @SerializedName("addRepay")
  public RepayType repayType;

  /**
   * Признак разрешения дополнительных взносов в счет открытого кредита
   * cont.cutAllowed
   * cont.cutAllowed = 1- доп взносы разрешены
   * cont.cutAllowed=-1- доп.взносы N/A
   */
  @SerializedName("cutAllow")
  public Integer allowCut;

  /**
   * Признак разрешения изменения суммы по открытому кредиту в меньшую сторону
   * cont.addAllowed
   * cont.addAllowed = 1 доп взносы разрешены
   * cont.addAllowed =-1- измен суммы N/A
   */
  @SerializedName("addAllow")
  public Integer allowAdd;

  /**
   * Признак окончания контракта
   */
  @SerializedName("contractEnded")
  public Integer ended;

  /**
   * Признак ипотеки
   */
  @SerializedName("ipoteka")
  public Boolean isMortgage;

  /**
   * Идентификатор текущего счета
   */
  @SerializedName("aiCurrentId")
  public Long currentAccountId;

  /**
   * Текущий долг
   */
  public BigDecimal currentDebt;

  /**
   * Лимит овердрафта
   */
  public BigDecimal overdraftAmountAllowed;

  /**
   * Список сегментов
   */
  public List<ContractDetailSegment> segments;

  /**
   * Печатные формы
   */
  private List<ContractReportInfo> contractPrintForms;

  /**
   * Get main segment in the contract
   *
   * @return main segment with main:true
   */
  public ContractDetailSegment mainSegment() {
    // Null when segments is absent or no segment has type 1; if several do, the first in list
    // order is returned.
    if (segments != null) {
      for (ContractDetailSegment segment : segments) {
        if (segment.isMain()) return segment;
      }
    }
    return null;
  }

  /**
   * Признак окончания контракта
   *
   * @return <b>true</b> - если контракт окончен
   */
  public boolean isEnded() {
    // Only the value 1 means ended; null, 0 or any other number count as not ended.
    return ended != null && ended.equals(1);
  }

  /**
   * Валюта аккаунта
   *
   * @return обьект валюты, к которой принадлежит аккаунт
   */
  public AppConstants.Currency currency() {
    // Looks up by the Integer currency id, unlike segments, which use a string code.
    return AppConstants.Currency.find(currencyId);
  }

  /**
   * Builds a new AccountItem from the contract's current-account fields. Changes to it do not
   * write back to this contract. currency() must resolve, since id() is called on its result.
   */
  public AccountItem currentAccountItem() {
    final AccountItem item = new AccountItem();
    item.currency = currency().id();
    item.id = currentAccountId;
    item.number = currentAccountNumber;
    item.setAmount(currentAccountSaldo);
    return item;
  }

  /**
   * Missing parts count as zero. For example, a balance of 100.00 with no interestCharges gives
   * 100.00, and neither field set gives 0.
   */
  public BigDecimal getMaximumAmount() {
    BigDecimal amount = BigDecimal.ZERO;
    if (this.balance != null)
      amount = amount.add(this.balance);
    if (this.interestCharges != null)
      amount = amount.add(this.interestCharges);
    return amount;
  }

  public List<ContractReportInfo> getAvailableContractPrintForms() {
    // When there are no forms, a fresh empty list is returned and not stored, so adding to it has
    // no lasting effect. Otherwise the stored list itself is returned.
    return contractPrintForms == null ? new ArrayList<>() : contractPrintForms;
  }
}
