/*
 * Checks a price against the monitor rules of its goods pool. On the first rule whose limit the
 * price exceeds, it saves one pmm_goodsmonitorlog row for the goods and pool and returns true. If
 * no rule is exceeded, it returns false and saves nothing.
 */
package kd.scm.pmm.business.service.impl;

import java.math.BigDecimal;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.scm.pmm.business.service.IPmmGoodsMonitorService;
import kd.sdk.scm.pmm.extpoint.MonitorRuleServiceParam;

public class PmmGoodsMonitorServiceImpl implements IPmmGoodsMonitorService {

    @Override
    public boolean isMatchMonitorRule(MonitorRuleServiceParam param) {
        QFilter filter = new QFilter("goodspool", "=", param.getGoodsPoolId());
        for (DynamicObject rule : BusinessDataServiceHelper.load("pmm_goodsmonitorrule", "pricelimit", filter.toArray())) {
            // The check is strictly greater: price 10 against limit 1 matches, but price 1 against
            // limit 1 does not.
            if (param.getPrice().compareTo((BigDecimal) rule.get("pricelimit")) > 0) {
                DynamicObject log = BusinessDataServiceHelper.newDynamicObject("pmm_goodsmonitorlog");
                log.set("goodsid", param.getGoodsId());
                // Stored as goodspool_id, which the log query reads back as goodspool.id.
                log.set("goodspool_id", param.getGoodsPoolId());
                SaveServiceHelper.save(new DynamicObject[] {log});
                // Returning at the first hit keeps it to one log per call, even when several rules
                // are exceeded.
                return true;
            }
        }
        return false;
    }
}
