// Stand-in for the platform.
package kd.bos.servicehelper.operation;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;

public class OperationServiceHelper {
    public static OperationResult executeOperate(String operationKey, String entityNumber,
            DynamicObject[] dataEntities, OperateOption option) {
        // Only save works; the platform runs any defined operation.
        if (!"save".equals(operationKey)) {
            return new OperationResult("unknown operation: " + operationKey);
        }
        SaveServiceHelper.save(dataEntities);
        return new OperationResult(null);
    }
}
