/*
 * Represents a user as parsed from JSON and stored in Realm under the user id key, linking one
 * CustomerInfo and a list of BranchInfo. Name getters forward to the customer and return null when
 * none is linked. Branch helpers scan the list in stored order to find a branch by id or to build
 * matching name and id arrays. The user id and pay branch getters replace missing values with
 * defaults, and the profile image URL is built from the user id. cascadeDelete removes the linked
 * customer and then the user row.
 */
package com.lanlalio.app.a.api.model.user.response;

import com.lanlalio.app.a.api.ServerUrl;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.lanlalio.app.a.util.realm.interfaces.CascadeDeletable;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo extends RealmObject implements Serializable, CascadeDeletable,
        com_lanlalio_app_a_api_model_user_response_UserInfoRealmProxyInterface {

    @SerializedName("user_id")
    @RealmField(name = "user_id")
    @PrimaryKey
    private Long userId;

    private String login;

    private CustomerInfo customer;

    private String key;

    @SerializedName("branch_pay")
    @RealmField(name = "branch_pay")
    private Integer payBranch;

    /**
     * Unlike OAuthToken's field under the same JSON key, this flag is a Realm column, so it
     * survives storage and has a setter.
     */
    @SerializedName("follow_change_password")
    @RealmField(name = "follow_change_password")
    private boolean followChangePassword;

    private RealmList<BranchInfo> branches;

    /**
     * Because the list starts out empty, an unmanaged instance whose JSON had no branches key
     * still loops without error in the branch helpers.
     */
    public UserInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$branches(new RealmList());
    }

    /**
     * A missing id becomes 0, so this never returns null. getProfileImageUrl treats 0 as no user.
     */
    public Long getUserId() {
        if (this.realmGet$userId() == null)
            return 0L;
        return realmGet$userId();
    }

    public String getLogin() {
        return realmGet$login();
    }

    public CustomerInfo getCustomer() {
        return realmGet$customer();
    }

    public String getKey() {
        return realmGet$key();
    }

    /**
     * A missing pay branch defaults to branch id 1. The setter still accepts null, which then
     * reads back as 1.
     */
    public int getPayBranch() {
        if (this.realmGet$payBranch() == null)
            return 1;
        return realmGet$payBranch();
    }

    public void setPayBranch(Integer branch) {
        realmSet$payBranch(branch);
    }

    public boolean isFollowChangePassword() {
        return realmGet$followChangePassword();
    }

    public void setFollowChangePassword(boolean followChangePassword) {
        realmSet$followChangePassword(followChangePassword);
    }

    public List<BranchInfo> getBranches() {
        return realmGet$branches();
    }

    /**
     * Scans the list in order, comparing each branch id as an int, and returns the first match.
     * Returns null when no branch has that id or the list is empty.
     */
    public BranchInfo getBranch(int branchId) {
        for (BranchInfo branch : (RealmList<BranchInfo>) realmGet$branches()) {
            if (branch.getId().intValue() == branchId)
                return branch;
        }
        return null;
    }

    /**
     * Both entry methods walk the same list in the same order, so index i of the names matches
     * index i of the ids. For example, branches 3 "North" and 7 "South" give names [North, South]
     * and values ["3", "7"].
     */
    public CharSequence[] getBranchEntries() {
        List<CharSequence> entries = new ArrayList<>();
        for (BranchInfo branch : (RealmList<BranchInfo>) realmGet$branches()) {
            entries.add(branch.getName());
        }
        return entries.toArray(new CharSequence[0]);
    }

    public CharSequence[] getBranchEntriesValues() {
        List<CharSequence> values = new ArrayList<>();
        for (BranchInfo branch : (RealmList<BranchInfo>) realmGet$branches()) {
            values.add(branch.getId().toString());
        }
        return values.toArray(new CharSequence[0]);
    }

    /**
     * These three return null when no customer is linked, unlike CustomerInfo.getNameInitials,
     * which gives "#" for a customer with no name.
     */
    public String getFirstName() {
        return realmGet$customer() == null ? null : realmGet$customer().getFirstName();
    }

    public String getDisplayName() {
        return realmGet$customer() == null ? null : realmGet$customer().getDisplayName();
    }

    public String getNameInitials() {
        return realmGet$customer() == null ? null : realmGet$customer().getNameInitials();
    }

    /**
     * Because getUserId turns null into 0, the 0 check also covers a missing id. Otherwise the
     * result is the ServerUrl base followed by v1/user/image/ and the id, so id 42 ends in
     * v1/user/image/42.
     */
    public String getProfileImageUrl() {
        if (getUserId() == null || Long.valueOf(0).equals(getUserId())) {
            android.util.Log.d("[UserInfo.class]","User ID has not exist. Null instead of profile photo url.");
            return null;
        } else
            return String.format("%sv1/user/image/%s", ServerUrl.of("https://online.bank.example/"), getUserId().toString());
    }

    @Override
    public void cascadeDelete() {
        // The customer is deleted first, because once this object is deleted its link can no
        // longer be read. BranchInfo rows in the list stay in Realm, and the whole call must run
        // inside a write transaction.
        if (realmGet$customer() != null)
            realmGet$customer().deleteFromRealm();

        deleteFromRealm();
    }

    /**
     * These plain field accessors serve unmanaged instances. Realm's proxy overrides them when the
     * user is managed.
     */
    @Override
    public RealmList realmGet$branches() {
        return this.branches;
    }

    @Override
    public CustomerInfo realmGet$customer() {
        return this.customer;
    }

    @Override
    public boolean realmGet$followChangePassword() {
        return this.followChangePassword;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public String realmGet$login() {
        return this.login;
    }

    @Override
    public Integer realmGet$payBranch() {
        return this.payBranch;
    }

    @Override
    public Long realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$branches(RealmList value) {
        this.branches = value;
    }

    @Override
    public void realmSet$customer(CustomerInfo value) {
        this.customer = value;
    }

    @Override
    public void realmSet$followChangePassword(boolean value) {
        this.followChangePassword = value;
    }

    @Override
    public void realmSet$key(String value) {
        this.key = value;
    }

    @Override
    public void realmSet$login(String value) {
        this.login = value;
    }

    @Override
    public void realmSet$payBranch(Integer value) {
        this.payBranch = value;
    }

    @Override
    public void realmSet$userId(Long value) {
        this.userId = value;
    }
}
