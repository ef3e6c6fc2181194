/*
 * Stores and reads Office records in the default Realm. Inserting cascade-deletes every stored
 * record of the type and then writes the new list, all in one transaction, so the stored set is
 * replaced rather than merged. Each read opens its own Realm and returns copies detached from it,
 * so the results stay usable after that Realm is closed.
 */
package com.lanlalio.app.a.util.realm.holders;

import com.lanlalio.app.a.api.model.map.office.Office;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;

public class MapMarkerHolder {

  public static void insertOffices(List<Office> offices) {

    insert(offices, Office.class);
  }

  private static <T extends RealmModel & CascadeDeletable> void insert(List<T> markers,
      Class<T> markerType) {

    try (Realm realm = Realm.getDefaultInstance()) {

      realm.executeTransaction(realm1 -> {

        for (T model : realm.where(markerType)
            .findAll()) {

          // Each stored record removes its own dependents through cascadeDelete before the new
          // list is written.
          model.cascadeDelete();
        }

        realm1.insertOrUpdate(markers);
      });
    }
  }

  /**
   * @param id Office id.
   * @return {@link Office}.
   */
  public static Office office(Long id) {

    return get(Office.class, id);
  }

  /**
   * @return All records from Realm.
   */
  public static List<Office> offices() {

    return get(Office.class);
  }

  private static <T extends RealmModel> List<T> get(Class<T> markerType) {

    try (Realm realm = Realm.getDefaultInstance()) {

      return realm.copyFromRealm(realm.where(markerType)
          .findAll());
    }
  }

  private static <T extends RealmModel> T get(Class<T> markerType, Long id) {

    try (Realm realm = Realm.getDefaultInstance()) {

      T t = realm.where(markerType)
          .equalTo("id", id)
          .findFirst();

      // A copy is required because the Realm closes when the try block exits; null means no record
      // has that id.
      return t == null
          ? null
          : realm.copyFromRealm(t);
    }
  }
}
