// Stand-in for the platform.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;

public class SaveServiceHelper {
    private static long lastId;

    public static void save(DynamicObject[] dataEntities) {
        for (DynamicObject obj : dataEntities) {
            // Ids come from a process-wide counter.
            if (obj.getLong("id") == 0) {
                obj.set("id", ++lastId);
            }
            BusinessDataServiceHelper.saved(obj.getEntityName()).put(obj.getLong("id"), obj);
        }
    }
}
