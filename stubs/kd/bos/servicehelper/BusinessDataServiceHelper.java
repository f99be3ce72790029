// Stand-in for the platform.
package kd.bos.servicehelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    private static final Map<String, Map<Object, DynamicObject>> SAVED = new HashMap<>();

    public static Map<Object, DynamicObject> saved(String entityName) {
        return SAVED.computeIfAbsent(entityName, k -> new LinkedHashMap<>());
    }

    public static DynamicObject loadSingle(Object pk, String entityName) {
        return saved(entityName).get(pk);
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        // selectProperties is ignored and the stored objects themselves are returned; the platform
        // reads the selected fields from the database.
        return saved(entityName).values().stream().filter(obj -> QueryServiceHelper.passes(obj, filters))
                .toArray(DynamicObject[]::new);
    }

    public static DynamicObject newDynamicObject(String entityName) {
        return new DynamicObject(entityName);
    }
}
