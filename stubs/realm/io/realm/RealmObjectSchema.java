// Stand-in for Realm written for this build: Realm's native core (librealm-jni.so) cannot load on a
// desktop JVM or under Robolectric, so this plain-Java, in-memory version of the members the app
// calls takes its place.
package io.realm;

/**
 * Migration-only API; see DynamicRealm.
 */
public final class RealmObjectSchema {
    private RealmObjectSchema() {
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        throw RealmSchema.unsupported();
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        throw RealmSchema.unsupported();
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        throw RealmSchema.unsupported();
    }

    public RealmObjectSchema removeField(String fieldName) {
        throw RealmSchema.unsupported();
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        throw RealmSchema.unsupported();
    }

    public RealmObjectSchema transform(Function function) {
        throw RealmSchema.unsupported();
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }
}
