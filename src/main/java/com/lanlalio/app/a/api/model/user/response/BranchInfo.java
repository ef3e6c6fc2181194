/*
 * Describes one branch as received in JSON and stored in Realm, identified by an integer id that
 * is the primary key. Code outside the class can only read it: there are getters but no public
 * setters, and values arrive either through Gson filling the fields or through the realmSet$
 * accessors. Each getter delegates to its realmGet$ accessor, so a managed proxy reads the
 * database and an unmanaged copy reads its fields. UserInfo keeps a list of these and looks them
 * up by id.
 */
package com.lanlalio.app.a.api.model.user.response;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class BranchInfo extends RealmObject implements Serializable,
        com_lanlalio_app_a_api_model_user_response_BranchInfoRealmProxyInterface {

    /**
     * As the primary key, each id maps to at most one stored branch. It is the value UserInfo
     * matches in getBranch and lists as text in getBranchEntriesValues.
     */
    @PrimaryKey private Integer id;
    /**
     * Fields without annotations use their Java names as both the JSON key and the Realm column
     * name.
     */
    private String address;
    private String code;
    private String email;
    private String fax;
    private String name;

    /**
     * Only the two snake_case fields rename their JSON key and their Realm column, keeping the two
     * names the same.
     */
    @SerializedName("official_name")
    @RealmField(name = "official_name")
    private String officialName;

    /**
     * Priority is a primitive, so when the JSON omits it, or on a fresh instance, it reads as 0
     * rather than null.
     */
    private int priority;
    private String tel;

    @SerializedName("tel_prefix")
    @RealmField(name = "tel_prefix")
    private String telPrefix;

    /**
     * Realm's proxy subclass runs this constructor too, and only that subclass takes the branch
     * that injects its object context.
     */
    public BranchInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters go through the realmGet$ accessors instead of the fields, because a managed object's
     * data is reached through the proxy's accessors, not through these Java fields.
     */
    public Integer getId() {
        return realmGet$id();
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getCode() {
        return realmGet$code();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getFax() {
        return realmGet$fax();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getOfficialName() {
        return realmGet$officialName();
    }

    public int getPriority() {
        return realmGet$priority();
    }

    public String getTel() {
        return realmGet$tel();
    }

    public String getTelPrefix() {
        return realmGet$telPrefix();
    }

    /**
     * These plain accessors are required by the proxy interface. They serve unmanaged instances
     * and are overridden by Realm's proxy for managed ones.
     */
    @Override
    public String realmGet$address() {
        return this.address;
    }

    @Override
    public String realmGet$code() {
        return this.code;
    }

    @Override
    public String realmGet$email() {
        return this.email;
    }

    @Override
    public String realmGet$fax() {
        return this.fax;
    }

    @Override
    public Integer realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$officialName() {
        return this.officialName;
    }

    @Override
    public int realmGet$priority() {
        return this.priority;
    }

    @Override
    public String realmGet$tel() {
        return this.tel;
    }

    @Override
    public String realmGet$telPrefix() {
        return this.telPrefix;
    }

    @Override
    public void realmSet$address(String value) {
        this.address = value;
    }

    @Override
    public void realmSet$code(String value) {
        this.code = value;
    }

    @Override
    public void realmSet$email(String value) {
        this.email = value;
    }

    @Override
    public void realmSet$fax(String value) {
        this.fax = value;
    }

    @Override
    public void realmSet$id(Integer value) {
        this.id = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$officialName(String value) {
        this.officialName = value;
    }

    @Override
    public void realmSet$priority(int value) {
        this.priority = value;
    }

    @Override
    public void realmSet$tel(String value) {
        this.tel = value;
    }

    @Override
    public void realmSet$telPrefix(String value) {
        this.telPrefix = value;
    }
}
