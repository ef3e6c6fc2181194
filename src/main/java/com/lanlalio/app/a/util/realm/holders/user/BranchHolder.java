/*
 * Reads branch records, which are not tied to a user, as detached copies. payRegion picks the
 * active user's pay branch, and the two array builders turn every branch into names or id strings.
 */
package com.lanlalio.app.a.util.realm.holders.user;

import androidx.annotation.Nullable;

import com.lanlalio.app.a.api.model.user.response.BranchInfo;
import com.lanlalio.app.a.util.realm.models.user.User;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class BranchHolder {

    public static List<BranchInfo> all() {
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmResults<BranchInfo> models = realm.where(BranchInfo.class).findAll();

            return realm.copyFromRealm(models);
        }
    }

    @Nullable
    public static BranchInfo find(int id) {
        try (Realm realm = Realm.getDefaultInstance()) {
            BranchInfo detachedObj = null;
            BranchInfo obj = realm.where(BranchInfo.class).equalTo("id", id).findFirst();
            if (obj == null) {
                return null;
            }

            detachedObj = realm.copyFromRealm(obj);

            return detachedObj;
        }
    }

    /**
     * Null when there is no active user or no branch has the user's pay branch id.
     */
    @Nullable
    public static BranchInfo payRegion() {
        User user = UserHolder.getActive();

        if (user != null) {
            return find(user.getPayBranch());
        }

        return null;
    }


    /**
     * Pairs index by index with branchEntries; each runs its own all() query, so the arrays line
     * up only while the branch table is unchanged between calls.
     */
    public static CharSequence[] branchTitles() {
        List<CharSequence> list = new ArrayList<CharSequence>();
        for (BranchInfo item : all()) {
            list.add(item.getName());
        }

        return list.toArray(new CharSequence[0]);
    }

    public static CharSequence[] branchEntries() {
        List<CharSequence> list = new ArrayList<CharSequence>();
        for (BranchInfo item : all()) {
            list.add(item.getId().toString());
        }

        return list.toArray(new CharSequence[0]);
    }
}
