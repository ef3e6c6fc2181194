package com.lanlalio.app.a.util.realm.holders.payment;

import com.lanlalio.app.a.util.DateUtils;
import com.lanlalio.app.a.util.realm.models.payments.CounterValue;
import com.lanlalio.app.a.util.realm.models.payments.RRICValue;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * {@link RRICValue} helper class.
 */
public class RRICHolder {

  /**
   * Search criteria
   */
  public static final String RRIC_CRITERIA_PAYMENT = "idPayment";
  /**
   * These are field names passed as criteria. The contract number is a String, so it is only used
   * as an extra filter, never as the Long search key.
   */
  public static final String RRIC_CRITERIA_CALCULATION = "idCalculation";
  public static final String RRIC_CRITERIA_CONTRACT = "numberContract";

  /**
   * @param searchKey {@link RRICValue#realmGet$idCalculation()}
   *                  or {@link RRICValue#realmGet$idPayment()}.
   * @param criteria  {@link RRICSearchCriteria}.
   */
  private static RealmQuery<RRICValue> getQuery(Realm realm, Long searchKey,
      String criteria) {

    // Sorted by idCalculation descending, so findFirst on several matches returns the one with the
    // highest calculation id.
    return realm.where(RRICValue.class)
        .equalTo(criteria, searchKey)
        .sort(RRIC_CRITERIA_CALCULATION, Sort.DESCENDING);
  }

  /**
   * Checks {@param criteria} and {@param searchKey},
   * {@param criteria} must be {@link RRICHolder#RRIC_CRITERIA_PAYMENT} or {@link RRICHolder#RRIC_CRITERIA_CALCULATION}.
   *
   * {@param searchKey} must be not null.
   *
   * @throws NullPointerException if {@param searchKey} null.
   */
  private static void checkSearch(Long searchKey, String criteria)
      throws NullPointerException {

    // The name only shapes the message. Criteria itself is not checked, and anything other than
    // the calculation field is reported as "Payment".
    String name = RRIC_CRITERIA_CALCULATION.equals(criteria)
        ? "Calculation"
        : "Payment";

    if (searchKey == null) {

      throw new NullPointerException(String.format("%s id must be set and not null", name));
    }
  }

  /**
   * Fetches and deletes all {@link RRICValue} from {@link Realm}.
   *
   * @return Fetched and deleted {@link RRICValue}.
   */
  public static List<RRICValue> delete() {

    try (Realm realm = Realm.getDefaultInstance()) {

      return delete(realm, realm.where(RRICValue.class));
    }
  }

  /**
   * @return All deleted {@link RRICValue} whose calculation time
   * differs from {@link DateUtils#getTimeFromDayStart()}.
   */
  public static List<RRICValue> deleteExpired() {

    try (Realm realm = Realm.getDefaultInstance()) {

      // Inequality match: a record counts as expired whenever its calculationTime differs from the
      // current value.
      return delete(realm, realm.where(RRICValue.class)
          .notEqualTo("calculationTime", DateUtils.getTimeFromDayStart()));
    }
  }

  /**
   * Searches and fetches all {@link RRICValue} from {@link Realm}
   * by received {@param realmQuery} and deletes them.
   *
   * @param realm      {@link Realm}.
   * @param realmQuery Query to find all {@link RRICValue}.
   * @return {@link RRICValue} if they was found.
   */
  private static List<RRICValue> delete(Realm realm,
      RealmQuery<RRICValue> realmQuery) {

    final RealmResults<RRICValue> results = realmQuery.findAll();

    // Copied before deletion, so the returned list stays readable after the managed rows are
    // removed.
    List<RRICValue> rric = realm.copyFromRealm(results);
    realm.executeTransaction(realm1 -> results.deleteAllFromRealm());

    return rric;
  }

  /**
   * Finds and deletes single {@link RRICValue}.
   *
   * @param searchKey {@link RRICValue#realmGet$idCalculation()}
   *                  or {@link RRICValue#realmGet$idPayment()}.
   * @param criteria  {@link RRICSearchCriteria}.
   * @return {@link RRICValue} if it exists in {@link Realm}, otherwise null.
   */
  public static RRICValue delete(Long searchKey, String criteria) {

    // Throws before Realm is opened when searchKey is null.
    checkSearch(searchKey, criteria);

    try (Realm realm = Realm.getDefaultInstance()) {

      RRICValue rricValue = getQuery(realm, searchKey, criteria).findFirst();
      if (rricValue == null) return null;

      RRICValue inMemory = realm.copyFromRealm(rricValue);

      realm.executeTransaction(r -> rricValue.deleteFromRealm());
      return inMemory;
    }
  }

