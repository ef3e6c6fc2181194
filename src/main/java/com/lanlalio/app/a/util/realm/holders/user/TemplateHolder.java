/*
 * Keeps the stored Template records: the whole set is replaced at once, and pinned ones are read
 * back as detached copies.
 */
package com.lanlalio.app.a.util.realm.holders.user;

import androidx.annotation.NonNull;

import com.lanlalio.app.a.api.model.templates.Template;

import io.realm.Realm;

import java.util.List;

public class TemplateHolder {

    /**
     * Delete and insert share one transaction, so afterwards the table holds exactly items; if
     * either step throws, executeTransaction cancels and the old templates stay.
     */
    public static void insertTemplates(@NonNull List<Template> items) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(task -> {
                realm.where(Template.class).findAll().deleteAllFromRealm();

                realm.insertOrUpdate(items);
            });
        }
    }

    /**
     * Pinned means showOnMain equals 1.
     */
    public static List<Template> templatesPinned() {
        try (Realm realm = Realm.getDefaultInstance()) {

            return realm.copyFromRealm(
                    realm.where(Template.class).equalTo("showOnMain", 1).findAll()
            );
        }
    }

}
