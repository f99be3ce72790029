// Stand-in for the platform: an entity type is its name.
package kd.bos.entity;

public class EntityMetadataCache {
    public static String getDataEntityType(String name) {
        return name;
    }
}
