/*
 * Contract for same-goods filters, either for one goods by id and source or for many goods keyed
 * by id.
 */
package kd.scm.pmm.service;

import java.util.Map;
import java.util.Set;

import kd.scm.malcore.domain.GoodsSameRule;

public interface IPmmGoodsSameRuleService {
    GoodsSameRule getSameGoodsRuleEsFilterByGoodsId(long goodsId, String source);

    Map<Long, GoodsSameRule> batchGetSameGoodsRuleEsFilterByGoodsIds(Set<Long> goodsIdSet);
}
