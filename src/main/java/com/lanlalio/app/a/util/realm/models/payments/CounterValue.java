/*
 * Realm record pairing a string primary key with an integer value. It also holds the Gson type
 * token that every counter map is parsed with.
 */
package com.lanlalio.app.a.util.realm.models.payments;

import com.google.gson.reflect.TypeToken;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;

public class CounterValue extends RealmObject implements Serializable {
  /**
   * Runtime type for HashMap<String, Integer>, which Gson needs because generic type arguments are
   * erased.
   */
  public static final Type TYPE_COUNTER = new TypeToken<HashMap<String, Integer>>() {
  }.getType();

  @PrimaryKey
  private String id;
  private Integer value;

  public CounterValue() {
  }

  public CounterValue(String id, Integer value) {
    this.id = id;
    this.value = value;
  }

  public String getId() {
    return id;
  }

  public Integer getValue() {
    return value;
  }
}
