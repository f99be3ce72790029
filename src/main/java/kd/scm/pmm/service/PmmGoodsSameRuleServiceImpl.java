/*
 * Forwards same-goods rule lookups to a new PmmGoodsSameRuleService for each call and returns its
 * result unchanged. A lookup is either for one goods id with its source, or for a set of goods ids
 * keyed back by id.
 */
package kd.scm.pmm.service;

import java.util.Map;
import java.util.Set;

import kd.scm.malcore.domain.GoodsSameRule;
import kd.scm.pmm.business.service.PmmGoodsSameRuleService;

public class PmmGoodsSameRuleServiceImpl implements IPmmGoodsSameRuleService {

    @Override
    public GoodsSameRule getSameGoodsRuleEsFilterByGoodsId(long goodsId, String source) {
        PmmGoodsSameRuleService pmmGoodsSameRuleService = new PmmGoodsSameRuleService();
        return pmmGoodsSameRuleService.getSameGoodsRuleEsFilterByGoodsId(goodsId, source);
    }

    @Override
    public Map<Long, GoodsSameRule> batchGetSameGoodsRuleEsFilterByGoodsIds(Set<Long> goodsIdSet) {
        PmmGoodsSameRuleService pmmGoodsSameRuleService = new PmmGoodsSameRuleService();
        return pmmGoodsSameRuleService.batchGetSameGoodsRuleEsFilterByGoodsIds(goodsIdSet);
    }
}
