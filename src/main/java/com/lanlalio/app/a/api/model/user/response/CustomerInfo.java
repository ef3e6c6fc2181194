/*
 * Holds a customer's personal data as parsed from JSON and stored in Realm, keyed by customer id,
 * with native and English-form name fields. Besides plain getters, it builds a display name from
 * the first and last name and derives up-to-two-letter initials from that display name. UserInfo
 * forwards both of these for its linked customer. Getters go through the realmGet$ accessors, so a
 * managed proxy reads the database and an unmanaged instance reads its own fields.
 */
package com.lanlalio.app.a.api.model.user.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class CustomerInfo extends RealmObject implements Serializable,
        com_lanlalio_app_a_api_model_user_response_CustomerInfoRealmProxyInterface {

    /**
     * As the primary key, each customer id is stored at most once. UserInfo.cascadeDelete deletes
     * the customer row linked from a user.
     */
    @SerializedName("customer_id")
    @RealmField(name = "customer_id")
    @PrimaryKey private Long customerId;

    private String gender;

    /**
     * gender and birthDate have no RealmField, so their Realm columns keep the Java names, even
     * though birthDate's JSON key is birth_date.
     */
    @SerializedName("birth_date")
    private String birthDate;

    @SerializedName("first_name")
    @RealmField(name = "first_name")
    private String firstName;

    @SerializedName("last_name")
    @RealmField(name = "last_name")
    private String lastName;

    @SerializedName("patronymic_name")
    @RealmField(name = "patronymic_name")
    private String patronymicName;

    @SerializedName("first_name_en")
    @RealmField(name = "first_name_en")
    private String firstNameEn;

    @SerializedName("last_name_en")
    @RealmField(name = "last_name_en")
    private String lastNameEn;

    @SerializedName("patronymic_name_en")
    @RealmField(name = "patronymic_name_en")
    private String patronymicNameEn;

    /**
     * The proxy subclass inherits this constructor, and only that subclass passes the instanceof
     * check and injects its object context.
     */
    public CustomerInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Uppercases the name, splits it on runs of whitespace and takes the first character of the
     * first two words. For example, "anna maria smith" gives "AM" and "anna" gives "A". Null or
     * empty input gives "#".
     */
    public static String nameInitials(String displayName) {
        if (TextUtils.isEmpty(displayName)) {
            return "#";
        } else {
            String[] namearray = displayName.toUpperCase().split("\\s+");
            StringBuilder aliasBuilder = new StringBuilder();
            // A whitespace-only string such as "  " splits into no elements, so this branch is
            // skipped and an empty string is returned.
            if (namearray.length > 0) {
                aliasBuilder.append(namearray[0].charAt(0));
                // A single word yields one initial, and any words after the second are ignored.
                if (namearray.length == 1) {
                    return aliasBuilder.toString();
                } else {
                    aliasBuilder.append(namearray[1].charAt(0));
                    return aliasBuilder.toString();
                }
            } else {
                return aliasBuilder.toString();
            }
        }
    }

    public Long getCustomerId() {
        return realmGet$customerId();
    }

    public String getGender() {
        return realmGet$gender();
    }

    public String getBirthDate() {
        return realmGet$birthDate();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getPatronymicName() {
        return realmGet$patronymicName();
    }

    public String getFirstNameEn() {
        return realmGet$firstNameEn();
    }

    public String getLastNameEn() {
        return realmGet$lastNameEn();
    }

    public String getPatronymicNameEn() {
        return realmGet$patronymicNameEn();
    }

    /**
     * Null names become empty strings and trim removes the joining space. So first name "Anna"
     * with no last name gives "Anna", and both missing gives "".
     */
    public String getDisplayName() {
        return String.format("%s %s", this.getFirstName() == null ? "" : this.getFirstName(),
                this.getLastName() == null ? "" : this.getLastName()).trim();
    }

    /**
     * An empty display name reaches the "#" case of nameInitials, so a customer with no first or
     * last name shows "#".
     */
    public String getNameInitials() {
        return nameInitials(getDisplayName());
    }

    /**
     * These plain field accessors serve unmanaged instances. Realm's proxy overrides them to read
     * and write the stored row.
     */
    @Override
    public String realmGet$birthDate() {
        return this.birthDate;
    }

    @Override
    public Long realmGet$customerId() {
        return this.customerId;
    }

    @Override
    public String realmGet$firstName() {
        return this.firstName;
    }

    @Override
    public String realmGet$firstNameEn() {
        return this.firstNameEn;
    }

    @Override
    public String realmGet$gender() {
        return this.gender;
    }

    @Override
    public String realmGet$lastName() {
        return this.lastName;
    }

    @Override
    public String realmGet$lastNameEn() {
        return this.lastNameEn;
    }

    @Override
    public String realmGet$patronymicName() {
        return this.patronymicName;
    }

    @Override
    public String realmGet$patronymicNameEn() {
        return this.patronymicNameEn;
    }

    @Override
    public void realmSet$birthDate(String value) {
        this.birthDate = value;
    }

    @Override
    public void realmSet$customerId(Long value) {
        this.customerId = value;
    }

    @Override
    public void realmSet$firstName(String value) {
        this.firstName = value;
    }

    @Override
    public void realmSet$firstNameEn(String value) {
        this.firstNameEn = value;
    }

    @Override
    public void realmSet$gender(String value) {
        this.gender = value;
    }

    @Override
    public void realmSet$lastName(String value) {
        this.lastName = value;
    }

    @Override
    public void realmSet$lastNameEn(String value) {
        this.lastNameEn = value;
    }

    @Override
    public void realmSet$patronymicName(String value) {
        this.patronymicName = value;
    }

    @Override
    public void realmSet$patronymicNameEn(String value) {
        this.patronymicNameEn = value;
    }
}
