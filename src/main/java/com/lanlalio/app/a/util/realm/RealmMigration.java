/*
 * Upgrades a stored Realm schema one version at a time up to the version schemaVersion reports.
 * Each block handles exactly one source version and increments oldVer, and the blocks are plain
 * ifs in ascending order, so a database at version 3 runs the blocks for 3 through 10 in sequence.
 * Most steps add fields to existing classes, skipping a class the schema lacks; others convert a
 * key's type, drop data or create a class.
 */
package com.lanlalio.app.a.util.realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

public class RealmMigration implements io.realm.RealmMigration {

    /**
     * Must equal the version reached after the last block, 11 after the step from 10; a new step
     * needs a block for 11 and this raised to 12.
     */
    public static int schemaVersion() { return 11; }

    @Override
    public void migrate(DynamicRealm realm, long oldVer, long newVer) {

        RealmSchema schema = realm.getSchema();
        if (oldVer == 0) {

            RealmObjectSchema cardInfoSchema = schema.get("CardInfo");
            if (cardInfoSchema != null) {
                // Boxed Boolean makes a nullable field, so existing rows read null rather than
                // false.
                cardInfoSchema.addField("allow_contactless", Boolean.class);
            }
            oldVer++;
        }


        if (oldVer == 1) {

            RealmObjectSchema basketValueSchema = schema.get("BasketValue");
            if (basketValueSchema != null) {
                // Primitive long makes a required field; existing rows start at 0.
                basketValueSchema.addField("calculation_time", long.class);
            }

            RealmObjectSchema rricValueSchema = schema.get("RRICValue");
            if (rricValueSchema != null) {
                rricValueSchema.addField("calculation_time", long.class);
            }

            oldVer++;
        }

        if (oldVer == 2) {

            RealmObjectSchema creditCardInfoSchema = schema.get("CreditCardInfo");
            if (creditCardInfoSchema != null) {
                creditCardInfoSchema.addField("grace_period_end", String.class);
            }

            oldVer++;
        }

        if (oldVer == 3) {

            RealmObjectSchema userSchema = schema.get("User");
            if (userSchema != null) {
                // Primitive boolean, unlike the boxed fields in other steps, is required and
                // starts false on existing users.
                userSchema.addField("is_demo", boolean.class);
            }

            oldVer++;
        }

        if (oldVer == 4) {
            RealmObjectSchema currentAccountSchema = schema.get("CurrentAccount");

            if (currentAccountSchema != null) {
                // Converts account_id from String to an indexed Long primary key: add a temporary
                // field, copy parsed values, drop the old field, then take its name. The removal
                // must come before the rename since the names would clash, and the primary key
                // needs unique values, so two rows whose strings parse to the same number fail the
                // migration.
                currentAccountSchema
                        .addField("name", String.class)
                        .addField("_account_id", Long.class, FieldAttribute.INDEXED)
                        .transform(obj -> {
                            // Long.parseLong throws NumberFormatException on null or non-numeric
                            // text: "1024" becomes 1024, but "A1" aborts the migration.
                            obj.set("_account_id", Long.parseLong(obj.getString("account_id")));
                        })
                        .removeField("account_id")
                        .renameField("_account_id", "account_id")
                        .addPrimaryKey("account_id");
            }

            oldVer++;
        }


        if (oldVer == 5) {

            RealmObjectSchema cardInfoSchema = schema.get("CardInfo");
            if (cardInfoSchema != null) {
                cardInfoSchema.addField("allow_overdraft", Boolean.class);
            }

            oldVer++;
        }

        if (oldVer == 6) {

            RealmObjectSchema basketValueSchema = schema.get("BasketValue");
            if (basketValueSchema != null) {
                basketValueSchema.addField("commission", String.class);
            }

            RealmObjectSchema rricValueSchema = schema.get("RRICValue");
            if (rricValueSchema != null) {
                rricValueSchema.addField("commission", String.class);
            }

            oldVer++;
        }

        if (oldVer == 7) {

            RealmObjectSchema userSchema = schema.get("User");
            if (userSchema != null) {
                userSchema.removeField("lock_old");
            }

            // Deletes every LockOld object once User's lock_old field is gone; the class itself
            // stays in the schema.
            realm.delete("LockOld");

            oldVer++;
        }

        if (oldVer == 8) {

            // Unlike the get calls, create is not null-guarded and fails if
            // MultiTransferRecentCard already exists; id is its Long primary key.
            RealmObjectSchema multiTransferRecentCardSchema = schema.create("MultiTransferRecentCard")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("number", String.class)
                    .addField("expire", String.class)
                    .addField("shortname", String.class)
                    .addField("bank", String.class)
                    .addField("last_send_date", Date.class);

            RealmObjectSchema userSchema = schema.get("User");
            if (userSchema != null) {
                // Each existing user gets an empty list of these recent cards.
                userSchema.addRealmListField("recent_multitransfer", multiTransferRecentCardSchema);
            }

            oldVer++;
        }

        if (oldVer == 9) {

            RealmObjectSchema cardInfoSchema = schema.get("CardInfo");
            if (cardInfoSchema != null) {
                cardInfoSchema.addField("virtual", Boolean.class);
            }

            oldVer++;
        }

        // The final step does not increment oldVer since no block follows; adding a step means
        // adding that increment here.
        if (oldVer == 10) {

            RealmObjectSchema rricValueSchema = schema.get("RRICValue");
            if (rricValueSchema != null) {
                rricValueSchema.addField("contract_number", String.class);
            }
        }
    }

}
