package com.lanlalio.app.a.util.realm.holders.payment;

import com.lanlalio.app.a.util.DateUtils;
import com.lanlalio.app.a.util.realm.models.payments.BasketValue;
import com.lanlalio.app.a.util.realm.models.payments.CounterValue;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * {@link BasketValue} helper class.
 */
public class BasketHolder {

  /**
   * Fetches and deletes all {@link BasketValue} from {@link Realm}.
   *
   * @return Fetched and deleted {@link BasketValue}.
   */
  public static List<BasketValue> delete() {

    List<BasketValue> basket;

    try (Realm realm = Realm.getDefaultInstance()) {

      RealmResults<BasketValue> realmResults = realm.where(BasketValue.class)
          .findAll();

      // Copy first: once deleteAllFromRealm runs, the managed results can no longer be read, but
      // the copies stay valid.
      basket = realm.copyFromRealm(realmResults);

      realm.executeTransaction(realm1 -> realmResults.deleteAllFromRealm());
    }

    return basket;
  }

  /**
   * Inserts or updates {@link BasketValue} to {@link Realm}.
   * (Single record or multiple)
   *
   * @param basketValue basketValue to insert.
   */
  public static void toBasket(BasketValue basketValue) {

    toBasket(Collections.singletonList(basketValue));
  }

  /**
   * {@link BasketHolder#toBasket(BasketValue)}
   *
   * @param basketValues basketValues to insert.
   */
  public static void toBasket(List<BasketValue> basketValues) {

    try (Realm realm = Realm.getDefaultInstance()) {

      realm.executeTransaction(realm1 -> realm1.insertOrUpdate(basketValues));
    }
  }

  /**
   * Finds and extract certain {@link BasketValue} from {@link Realm} by provided {@link BasketValue#realmGet$idCalculation()}.
   *
   * @param idCalculation Linked calculation id.
   * @return {@link BasketValue} if it exists in {@link Realm} and {@param idCalculation} not null, otherwise null.
   */
  public static BasketValue fromBasket(Long idCalculation) {

    // A null id returns null without opening Realm. A found record is removed from Realm, not just
    // read.
    if (idCalculation == null) return null;

    try (Realm realm = Realm.getDefaultInstance()) {

      return fromBasketSingle(realm, realm.where(BasketValue.class)
          .equalTo("idCalculation", idCalculation));
    }
  }

  /**
   * @param basketValue {@link BasketValue}.
   */
  public static BasketValue fromBasket(BasketValue basketValue) {

    // An empty value is not looked up at all and gives null.
    return basketValue == null || basketValue.isEmpty()
        ? null
        : fromBasket(basketValue.realmGet$idCalculation());
  }

  /**
   * @param basketValues Array of {@link BasketValue} to fetch.
   * @return List of found {@link BasketValue}, null if {@param basketValues} null or empty.
   */
  public static List<BasketValue> fromBasket(Collection<BasketValue> basketValues) {

    if (basketValues == null || basketValues.isEmpty()) return null;

    List<Long> ids = new ArrayList<>();

    for (BasketValue basketValue : basketValues) {

      Long idCalculation = basketValue.realmGet$idCalculation();
      // Null ids are skipped. If none remain, an empty list is returned without a lookup.
      if (idCalculation != null) ids.add(idCalculation);
    }

    if (ids.isEmpty()) return new ArrayList<>();

    return fromBasket(ids);
  }

  /**
   * @param idCalculations Array of {@link BasketValue#realmGet$idCalculation()} to fetch.
   */
  public static List<BasketValue> fromBasket(List<Long> idCalculations) {

    try (Realm realm = Realm.getDefaultInstance()) {

      RealmQuery<BasketValue> realmQuery = realm.where(BasketValue.class);

      // Ids are joined with or() between them, never before the first: ids [5, 7] give
      // idCalculation == 5 OR idCalculation == 7. An empty list adds no condition, so every record
      // is fetched and deleted.
      boolean first = true;

      for (Long id : idCalculations) {

        if (!first) realmQuery.or();
        realmQuery.equalTo("idCalculation", id);
        first = false;
      }

      return fromBasketAll(realm, realmQuery);
    }
  }

  /**
   * Fetches and deletes all {@link BasketValue} from {@link Realm}
   * with provided {@param idTemplate}.
   *
   * @param idTemplate {@link BasketValue#realmGet$idTemplate()}
   * @return Fetched and deleted {@link BasketValue}.
   */
  public static List<BasketValue> fromBasketTemplate(Long idTemplate) {

    try (Realm realm = Realm.getDefaultInstance()) {

      // This fetches and deletes, like the fromBasket methods; hasTemplateInBasket is the
      // read-only check.
      return fromBasketAll(realm, realm.where(BasketValue.class)
          .equalTo("idTemplate", idTemplate));
    }
  }

