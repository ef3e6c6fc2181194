/*
 * Realm-stored payment entry keyed by calculation id, holding payment and template ids, display
 * name, icon, and amount and commission kept as strings. It can be built empty or copied from an
 * RRICValue. Either way, calculationTime is stamped from DateUtils.getTimeFromDayStart(). Counters
 * live as a JSON map in data: getCounters parses it, and setCounters merges through the
 * CounteredValue default method. The realmGet$/realmSet$ methods implement the generated Realm
 * proxy interface by reading and writing the fields directly.
 */
package com.lanlalio.app.a.util.realm.models.payments;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.DateUtils;
import com.lanlalio.app.a.util.AppUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

public class BasketValue extends RealmObject implements CounteredValue, Serializable,
    com_lanlalio_app_a_util_realm_models_payments_BasketValueRealmProxyInterface {
  /**
   * Primary key stored as column calculation_id, so two stored rows cannot share the same
   * idCalculation.
   */
  @PrimaryKey
  @RealmField(name = "calculation_id")
  public Long idCalculation;
  @RealmField(name = "payment_id")
  public Long idPayment;
  @RealmField(name = "template_id")
  public Long idTemplate;
  public String name;
  String icon;
  public String amount;
  public String commission;
  /**
   * JSON text of a string-to-integer counter map, changed only by merging in setCounters.
   */
  String data;
  @RealmField(name = "calculation_time")
  long calculationTime;

  /**
   * Public no-argument constructor that Realm needs to create instances; it stamps
   * calculationTime.
   */
  public BasketValue() {
    calculationTime = DateUtils.getTimeFromDayStart();
  }

  /**
   * Copies every shared field from the template except calculationTime, which is stamped fresh;
   * numberContract and isSelected have no counterpart here and are dropped.
   */
  public BasketValue(RRICValue template) {
    calculationTime = DateUtils.getTimeFromDayStart();
    idCalculation = template.idCalculation;
    idPayment = template.idPayment;
    idTemplate = template.idTemplate;
    name = template.name;
    icon = template.icon;
    amount = template.amount;
    commission = template.commission;
    data = template.data;
  }

  /**
   * Parses data on each call with the shared map type, so null data gives null. Edits to the
   * returned map are not stored until passed back to setCounters.
   */
  @Override
  public HashMap<String, Integer> getCounters() {
    return new Gson().fromJson(data, CounterValue.TYPE_COUNTER);
  }

  /**
   * Merges rather than replaces: with stored {"a":1,"b":2} and input {"b":5}, data becomes
   * {"a":1,"b":5}.
   */
  @Override
  public void setCounters(HashMap<String, Integer> counters) {
    data = updateExistedCounter(counters);
  }

  public void setIconTemplate(String imgName) {
    icon = imgName;
  }

  /**
   * Resolves the icon name through AppUtils.getIconPath, passing the literal {density} and {ext}
   * tokens.
   */
  public String image(Context context) {
    return AppUtils.getIconPath(context, icon, "{density}", "{ext}");
  }

  /**
   * Parses the amount string with AmountUtils on every call; no parsed value is kept.
   */
  public BigDecimal decimalAmount() {
    return AmountUtils.getAmount(amount);
  }

  public BigDecimal decimalCommission() {
    return AmountUtils.getAmount(commission);
  }

  /**
   * True when a field needed for display is missing. idTemplate and commission may be null and do
   * not count.
   */
  public boolean isEmpty() {
    return idCalculation == null || idPayment == null
            || TextUtils.isEmpty(name)
            || TextUtils.isEmpty(icon)
            || TextUtils.isEmpty(amount);
  }

  /**
   * Compares ids, name, amount, commission and icon, but ignores data and calculationTime. Two
   * copies taken at different times with different counters therefore still count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    BasketValue template = (BasketValue) o;

    if (idCalculation != null ? !idCalculation.equals(template.idCalculation) : template.idCalculation != null) {
      return false;
    }
    if (idPayment != null ? !idPayment.equals(template.idPayment) : template.idPayment != null) {
      return false;
    }
    if (idTemplate != null ? !idTemplate.equals(template.idTemplate) : template.idTemplate != null) {
      return false;
    }
    if (name != null ? !name.equals(template.name) : template.name != null) {
      return false;
    }
    if (amount != null ? !amount.equals(template.amount) : template.amount != null) {
      return false;
    }
    if (commission != null ? !commission.equals(template.commission) : template.commission != null) {
      return false;
    }
    return icon != null ? icon.equals(template.icon) : template.icon == null;

  }

  /**
   * Leaves commission out, which still keeps equal objects on equal hashes, because equals only
   * adds commission as a further check.
   */
  @Override
  public int hashCode() {
    int result = idCalculation != null ? idCalculation.hashCode() : 0;
    result = 31 * result + (idPayment != null ? idPayment.hashCode() : 0);
    result = 31 * result + (idTemplate != null ? idTemplate.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    result = 31 * result + (amount != null ? amount.hashCode() : 0);
    result = 31 * result + (icon != null ? icon.hashCode() : 0);
    return result;
  }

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
