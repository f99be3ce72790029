/*
 * Records the overall step and status of an initialization, plus one status string per sub-task
 * id.
 */
package kd.scm.pmm.service.ecinit;

import java.util.HashMap;
import java.util.Map;

public class EcInitResult {
    private int step;
    private String status;
    private final Map<Long, String> detailStatus = new HashMap<>();

    public void upateEcInitResult(int step, String status) {
        this.step = step;
        this.status = status;
    }

    /**
     * A later update for the same sub-task replaces the earlier status.
     */
    public void upateEcInitResultDetail(Long subTaskId, String status) {
        detailStatus.put(subTaskId, status);
    }

    /**
     * Returns null for a sub-task that was never updated.
     */
    public String getDetailStatus(Long subTaskId) {
        return detailStatus.get(subTaskId);
    }
}
