/*
 * Base of one initialization step. execute stores the context, the result manager and the sub-task
 * id in fields and then calls doExecute, so subclasses can read them through the getters.
 * doOperationByDataEntities runs a platform operation and passes a failure to ExceptionWrapper.
 * ExceptionWrapper throws or only logs, depending on the context's ignoreException flag.
 */
package kd.scm.pmm.service.ecinit;

import kd.bos.dataentity.OperateOption;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.operate.result.OperationResult;
import kd.bos.servicehelper.operation.OperationServiceHelper;
import kd.scm.pmm.service.ecinit.utils.ExceptionWrapper;

public abstract class AbstractEcInitializeAction {
    private EcInitializeContext context;
    private EcInitResultManager resultManager;
    private Long subTaskId;

    /**
     * State lives in instance fields, so one instance serves one execute at a time; a second call
     * replaces the earlier context.
     */
    public void execute(EcInitializeContext context, EcInitResultManager resultManager, Long subTaskId) {
        this.context = context;
        this.resultManager = resultManager;
        this.subTaskId = subTaskId;
        doExecute();
    }

    public abstract void doExecute();

    public EcInitializeContext getContext() {
        return context;
    }

    public EcInitResultManager getResultManager() {
        return resultManager;
    }

    public Long getSubTaskId() {
        return subTaskId;
    }

    /**
     * Returns a fresh default option on each call, so changes made to one option do not leak into
     * later operations.
     */
    protected OperateOption getOperateOption() {
        return OperateOption.create();
    }

    protected void doOperationByDataEntities(String entityName, String operationKey, DynamicObject[] dataEntities,
            OperateOption option) {
        OperationResult result = OperationServiceHelper.executeOperate(operationKey, entityName, dataEntities, option);
        // With ignoreException false a failure throws KDBizException with the result message; with
        // true it is only logged and the method returns normally. execute must have run first, so
        // that context is set.
        if (!result.isSuccess()) {
            ExceptionWrapper.wrapExceptions(context.isIgnoreException(), result.getMessage());
        }
    }
}
