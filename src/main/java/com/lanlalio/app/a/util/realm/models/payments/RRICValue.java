package com.lanlalio.app.a.util.realm.models.payments;

import android.content.Context;

import com.google.gson.Gson;
import com.lanlalio.app.a.util.AmountUtils;
import com.lanlalio.app.a.util.DateUtils;
import com.lanlalio.app.a.util.M;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Realm row keyed by calculation id; BasketValue can be built from it.
 */
public class RRICValue extends RealmObject implements CounteredValue, Serializable {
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
   * Counters as a JSON map, merged by setCounters rather than replaced.
   */
  String data;
  @RealmField(name = "is_selected")
  public boolean isSelected;
  @RealmField(name = "calculation_time")
  long calculationTime;

  public RRICValue() {
    // New entries start selected.
    isSelected = true;
    calculationTime = DateUtils.getTimeFromDayStart();
  }

  @Override
  public HashMap<String, Integer> getCounters() {
    // Null while data is unset.
    return new Gson().fromJson(data, CounterValue.TYPE_COUNTER);
  }

  @Override
  public void setCounters(HashMap<String, Integer> counters) {
    data = updateExistedCounter(counters);
  }

  public void setIconTemplate(String imgName) {
    icon = imgName;
  }

  public String image(Context context) {
    return M.getIconPath(context, icon, "{density}", "{ext}");
  }

  /**
   * Amount and commission are stored as strings and converted on each call.
   */
  public BigDecimal decimalAmount() {
    return AmountUtils.getAmount(amount);
  }

  public BigDecimal decimalCommission() {
    return AmountUtils.getAmount(commission);
  }
}
