/*
 * Persists a template summary in Realm, keyed by id, with a name, a pin flag and a type stored
 * under different column names. The stored image value is turned into an icon path through
 * AppUtils.
 */
package com.lanlalio.app.a.api.model.templates;

import android.content.Context;

import com.lanlalio.app.a.util.AppUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.io.Serializable;

public class Template extends RealmObject implements Serializable {
    @PrimaryKey
    public Long id;
    public String name;
    @RealmField(name = "is_pinned")
    public int showOnMain;

    @RealmField(name = "type")
    public Integer typeOfTemplate;
    @RealmField(name = "image")
    private String imageMobile;

    public String getIconName(Context context) {
        return AppUtils.getIconPath(context, imageMobile);
    }

    /**
     * These accessors read and write the public fields directly; id and typeOfTemplate have only
     * getters, name and showOnMain have both, and imageMobile has none.
     */
    public Long realmGet$id() {
        return this.id;
    }

    public String realmGet$name() {
        return this.name;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public int realmGet$showOnMain() {
        return this.showOnMain;
    }

    public void realmSet$showOnMain(int value) {
        this.showOnMain = value;
    }

    public Integer realmGet$typeOfTemplate() {
        return this.typeOfTemplate;
    }
}
