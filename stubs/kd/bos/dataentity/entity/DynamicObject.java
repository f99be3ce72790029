// Stand-in for the platform.
package kd.bos.dataentity.entity;

import java.util.HashMap;

public class DynamicObject extends HashMap<String, Object> {
    private final String entityName;

    public DynamicObject(String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public Object get(String name) {
        int dot = name.indexOf('.');
        if (dot < 0) {
            // Falls back to name_id, so "material.id" reads a stored material_id; the platform
            // resolves properties through entity metadata.
            return containsKey(name) ? super.get(name) : super.get(name + "_id");
        }
        Object ref = get(name.substring(0, dot));
        String rest = name.substring(dot + 1);
        return ref instanceof DynamicObject ? ((DynamicObject) ref).get(rest) : "id".equals(rest) ? ref : null;
    }

    public void set(String name, Object value) {
        put(name, value);
    }

    public long getLong(String name) {
        Object value = get(name);
        return value == null ? 0L : ((Number) value).longValue();
    }

    public String getString(String name) {
        return (String) get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection) computeIfAbsent(name, k -> new DynamicObjectCollection());
    }
}
