/*
 * Runs the services against the in-memory store of SaveServiceHelper and
 * BusinessDataServiceHelper, so records saved with save() are visible to later loads. The store is
 * static and never cleared, so records and the id counter carry over between tests. The tests
 * cover goods-to-material resolution, same-goods filters, monitor-limit logging, and token-based
 * updates of an EC admit record.
 */
package kd.scm.pmm.service;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonMap;
import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.exception.KDBizException;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.scm.malcore.domain.GoodsSameRule;
import kd.scm.pmm.common.ecinit.entity.EcInitializeArgs;
import kd.scm.pmm.service.ecinit.EcInitResultManager;
import kd.scm.pmm.service.ecinit.EcInitializeContext;
import kd.scm.pmm.service.ecinit.action.EcAdmitDataUpdateAction;
import kd.sdk.scm.pmm.extpoint.MonitorRuleServiceParam;

class PmmServiceTest {

    /**
     * Builds a map from alternating key-value arguments, e.g. map("a", 1, "b", 2) gives {a=1,
     * b=2}. Keys must be Strings, and an odd count throws on the last key.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * Sets each property and then saves, which assigns the next counter id when id is unset; it
     * returns the same object so callers can read its id.
     */
    private static DynamicObject save(String entityName, Object... properties) {
        DynamicObject obj = new DynamicObject(entityName);
        map(properties).forEach(obj::set);
        SaveServiceHelper.save(new DynamicObject[] {obj});
        return obj;
    }

    @Test
    void mapsGoodsToMaterials() {
        Date date = new Date();
        // Modified now with material 2, so it falls inside the upgrade run from Date(1) below.
        long selfGoods = save("pmm_goods", "source", "self", "material_id", 2L, "modifytime", date).getLong("id");
        // Modified at epoch 0, before Date(1), so the upgrade skips it and the final map is
        // expected to leave it out.
        long oldGoods = save("pmm_goods", "source", "self", "material_id", 7L, "modifytime", new Date(0)).getLong("id");
        IPmmMatMappingService service = new PmmMatMappingServiceImpl();
        // The sync is expected to echo its input map; the final assertion then expects selfGoods
        // to resolve to 2, its own material, not 1.
        assertEquals(singletonMap(selfGoods, 1L), service.syncProdMaterialMapping(singletonMap(selfGoods, 1L)));
        new PmmSelfGoodsUpgradeServiceImpl().selfGoodsUpgradeExecuteService(new Date(1));
        save("pmm_prodmatmapping", "category_id", 81L, "material_id", 3L, "modifytime", date);
        save("pmm_prodmatmapping", "purchasetype_id", 71L, "material_id", 4L, "modifytime", date);
        // Carries purchase type 71 and category 82 with an epoch modify time; goods 93, asked by
        // purchase type 71, is still expected to get 4, not 9.
        save("pmm_prodmatmapping", "purchasetype_id", 71L, "category_id", 82L, "material_id", 9L, "modifytime", new Date(0));
        DynamicObject audit = save("pmm_prodaudit", "billstatus", "C", "protocolid", save("protocol", "billno", "XY"));
        // The method reference calls addNew() once, so all three pairs are set on the same single
        // entry row.
        map("goods_id", 94L, "material_id", 5L, "entryresult", "1").forEach(audit.getDynamicObjectCollection("entryentity").addNew()::set);

        // Expected resolution: 92 by category 81 gives 3, 93 by purchase type 71 gives 4, and 94
        // by category 81 with protocol XY gives 5 from the audited entry, which overrides the
        // category's 3.
        Map<Long, Long> materials = service.queryProdMaterialMapping(asList(map("goodsId", selfGoods), map("goodsId", oldGoods),
                map("goodsId", 92L, "categoryId", 81L), map("goodsId", 93L, "purchaseTypeId", 71L),
                map("goodsId", 94L, "categoryId", 81L, "protocolNo", "XY")));
        // TreeMap fixes the key order; the expected text puts selfGoods first, which holds while
        // its counter id stays below 92.
        assertEquals("{" + selfGoods + "=2, 92=3, 93=4, 94=5}", new TreeMap<>(materials).toString());
        // Only the row saved with category 81 (material 3) is expected; the row with category 82
        // is not.
        assertEquals("{81=[3]}", service.getMaterialIdsByGoodsCategoryMapping(81L).toString());
    }

