// Stand-in for the platform.
package kd.bos.servicehelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.query.QFilter;

public class QueryServiceHelper {
    public static DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBys) {
        List<DynamicObject> rows = new ArrayList<>();
        // algoKey and selectFields are ignored; each header row plus one copy per entry row is
        // returned, and only the first orderBys field sorts.
        for (DynamicObject obj : BusinessDataServiceHelper.saved(entityName).values()) {
            rows.add(obj);
            obj.forEach((name, value) -> {
                if (value instanceof DynamicObjectCollection) {
                    for (DynamicObject entry : (DynamicObjectCollection) value) {
                        DynamicObject row = new DynamicObject(entityName);
                        row.putAll(obj);
                        row.set(name, entry);
                        rows.add(row);
                    }
                }
            });
        }
        rows.removeIf(row -> !passes(row, filters));
        if (orderBys != null) {
            String field = orderBys.split(" ")[0];
            int sign = orderBys.endsWith(" desc") ? -1 : 1;
            rows.sort((a, b) -> sign * ((Comparable) a.get(field)).compareTo(b.get(field)));
        }
        return rows::iterator;
    }

    static boolean passes(DynamicObject obj, QFilter[] filters) {
        return Arrays.stream(filters).allMatch(filter -> filter.test(obj));
    }
}
