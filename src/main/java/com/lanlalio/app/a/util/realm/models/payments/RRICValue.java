/*
 * Realm-stored payment entry, a superset of BasketValue that adds a contract number and a
 * selection flag. It uses the same string amounts, JSON counter storage and direct proxy
 * accessors. BasketValue's copying constructor reads this class's fields directly, so renaming
 * shared fields affects both classes.
 */
package com.lanlalio.app.a.util.realm.models.payments;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.DateUtils;
import com.lanlalio.app.a.util.AppUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxyInterface;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class RRICValue extends RealmObject implements CounteredValue, Serializable,
    com_lanlalio_app_a_util_realm_models_payments_RRICValueRealmProxyInterface {
  /**
   * Primary key stored as column calculation_id; each stored row has a distinct idCalculation.
   */
  @PrimaryKey
  @RealmField(name = "calculation_id")
  public Long idCalculation;
  @RealmField(name = "payment_id")
  public Long idPayment;
  @RealmField(name = "template_id")
  public Long idTemplate;
  @RealmField(name = "contract_number")
  public String numberContract;
  public String name;
  String icon;
  public String amount;
  public String commission;
  /**
   * JSON text of the counter map, changed only through setCounters.
   */
  String data;
  /**
   * Stored as column is_selected, and true for every newly constructed instance.
   */
  @RealmField(name = "is_selected")
  public boolean isSelected;
  @RealmField(name = "calculation_time")
  long calculationTime;

  /**
   * No-argument constructor for Realm. It marks the entry selected and stamps calculationTime from
   * DateUtils.getTimeFromDayStart().
   */
  public RRICValue() {
    isSelected = true;
    calculationTime = DateUtils.getTimeFromDayStart();
  }

  /**
   * Parses data on each call, returning null when data is null. A fresh map is returned each time,
   * so changes must go back through setCounters.
   */
  @Override
  public HashMap<String, Integer> getCounters() {
    return new Gson().fromJson(data, CounterValue.TYPE_COUNTER);
  }

  /**
   * Merges into stored counters: stored {"x":3} plus input {"y":1} becomes {"x":3,"y":1}.
   */
  @Override
  public void setCounters(HashMap<String, Integer> counters) {
    data = updateExistedCounter(counters);
  }

  public void setIconTemplate(String imgName) {
    icon = imgName;
  }

  /**
   * Resolves the icon name through AppUtils.getIconPath with the literal {density} and {ext}
   * tokens.
   */
  public String image(Context context) {
    return AppUtils.getIconPath(context, icon, "{density}", "{ext}");
  }

  /**
   * Converts amount through AmountUtils each time it is called.
   */
  public BigDecimal decimalAmount() {
    return AmountUtils.getAmount(amount);
  }

  public BigDecimal decimalCommission() {
    return AmountUtils.getAmount(commission);
  }

  /**
   * Generated proxy accessors below read and write the matching fields with no extra logic.
   */
  @Override
  public Long realmGet$idTemplate() {
    return this.idTemplate;
  }

  @Override
  public void realmSet$idTemplate(Long value) {
    this.idTemplate = value;
  }

  @Override
  public String realmGet$name() {
    return this.name;
  }

  @Override
  public void realmSet$name(String value) {
    this.name = value;
  }

  @Override
  public boolean realmGet$isSelected() {
    return this.isSelected;
  }

  @Override
  public void realmSet$isSelected(boolean value) {
    this.isSelected = value;
  }

  @Override
  public long realmGet$calculationTime() {
    return this.calculationTime;
  }

  @Override
  public void realmSet$calculationTime(long value) {
    this.calculationTime = value;
  }

  @Override
  public Long realmGet$idCalculation() {
    return this.idCalculation;
  }

  @Override
  public void realmSet$idCalculation(Long value) {
    this.idCalculation = value;
  }

  @Override
  public Long realmGet$idPayment() {
    return this.idPayment;
  }

  @Override
  public void realmSet$idPayment(Long value) {
    this.idPayment = value;
  }

  @Override
  public String realmGet$amount() {
    return this.amount;
  }

  @Override
  public void realmSet$amount(String value) {
    this.amount = value;
  }

  @Override
  public String realmGet$commission() {
    return this.commission;
  }

  @Override
  public void realmSet$commission(String value) {
    this.commission = value;
  }

  @Override
  public String realmGet$numberContract() {
    return this.numberContract;
  }

  @Override
  public void realmSet$numberContract(String value) {
    this.numberContract = value;
  }

  @Override
  public String realmGet$data() {
    return this.data;
  }

  @Override
  public void realmSet$data(String value) {
    this.data = value;
  }

  @Override
  public String realmGet$icon() {
    return this.icon;
  }

  @Override
  public void realmSet$icon(String value) {
    this.icon = value;
  }
}