    @Test
    void buildsSameGoodsRules() {
        // The jd rule names brand and model, so color on the goods below must not appear in the
        // filter.
        save("pmm_goodssamerule", "source", "jd", "fields", "brand,model");
        long jdGoods = save("pmm_goods", "source", "jd", "brand", "acme", "model", "x1", "color", "red").getLong("id");
        long otherGoods = save("pmm_goods", "source", "other", "brand", "acme").getLong("id");
        IPmmGoodsSameRuleService service = new PmmGoodsSameRuleServiceImpl();
        Map<String, Object> filter = service.getSameGoodsRuleEsFilterByGoodsId(jdGoods, "jd").getEsFilter();
        assertEquals(map("brand", "acme", "model", "x1"), filter);
        Map<Long, GoodsSameRule> rules = service.batchGetSameGoodsRuleEsFilterByGoodsIds(new HashSet<>(asList(jdGoods, otherGoods)));
        assertEquals(filter, rules.get(jdGoods).getEsFilter());
        // Goods with source other have no rule, so an empty filter is expected rather than a
        // missing entry.
        assertTrue(rules.get(otherGoods).getEsFilter().isEmpty());
    }

    @Test
    void logsGoodsAboveTheMonitorLimit() {
        save("pmm_goodsmonitorrule", "goodspool_id", 61L, "pricelimit", BigDecimal.ONE);
        IPmmGoodsMonitorRuleService service = new PmmGoodsMonitorRuleServiceImpl();
        // Pool 61 has limit 1: g1 at 10 exceeds it, g2 at 1 only equals it, and pool 62 of g3 has
        // no rule, so only g1 should be logged.
        service.batchInvokeMonitorRule(asList(new MonitorRuleServiceParam("g1", 61L, BigDecimal.TEN),
                new MonitorRuleServiceParam("g2", 61L, BigDecimal.ONE), new MonitorRuleServiceParam("g3", 62L, BigDecimal.TEN)));
        // Concatenating the goods ids of every matching log checks that exactly one log, for g1,
        // exists.
        assertEquals("g1", service.queryMonitorLogsByGoods(asList("g1", "g2", "g3"), asList(61L, 62L)).stream()
                .map(log -> log.getGoodsId()).reduce("", String::concat));
    }

    @Test
    void updatesEcAdmitWithJdToken() {
        DynamicObject ecAdmit = save("pmm_ecadmit");
        EcInitResultManager resultManager = new EcInitResultManager();
        // Each call parses fresh arguments with the given password and runs a new action on the
        // same record and sub-task 1, sharing one result manager.
        Consumer<String> update = pwd -> new EcAdmitDataUpdateAction().execute(new EcInitializeContext(JSON.parseObject(
                "{platform:'jd',clientId:'client',secretId:'secret',userAccount:'buyer',userPwd:'" + pwd + "'}",
                EcInitializeArgs.class, Feature.SupportNonPublicField), ecAdmit.getLong("id"), false), resultManager, 1L);
        update.accept("pwd");
        assertEquals("2", resultManager.getEcInitResult().getDetailStatus(1L));
        // The first entry row's expiry is expected in the future; the token helper in use sets it
        // a year ahead.
        assertTrue(ecAdmit.getDynamicObjectCollection("entryentity").get(0).getLong("uneffectualdate") > System.currentTimeMillis());
        // A blank password makes the token helper report failure, and with ignoreException false
        // the action is expected to throw.
        assertThrows(KDBizException.class, () -> update.accept(""));
    }
}
