/*
 * Immutable bundle handed to each action: the parsed input arguments, the id of the pmm_ecadmit
 * record to update, and whether operation failures are logged instead of thrown.
 */
package kd.scm.pmm.service.ecinit;

import kd.scm.pmm.common.ecinit.entity.EcInitializeArgs;

public class EcInitializeContext {
    private final EcInitializeArgs inputArgs;
    private final Long ecAdmitId;
    /**
     * false, as in the example and the test, makes ExceptionWrapper throw.
     */
    private final boolean ignoreException;

    public EcInitializeContext(EcInitializeArgs inputArgs, Long ecAdmitId, boolean ignoreException) {
        this.inputArgs = inputArgs;
        this.ecAdmitId = ecAdmitId;
        this.ignoreException = ignoreException;
    }

    public EcInitializeArgs getInputArgs() {
        return inputArgs;
    }

    public Long getEcAdmitId() {
        return ecAdmitId;
    }

    public boolean isIgnoreException() {
        return ignoreException;
    }
}
