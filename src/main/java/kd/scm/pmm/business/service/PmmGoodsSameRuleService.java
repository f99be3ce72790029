/*
 * Builds same-goods filters. For a goods record, each comma-separated field name listed by the
 * pmm_goodssamerule rows of a source becomes a key, and the goods' own value for that field
 * becomes the value. The single form loads one goods by primary key and takes the source from the
 * caller. The batch form loads the goods by id and uses each record's own source.
 */
package kd.scm.pmm.business.service;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.entity.EntityMetadataCache;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.malcore.domain.GoodsSameRule;

public class PmmGoodsSameRuleService {

    public GoodsSameRule getSameGoodsRuleEsFilterByGoodsId(long goodsId, String source) {
        return buildSameGoodsRule(BusinessDataServiceHelper.loadSingle(goodsId, EntityMetadataCache.getDataEntityType("pmm_goods")), source);
    }

    public Map<Long, GoodsSameRule> batchGetSameGoodsRuleEsFilterByGoodsIds(Set<Long> goodsIdSet) {
        Map<Long, GoodsSameRule> res = new HashMap<>();
        // Ids with no goods record get no entry in the returned map.
        for (DynamicObject goods : BusinessDataServiceHelper.load("pmm_goods", "id,source", new QFilter("id", "in", goodsIdSet).toArray())) {
            res.put(goods.getLong("id"), buildSameGoodsRule(goods, goods.getString("source")));
        }
        return res;
    }

    private GoodsSameRule buildSameGoodsRule(DynamicObject goods, String source) {
        GoodsSameRule sameRule = new GoodsSameRule();
        // With no rule for the source the filter stays empty; fields from several matching rules
        // merge into one map.
        for (DynamicObject rule : BusinessDataServiceHelper.load("pmm_goodssamerule", "fields", new QFilter("source", "=", source).toArray())) {
            for (String field : rule.getString("fields").split(",")) {
                // Trimming makes "brand, model" yield the keys brand and model rather than "
                // model".
                sameRule.getEsFilter().put(field.trim(), goods.get(field.trim()));
            }
        }
        return sameRule;
    }
}
