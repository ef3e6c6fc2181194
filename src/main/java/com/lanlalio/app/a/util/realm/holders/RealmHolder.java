/*
 * Reads, writes and deletes per-user Realm records matched on their "userName" field. A lookup
 * depends on UserHolder's active user and returns a detached copy, or null when there is no active
 * user or no match. A deletion removes every matching record through its cascadeDelete inside one
 * transaction.
 */
package com.lanlalio.app.a.util.realm.holders;

import com.lanlalio.app.a.util.realm.holders.user.UserHolder;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.Realm;
import io.realm.RealmModel;

import javax.annotation.Nullable;

public abstract class RealmHolder {

  /**
   * @param modelType Realm model type.
   * @param <T> Realm model class type.
   * @return Active user's {@link T} if it's set and his {@link T} exists in Realm, otherwise null.
   */
  @Nullable
  public static <T extends RealmModel> T getActive(Class<T> modelType) {

    User user = UserHolder.getActive();
    // Without an active user there is no name to match, so no Realm is opened.
    if (user == null) return null;

    try (Realm realm = Realm.getDefaultInstance()) {

      T t = realm.where(modelType)
          .equalTo("userName", user.getUserName())
          .findFirst();

      return t == null
          ? null
          : realm.copyFromRealm(t);
    }
  }

  public static <T extends RealmModel> void insertOrUpdate(T model) {

    // A null model is ignored before any Realm is opened.
    if (model == null) return;

    try (Realm realm = Realm.getDefaultInstance()) {

      realm.executeTransaction(realm1 -> realm1.insertOrUpdate(model));
    }
  }

  public static <T extends RealmModel & CascadeDeletable> void delete(String userName,
      Class<T> modelType) {

    try (Realm realm = Realm.getDefaultInstance()) {

      realm.executeTransaction(_realm -> {

        // If no record matches, the transaction commits with no changes.
        for (T t : _realm.where(modelType)
            .equalTo("userName", userName)
            .findAll()) {

          t.cascadeDelete();
        }
      });
    }
  }
}
