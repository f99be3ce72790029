/*
 * Owns one EcInitResult, created with the manager and shared by every action given this manager.
 */
package kd.scm.pmm.service.ecinit;

public class EcInitResultManager {
    private final EcInitResult ecInitResult = new EcInitResult();

    public EcInitResult getEcInitResult() {
        return ecInitResult;
    }
}
