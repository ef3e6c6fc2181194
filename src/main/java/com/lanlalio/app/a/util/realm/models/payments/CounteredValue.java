/*
 * Contract for models that keep a string-to-integer counter map. Its default method merges new
 * counters into stored ones before serializing.
 */
package com.lanlalio.app.a.util.realm.models.payments;

import com.google.gson.Gson;

import java.util.HashMap;

public interface CounteredValue {
  HashMap<String, Integer> getCounters();

  void setCounters(HashMap<String, Integer> counters);

  /**
   * New entries overwrite matching keys and existing keys are kept. When nothing is stored, the
   * input is serialized as given, so null input becomes the JSON text null.
   */
  default String updateExistedCounter(HashMap<String, Integer> letestCounters) {
    HashMap<String, Integer> counters = this.getCounters();
    if (counters != null && !counters.keySet().isEmpty()) {
      if (letestCounters != null && !letestCounters.keySet().isEmpty()) {
        counters.putAll(letestCounters);
      }
      letestCounters = counters;
    }
    return new Gson().toJson(letestCounters);
  }
}
