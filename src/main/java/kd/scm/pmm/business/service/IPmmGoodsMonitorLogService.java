/*
 * Contract for reading monitor log entries that match both a set of goods ids and a set of goods
 * pool ids.
 */
package kd.scm.pmm.business.service;

import java.util.Collection;
import java.util.List;

import kd.scm.malcore.domain.GoodsMonitorLog;

public interface IPmmGoodsMonitorLogService {
    Collection<GoodsMonitorLog> queryMonitorLogsByGoods(List<String> goodsIds, List<Long> goodsPoolIds);
}
