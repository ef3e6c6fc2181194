package com.lanlalio.app.a.util.realm.holders.payment;

import android.text.TextUtils;

import com.lanlalio.app.a.util.realm.models.payments.CounterValue;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * {@link CounterValue} helper class.
 */
public class CounterHolder {

  /**
   * Convert all received {@param counters} to {@link CounterValue} format, which one can be stored
   * in {@link Realm}, from {@link HashMap} format.
   *
   * @param counters {@link CounterValue} converted to {@link HashMap}.
   * @return {@param counters} converted back to {@link CounterValue} format.
   * @see BasketValue#getCounters()
   * @see RRICValue#getCounters()
   */
  public static List<CounterValue> fromHashMap(HashMap<String, Integer> counters) {

    // A null map throws NullPointerException. Each entry becomes one CounterValue, in HashMap
    // iteration order.
    List<CounterValue> countersArray = new ArrayList<>();

    for (String key : counters.keySet()) {

      countersArray.add(new CounterValue(key, counters.get(key)));
    }

    return countersArray;
  }

  /**
   * Convert all received {@param counters} to {@link HashMap} from {@link List} of {@link CounterValue}.
   *
   * @param counters List of {@link CounterValue} to convert to {@link HashMap}.
   * @return Converted {@link HashMap} counters.
   */
  public static HashMap<String, Integer> toHashMap(List<CounterValue> counters) {

    HashMap<String, Integer> counterHashMap = new HashMap<>();

    // Counters sharing an id collapse into one entry, the last one winning. A null list throws
    // NullPointerException.
    for (CounterValue counter : counters) {

      counterHashMap.put(counter.getId(), counter.getValue());
    }

    return counterHashMap;
  }

  /**
   * Fetches and deletes all {@link CounterValue} from {@link Realm}.
   *
   * @return Fetched and deleted {@link CounterValue}.
   *         Converted from {@link List} to {@link HashMap}.
   */
  public static HashMap<String, Integer> delete() {

    try (Realm realm = Realm.getDefaultInstance()) {

      // With no stored counters this returns an empty map, not null, unlike all().
      return delete(realm, realm.where(CounterValue.class));
    }
  }

  /**
   * Searches for single {@link CounterValue} in {@link Realm} by received {@param counterId},
   * if exists {@link CounterValue} deletes from {@link Realm} and returns it,
   * otherwise returns null.
   *
   * @param counterId Unique {@link CounterValue} id.
   * @return Deleted {@link CounterValue} converted to {@link HashMap} with key {@param counterId}
   *         if it exists in {@link Realm}, otherwise null.
   */
  public static HashMap<String, Integer> delete(String counterId) {

    // A null or empty id is rejected before Realm is opened.
    if (TextUtils.isEmpty(counterId)) {

      throw new IllegalArgumentException("Counter id null or empty");
    }

    try (Realm realm = Realm.getDefaultInstance()) {

      CounterValue counterValue = realm.where(CounterValue.class)
          .equalTo("id", counterId)
          .findFirst();

      if (counterValue == null) return null;

      // Copied before deletion so the returned value is still readable.
      CounterValue inMemory = realm.copyFromRealm(counterValue);
      realm.executeTransaction(realm1 -> counterValue.deleteFromRealm());

      return toHashMap(Collections.singletonList(inMemory));
    }
  }

  /**
   * Deletes all counters from {@link Realm} that match received {@param counters} ids,
   * after that method returns deleted counters.
   *
   * Method does not throw exception if some matched counters not found.
   * {@param counters} must be not null and not empty.
   *
   * @return {@link HashMap} with deleted {@link CounterValue}.
   * @throws IllegalArgumentException if {@param counters} null or empty.
   */
  public static HashMap<String, Integer> delete(HashMap<String, Integer> counters) {

    if (counters == null || counters.keySet()
        .isEmpty()) {

      throw new IllegalArgumentException("Counters map null or empty");
    }

    try (Realm realm = Realm.getDefaultInstance()) {

      // Each key adds one id match joined by or(). Matched counters are deleted; ids with no
      // record are simply absent from the result.
      RealmQuery<CounterValue> query = realm.where(CounterValue.class);

      // Adds all counters id to check to query finds.
      boolean first = true;
      for (String id : counters.keySet()) {

        if (!first) query.or();
        first = false;
        query.equalTo("id", id);
      }

      return delete(realm, query);
    }
  }

  /**
   * Finds and removes all {@link CounterValue} by provided {@link RealmQuery}.
   * Deleted fields converted to {@link HashMap} format and returned.
   *
   * @return {@link HashMap} with deleted {@link CounterValue}, {@link HashMap} can be empty
   * if certain {@link CounterValue} not found.
   */
  private static HashMap<String, Integer> delete(Realm realm,
      RealmQuery<CounterValue> query) {

    final RealmResults<CounterValue> results = query.findAll();

    // Copy before delete, since the managed results cannot be read once removed.
    List<CounterValue> deletedCounters = realm.copyFromRealm(results);
    realm.executeTransaction(realm1 -> results.deleteAllFromRealm());

    return toHashMap(deletedCounters);
  }

  /**
   * Searches for certain {@link CounterValue} by provided {@param counterID} if found returns it.
   * Method throws exception if {@param counterID} null or empty.
   *
   * @return {@link CounterValue} if it exists in {@link Realm}, otherwise null.
   */
  public static CounterValue find(String counterID) {

    if (TextUtils.isEmpty(counterID)) {

      throw new IllegalArgumentException("Counter id null or empty");
    }

    try (Realm realm = Realm.getDefaultInstance()) {

      CounterValue value = realm.where(CounterValue.class)
          .equalTo("id", counterID)
          .findFirst();

      return value == null
          ? null
          : realm.copyFromRealm(value);
    }
  }

  /**
   * @return In {@link HashMap} format converted all the {@link CounterValue} from {@link Realm},
   * null if {@link Realm} are empty.
   */
  public static HashMap<String, Integer> all() {

    try (Realm realm = Realm.getDefaultInstance()) {

      RealmResults<CounterValue> results = realm.where(CounterValue.class)
          .findAll();

      // Returns null here, not an empty map, when nothing is stored, so callers must check for it.
      return results.isEmpty()
          ? null
          : toHashMap(realm.copyFromRealm(results));
    }
  }

  /**
   * Inserts or updates received {@param counters} to {@link Realm}.
   * Converts {@param counters} to List<{@link CounterValue}>.
   *
   * @param counters {@link HashMap} holds counters to insert.
   */
  public static void insert(HashMap<String, Integer> counters) {

    // Null or empty maps are ignored without opening Realm.
    if (counters == null || counters.keySet()
        .isEmpty()) {

      return;
    }

    try (Realm realm = Realm.getDefaultInstance()) {

      realm.executeTransaction(realm1 -> realm1.insertOrUpdate(fromHashMap(counters)));
    }
  }
}
