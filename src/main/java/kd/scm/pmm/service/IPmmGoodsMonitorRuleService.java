/*
 * Contract combining the monitor log query with a batch run of monitor rules over many price
 * checks. The test expects only prices above their pool's limit to leave logs.
 */
package kd.scm.pmm.service;

import java.util.Collection;
import java.util.List;

import kd.scm.malcore.domain.GoodsMonitorLog;
import kd.sdk.scm.pmm.extpoint.MonitorRuleServiceParam;

public interface IPmmGoodsMonitorRuleService {
    Collection<GoodsMonitorLog> queryMonitorLogsByGoods(List<String> goodsIds, List<Long> goodsPoolIds);

    void batchInvokeMonitorRule(List<MonitorRuleServiceParam> params);
}