  /**
   * Searches and fetches single {@link BasketValue} from {@link Realm}
   * by received {@param realmQuery} and deletes it.
   *
   * @param realm      {@link Realm}.
   * @param realmQuery Query to find single {@link BasketValue}.
   * @return {@link BasketValue} if it exists in {@link Realm}, otherwise null.
   */
  private static BasketValue fromBasketSingle(Realm realm, RealmQuery<BasketValue> realmQuery) {

    BasketValue realmObject = realmQuery.findFirst();
    if (realmObject == null) return null;

    BasketValue inMemory = realm.copyFromRealm(realmObject);
    realm.executeTransaction(realm1 -> realmObject.deleteFromRealm());

    return inMemory;
  }

  /**
   * Fetches and deletes all {@link BasketValue} whose calculation time
   * differs from {@link DateUtils#getTimeFromDayStart()}.
   *
   * @return Fetched and deleted {@link BasketValue}.
   */
  public static List<BasketValue> fromBasketExpired() {

    try (Realm realm = Realm.getDefaultInstance()) {

      // The match is on inequality, so a record counts as expired whenever its calculationTime
      // differs from the current value, later values included.
      return fromBasketAll(realm, realm.where(BasketValue.class)
          .notEqualTo("calculationTime", DateUtils.getTimeFromDayStart()));
    }
  }

  /**
   * Searches and fetches all {@link BasketValue} from {@link Realm}
   * by received {@param realmQuery} and deletes them.
   *
   * @param realm      {@link Realm}.
   * @param realmQuery Query to find all {@link BasketValue}.
   * @return {@link BasketValue} if they was found.
   */
  private static List<BasketValue> fromBasketAll(Realm realm,
      RealmQuery<BasketValue> realmQuery) {

    final RealmResults<BasketValue> results = realmQuery.findAll();

    List<BasketValue> payments = realm.copyFromRealm(results);
    realm.executeTransaction(realm1 -> results.deleteAllFromRealm());

    return payments;
  }

  /**
   * Checks if certain template with {@link BasketValue#realmGet$idTemplate()}
   * exists in the basket.
   *
   * @param idTemplate Id template.
   * @return True if template with {@param idTemplate} exists in basket, otherwise false.
   */
  public static boolean hasTemplateInBasket(Long idTemplate) {

    try (Realm realm = Realm.getDefaultInstance()) {

      return realm.where(BasketValue.class)
          .equalTo("idTemplate", idTemplate)
          .findFirst() != null;
    }
  }

  /**
   * Extracts {@link BasketValue#getCounters()} in basket and returns them in {@link HashMap} format.
   *
   * @return {@link HashMap} with all basket counters.
   */
  public static HashMap<String, Integer> counters() {

    HashMap<String, Integer> counters = new HashMap<>();

    for (BasketValue b : all()) {

      HashMap<String, Integer> c = b.getCounters();

      if (c != null && !c.keySet()
          .isEmpty()) {

        // Later records overwrite earlier ones on the same key: {"a": 1} followed by {"a": 3}
        // leaves 3, so the order of all() decides which value wins.
        counters.putAll(c);
      }
    }

    return counters;
  }

  /**
   * @param counterID {@link CounterValue#getId()}.
   * @return Found {@link CounterValue} in {@link Realm} if their exists in basket, otherwise null.
   */
  public static CounterValue counterValue(String counterID) {

    HashMap<String, Integer> counters = counters();
    return counters.containsKey(counterID)
        ? new CounterValue(counterID, counters.get(counterID))
        : null;
  }

  /**
   * @return All records from {@link Realm}.
   */
  public static List<BasketValue> all() {

    try (Realm realm = Realm.getDefaultInstance()) {

      return realm.copyFromRealm(realm.where(BasketValue.class)
          .findAll());
    }
  }

  /**
   * @return Basket size.
   */
  public static int size() {

    // Loads and copies every record just to count them.
    return all().size();
  }

  public static BigDecimal amount() {

    // An empty basket gives zero.
    BigDecimal amount = BigDecimal.ZERO;

    for (BasketValue c : all()) {

      amount = amount.add(c.decimalAmount());
    }

    return amount;
  }

  public static List<Long> calculationIDs() {

    List<Long> calculationIds = new ArrayList<>();

    for (BasketValue basketPayment : all()) {

      // A record without a calculation id adds a null entry.
      calculationIds.add(basketPayment.realmGet$idCalculation());
    }

    return calculationIds;
  }
}
