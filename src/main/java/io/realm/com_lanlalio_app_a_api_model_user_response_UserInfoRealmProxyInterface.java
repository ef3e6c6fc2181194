/*
 * Declares a realmGet$ and realmSet$ pair for each stored field of the user info model, including
 * a single CustomerInfo link and a RealmList of BranchInfo objects.
 */
package io.realm;

import com.lanlalio.app.a.api.model.user.response.BranchInfo;
import com.lanlalio.app.a.api.model.user.response.CustomerInfo;

public interface com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxyInterface {

    public String realmGet$key();

    public void realmSet$key(String value);

    public CustomerInfo realmGet$customer();

    public void realmSet$customer(CustomerInfo value);

    public Integer realmGet$payBranch();

    public void realmSet$payBranch(Integer value);

    public RealmList<BranchInfo> realmGet$branches();

    public void realmSet$branches(RealmList<BranchInfo> value);

    public String realmGet$login();

    public void realmSet$login(String value);

    /**
     * A primitive boolean, so it can never be null, unlike the boxed Integer payBranch and Long
     * userId.
     */
    public boolean realmGet$followChangePassword();

    public void realmSet$followChangePassword(boolean value);

    public Long realmGet$userId();

    public void realmSet$userId(Long value);
}
