/*
 * Contract for deciding whether a goods price breaks its pool's monitor rule.
 */
package kd.scm.pmm.business.service;

import kd.sdk.scm.pmm.extpoint.MonitorRuleServiceParam;

public interface IPmmGoodsMonitorService {
    boolean isMatchMonitorRule(MonitorRuleServiceParam param);
}
