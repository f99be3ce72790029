/*
 * Gives callers two goods-monitor operations by passing each call to a business-layer service
 * created inside the method. One looks up monitor logs by goods and goods pool ids. The other
 * checks each parameter of a batch against the monitor rules.
 */
package kd.scm.pmm.service;

import java.util.Collection;
import java.util.List;

import kd.scm.malcore.domain.GoodsMonitorLog;
import kd.scm.pmm.business.service.IPmmGoodsMonitorLogService;
import kd.scm.pmm.business.service.IPmmGoodsMonitorService;
import kd.scm.pmm.business.service.impl.PmmGoodsMonitorLogServiceImpl;
import kd.scm.pmm.business.service.impl.PmmGoodsMonitorServiceImpl;
import kd.sdk.scm.pmm.extpoint.MonitorRuleServiceParam;

public class PmmGoodsMonitorRuleServiceImpl implements IPmmGoodsMonitorRuleService {

    @Override
    public Collection<GoodsMonitorLog> queryMonitorLogsByGoods(List<String> goodsIds, List<Long> goodsPoolIds) {
        IPmmGoodsMonitorLogService pmmGoodsMonitorLogService = new PmmGoodsMonitorLogServiceImpl();
        return pmmGoodsMonitorLogService.queryMonitorLogsByGoods(goodsIds, goodsPoolIds);
    }

    @Override
    public void batchInvokeMonitorRule(List<MonitorRuleServiceParam> params) {
        IPmmGoodsMonitorService impl = new PmmGoodsMonitorServiceImpl();
        // Params are checked one by one in list order on one shared service instance, and whatever
        // isMatchMonitorRule returns is not used.
        params.forEach(impl::isMatchMonitorRule);
    }
}
