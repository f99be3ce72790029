/*
 * Loads monitor log records whose goods id is in goodsIds and whose pool is in goodsPoolIds, and
 * turns each into a GoodsMonitorLog of goods id and pool id.
 */
package kd.scm.pmm.business.service.impl;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.malcore.domain.GoodsMonitorLog;
import kd.scm.pmm.business.service.IPmmGoodsMonitorLogService;

public class PmmGoodsMonitorLogServiceImpl implements IPmmGoodsMonitorLogService {

    @Override
    public Collection<GoodsMonitorLog> queryMonitorLogsByGoods(List<String> goodsIds, List<Long> goodsPoolIds) {
        // Both conditions must hold: a log for g1 in pool 61 matches goods [g1] with pools [61,
        // 62], but not with pools [62].
        QFilter filter = new QFilter("goodsid", "in", goodsIds).and(new QFilter("goodspool", "in", goodsPoolIds));
        return Arrays.stream(BusinessDataServiceHelper.load("pmm_goodsmonitorlog", "goodsid,goodspool", filter.toArray()))
                .map(log -> new GoodsMonitorLog(log.getString("goodsid"), log.getLong("goodspool.id")))
                .collect(Collectors.toList());
    }
}
