/*
 * Holds an OAuth token set that is both parsed from JSON by Gson and stored as a Realm row, with
 * each JSON key matching its Realm column name through paired SerializedName and RealmField
 * annotations. Public getters and setters go through the realmGet$/realmSet$ accessors rather than
 * the fields. That way a Realm proxy subclass can send them to the database, while an unmanaged
 * instance uses its own fields. The follow_change_password flag is read from JSON but not stored,
 * and cascadeDelete removes only this row.
 */
package com.lanlalio.app.a.api.model.token;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class OAuthToken extends RealmObject implements CascadeDeletable,
        com_lanlalio_app_a_api_model_token_OAuthTokenRealmProxyInterface {

    @SerializedName("refresh_token")
    @RealmField(name = "refresh_token")
    private String refreshToken;

    @SerializedName("access_token")
    @RealmField(name = "access_token")
    private String accessToken;

    @SerializedName("access_token_id")
    @RealmField(name = "access_token_id")
    private String accessTokenId;

    @SerializedName("expires_in")
    @RealmField(name = "expires_in")
    private Long expiresIn;

    /**
     * The user name is the primary key, so Realm keeps at most one stored token per user name.
     */
    @SerializedName("user_name")
    @RealmField(name = "user_name")
    @PrimaryKey
    private String userName;

    /**
     * Realm ignores this field, so the value lives only on the instance Gson built from the
     * response and is not kept once the token is stored and read back. It has no setter and no
     * proxy accessor.
     */
    @SerializedName("follow_change_password")
    @Ignore
    private Boolean changePassword;

    /**
     * Realm's generated proxy subclass inherits this constructor. The instanceof check lets that
     * subclass wire up its object context, while plain instances built by Gson or by hand skip it.
     */
    public OAuthToken() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getRefreshToken() {
        return realmGet$refreshToken();
    }

    public void setRefreshToken(String refreshToken) {
        realmSet$refreshToken(refreshToken);
    }

    public String getAccessToken() {
        return realmGet$accessToken();
    }

    public void setAccessToken(String accessToken) {
        realmSet$accessToken(accessToken);
    }

    public String getAccessTokenId() {
        return realmGet$accessTokenId();
    }

    public void setAccessTokenId(String accessTokenId) {
        realmSet$accessTokenId(accessTokenId);
    }

    public Long getExpiresIn() {
        return realmGet$expiresIn();
    }

    public void setExpiresIn(Long expiresIn) {
        realmSet$expiresIn(expiresIn);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public Boolean getChangePassword() {
        return changePassword;
    }

    /**
     * As deleteFromRealm requires, this must run on a managed object inside a write transaction.
     * No linked objects are removed with it.
     */
    @Override
    public void cascadeDelete() {
        deleteFromRealm();
    }

    /**
     * These plain field accessors back the public getters for unmanaged instances. Realm's proxy
     * overrides them when the object is managed.
     */
    @Override
    public String realmGet$accessToken() {
        return this.accessToken;
    }

    @Override
    public String realmGet$accessTokenId() {
        return this.accessTokenId;
    }

    @Override
    public Long realmGet$expiresIn() {
        return this.expiresIn;
    }

    @Override
    public String realmGet$refreshToken() {
        return this.refreshToken;
    }

    @Override
    public String realmGet$userName() {
        return this.userName;
    }

    /**
     * These setters write only the Java field on an unmanaged instance. On a managed proxy the
     * override writes the stored row instead.
     */
    @Override
    public void realmSet$accessToken(String value) {
        this.accessToken = value;
    }

    @Override
    public void realmSet$accessTokenId(String value) {
        this.accessTokenId = value;
    }

    @Override
    public void realmSet$expiresIn(Long value) {
        this.expiresIn = value;
    }

    @Override
    public void realmSet$refreshToken(String value) {
        this.refreshToken = value;
    }

    @Override
    public void realmSet$userName(String value) {
        this.userName = value;
    }
}