  /**
   * @param numberContract {@link RRICValue#realmGet$numberContract()}
   */
  public static RRICValue delete(Long searchKey, String criteria,
      String numberContract) {

    checkSearch(searchKey, criteria);

    try (Realm realm = Realm.getDefaultInstance()) {

      // Among records matching both the key and the contract, only the one with the highest
      // idCalculation is deleted; the others stay.
      RRICValue rricValue = getQuery(realm, searchKey, criteria).equalTo(
          RRIC_CRITERIA_CONTRACT, numberContract)
          .findFirst();

      if (rricValue == null) return null;
      RRICValue inMemory = realm.copyFromRealm(rricValue);

      realm.executeTransaction(r -> rricValue.deleteFromRealm());

      return inMemory;
    }
  }

  /**
   * Inserts or updates {@link RRICValue} to {@link Realm}.
   * (Single record or multiple)
   *
   * @see RRICValue
   */
  public static void toRRIC(RRICValue invoice) {

    toRRIC(Collections.singletonList(invoice));
  }

  /**
   * {@link RRICHolder#toRRIC(RRICValue)}
   */
  public static void toRRIC(List<RRICValue> invoices) {

    try (Realm realm = Realm.getDefaultInstance()) {

      realm.executeTransaction(realm1 -> {

        // Deleting and inserting share one transaction, so no reader sees the old rows gone
        // without the new ones in place.
        RealmQuery<RRICValue> realmQuery = realm1.where(RRICValue.class);

        boolean first = true;

        for (RRICValue bill : invoices) {

          if (!first) realmQuery.or();
          // Grouping makes each pair bind as one AND. Invoices (1, "A") and (2, "B") give
          // (idPayment == 1 AND numberContract == "A") OR (idPayment == 2 AND numberContract ==
          // "B"). An empty list adds no condition, so the deletion below is skipped.
          realmQuery.beginGroup()
              .equalTo(RRIC_CRITERIA_PAYMENT, bill.realmGet$idPayment())
              .equalTo(RRIC_CRITERIA_CONTRACT, bill.realmGet$numberContract())
              .endGroup();
          first = false;
        }

        // We need to delete all previously inserted incomplete values to avoid duplicates.
        if (!first) realmQuery.findAll()
            .deleteAllFromRealm();

        realm1.insertOrUpdate(invoices);
      });
    }
  }

  /**
   * Searches for certain {@link RRICValue} in {@link Realm}.
   *
   * @param searchKey {@link RRICValue#realmGet$idCalculation()}
   *                  or {@link RRICValue#realmGet$idPayment()}.
   * @param criteria  {@link RRICSearchCriteria}.
   * @return {@link RRICValue} if it exists in {@link Realm}, otherwise null.
   */
  public static RRICValue get(Long searchKey, String criteria) {

    checkSearch(searchKey, criteria);

    try (Realm realm = Realm.getDefaultInstance()) {

      RRICValue rricValue = getQuery(realm, searchKey, criteria).findFirst();
      if (rricValue == null) return null;

      return realm.copyFromRealm(rricValue);
    }
  }

  /**
   * @param idCalculation  Search key for {@param criteria}.
   * @param numberContract Unique contract number to search new {@link RRICValue}.
   */
  public static RRICValue get(Long idCalculation, String criteria,
      String numberContract) {

    checkSearch(idCalculation, criteria);

    try (Realm realm = Realm.getDefaultInstance()) {

      RRICValue rricValue = getQuery(realm, idCalculation, criteria).equalTo(
          RRIC_CRITERIA_CONTRACT, numberContract)
          .findFirst();

      if (rricValue == null) return null;

      return realm.copyFromRealm(rricValue);
    }
  }

  /**
   * @return True {@link Realm} contains no record, otherwise false.
   */
  public static boolean isEmpty() {

    // Loads and copies every record just to test for emptiness.
    return size() == 0;
  }

  /**
   * Extracts {@link RRICValue#getCounters()} in rric and returns them in {@link HashMap} format.
   *
   * @return {@link HashMap} with all rric counters.
   */
  public static HashMap<String, Integer> counters() {

    HashMap<String, Integer> counters = new HashMap<>();

    for (RRICValue b : all()) {

      HashMap<String, Integer> c = b.getCounters();
      if (c != null && !c.keySet()
          .isEmpty()) {

        // Later records overwrite earlier ones that share a counter id.
        counters.putAll(c);
      }
    }

    return counters;
  }

  /**
   * @param counterID {@link CounterValue#getId()}.
   * @return Found {@link CounterValue} in {@link Realm} if their exists in rric, otherwise null.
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
  public static List<RRICValue> all() {

    try (Realm realm = Realm.getDefaultInstance()) {

      return realm.copyFromRealm(realm.where(RRICValue.class)
          .findAll());
    }
  }

  /**
   * @return RRIC size.
   */
  public static int size() {

    return all().size();
  }

  public static BigDecimal amount() {

    // Starts at zero, so an empty store gives zero.
    BigDecimal amount = BigDecimal.ZERO;

    for (RRICValue c : all()) {

      amount = amount.add(c.decimalAmount());
    }

    return amount;
  }

  /**
   * With SOURCE retention the annotation is dropped at compile time, and nothing at runtime
   * restricts criteria values.
   */
  @Retention(RetentionPolicy.SOURCE)
  @interface RRICSearchCriteria { }
}
