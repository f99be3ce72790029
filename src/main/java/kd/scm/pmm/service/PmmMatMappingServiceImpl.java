/*
 * Maps goods ids to material ids. Mappings can be saved from a given goods-to-material map, or
 * found by category. queryProdMaterialMapping resolves them by looking in two places: first the
 * product-material mapping entity, matched by goods, goods category or purchase type, and then the
 * approved product audit bills tied to protocol numbers. Results from the audit bills are merged
 * last, so they win over mapping results for the same goods.
 */
package kd.scm.pmm.service;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.algo.DataSet;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.scm.pmm.business.model.product.ProdMatMapping;
import kd.scm.pmm.business.service.ProdMatMappingService;
import kd.scm.pmm.business.service.impl.ProdMatMappingServiceImpl;

public class PmmMatMappingServiceImpl implements IPmmMatMappingService {

    @Override
    public Map<Long, Long> syncProdMaterialMapping(Map<Long, Long> goodsIdMaterialIdMap) {
        // Null or empty input returns a fresh empty map and never reaches the mapping service.
        if (goodsIdMaterialIdMap == null || goodsIdMaterialIdMap.isEmpty()) {
            return new HashMap<>();
        }
        // A set of ProdMatMapping is built, one per map entry, and the whole set is saved in one
        // call, which returns the service's result map.
        Set<ProdMatMapping> prodMatMappings = new HashSet<>(goodsIdMaterialIdMap.size());
        for (Map.Entry<Long, Long> entry : goodsIdMaterialIdMap.entrySet()) {
            prodMatMappings.add(new ProdMatMapping(entry.getKey(), entry.getValue()));
        }
        ProdMatMappingService prodMatMappingService = new ProdMatMappingServiceImpl();
        return prodMatMappingService.saveProdMatMappingWithRes(prodMatMappings);
    }

    @Override
    public Map<Long, List<Long>> getMaterialIdsByGoodsCategoryMapping(Long goodsCategoryId) {
        ProdMatMappingServiceImpl prodMatMappingService = new ProdMatMappingServiceImpl();
        return prodMatMappingService.getMaterialIdsByGoodsCategoryMapping(goodsCategoryId);
    }

    @Override
    public Map<Long, Long> queryProdMaterialMapping(List<Map<String,Object>> goodsMappingArgs) {
        // Capacities are four times the number of args (size << 2). The LinkedHashMap keeps goods
        // in the order their results are merged.
        Map<Long, Long> res = new LinkedHashMap<>(goodsMappingArgs.size() << 2);
        List<Long> goodsIds = new ArrayList<>(goodsMappingArgs.size());
        List<String> protocolNos = new ArrayList<>(goodsMappingArgs.size());
        Map<Long, List<Long>> categoryIdToGoodsIdsMap = new HashMap<>(goodsMappingArgs.size() << 2);
        Map<Long, List<Long>> purTypeIdToGoodsIdsMap = new HashMap<>(goodsMappingArgs.size() << 2);
        // Each arg map is read by the keys goodsId, categoryId, purchaseTypeId and protocolNo, and
        // the values must already be Long or String, since they are cast. A protocol number is
        // collected even when the arg has no goods id. Category and purchase type are grouped only
        // for args that have a goods id.
        for (Map<String,Object> arg : goodsMappingArgs) {
            Long goodsId = (Long) arg.get("goodsId");
            Long categoryId = (Long) arg.get("categoryId");
            Long purTypeId = (Long) arg.get("purchaseTypeId");
            String protocolNo = (String) arg.get("protocolNo");
            // 关联寻源协议物料逻辑
            if (StringUtils.isNotBlank(protocolNo)){
                protocolNos.add(protocolNo);
            }
            if (goodsId != null) {
                goodsIds.add(goodsId);
                if (categoryId != null) {
                    List<Long> categoryOfGoodsIds = categoryIdToGoodsIdsMap.computeIfAbsent(categoryId, s -> new ArrayList<>());
                    categoryOfGoodsIds.add(goodsId);
                }
                if (purTypeId != null) {
                    List<Long> purTypeOfGoodsIds = purTypeIdToGoodsIdsMap.computeIfAbsent(purTypeId, s -> new ArrayList<>());
                    purTypeOfGoodsIds.add(goodsId);
                }
            }
        }

        // 从 pmm_prodmatmapping 中根据商品id 、商品类目 、采购分类查询关联的物料
        res.putAll(queryFromProdMatMapping(goodsIds, categoryIdToGoodsIdsMap, purTypeIdToGoodsIdsMap));

        // 从 pmm_prodaudit 中根据商品、协议号查询关联的物料
        res.putAll(queryFromProdAudit(goodsIds, protocolNos));
        // Example: goods 10 and 11 are both in category 5. A mapping row gives goods 11 material
        // 200, and another maps category 5 to 300. That yields {11=200, 10=300}. If an approved
        // audit bill then gives goods 10 material 400, the result is {11=200, 10=400}.
        return res;
    }

    /**
     * Reads pmm_prodaudit bills that contain the goods and reference one of the protocol numbers.
     * The bill must have status C and its entry must have entryresult 1.
     */
    private Map<Long, Long> queryFromProdAudit(List<Long> goodsIds, List<String> protocolNos) {
        Map<Long, Long> res = new HashMap<>(goodsIds.size() << 2);
        QFilter qFilter = new QFilter("entryentity.goods", "in", goodsIds);
        qFilter.and(new QFilter("protocolid.billno", "in", protocolNos));
        qFilter.and(new QFilter("billstatus", "=", "C"));
        qFilter.and(new QFilter("entryentity.entryresult", "=", "1"));
        String selectFields = "entryentity.material.id,entryentity.goods.id,protocolid.billno";
        try (DataSet ds = QueryServiceHelper.queryDataSet(RequestContext.get().getTraceId(), "pmm_prodaudit",
                selectFields, qFilter.toArray(), null)) {
            ds.forEach(row -> {
                long materialId = row.getLong("entryentity.material.id");
                long goodsId = row.getLong("entryentity.goods.id");
                // Entries with no material (id 0) are skipped. If several rows share a goods id,
                // the last row read sets its material.
                if (materialId != 0) {
                    res.put(goodsId, materialId);
                }
            });
        }
        return res;
    }

    /**
     * Builds a goods-to-material map in three stages. Rows with a goods id give direct mappings.
     * Category rows then fill only the goods still unmapped, and purchase-type rows fill whatever
     * is still left. The direct mapping therefore wins over category, and category wins over
     * purchase type.
     */
    private Map<Long, Long> queryFromProdMatMapping(List<Long> goodsIds, Map<Long, List<Long>> categoryIdToGoodsIdsMap,
            Map<Long, List<Long>> purTypeIdToGoodsIdsMap) {
        Map<Long, Long> categoryAndMaterialMap = new HashMap<>(goodsIds.size());
        Map<Long, Long> purTypeAndMaterialMap = new HashMap<>(goodsIds.size());
        Map<Long, Long> res = new HashMap<>();
        // The three conditions are OR-ed, so a row matches on its goods, its category or its
        // purchase type.
        QFilter prodfilters = new QFilter("goods", "in", goodsIds);
        prodfilters.or("category", "in", categoryIdToGoodsIdsMap.keySet());
        prodfilters.or("purchasetype", "in", purTypeIdToGoodsIdsMap.keySet());
        String selectedFields = "goods.id,material.id,category.id,purchasetype.id";
        try (DataSet prodMappingDs = QueryServiceHelper.queryDataSet(RequestContext.get().getTraceId(), "pmm_prodmatmapping",
                selectedFields, new QFilter[] {prodfilters}, "modifytime")) {
            prodMappingDs.forEach(row -> {
                Long goodsId = row.getLong("goods.id");
                Long purchaseTypeId = row.getLong("purchasetype.id");
                Long categoryId = row.getLong("category.id");
                Long materialId = row.getLong("material.id");
                // A zero id means the row has no value in that field, so the row only fills the
                // maps for the fields it does carry.
                if (categoryId != 0) {
                    categoryAndMaterialMap.put(categoryId, materialId);
                }

                if (purchaseTypeId != 0) {
                    purTypeAndMaterialMap.put(purchaseTypeId, materialId);
                }

                if (goodsId != 0) {
                    res.put(goodsId, materialId);
                }
            });
        }
        // Each category material is spread to the requested goods of that category.
        // computeIfAbsent leaves goods that already have a mapping untouched.
        categoryAndMaterialMap.forEach((category, material) -> {
            List<Long> categoryOfGoodsIds = categoryIdToGoodsIdsMap.getOrDefault(category, new ArrayList<>());
            for (Long goodsId : categoryOfGoodsIds) {
                res.computeIfAbsent(goodsId, k -> material);
            }
        });
        // Runs after the category pass, so purchase type only fills goods that neither a direct
        // nor a category mapping covered.
        purTypeAndMaterialMap.forEach((purType, material) -> {
            List<Long> purTypeOfGoodsIds = purTypeIdToGoodsIdsMap.getOrDefault(purType, new ArrayList<>());
            for (Long goodsId : purTypeOfGoodsIds) {
                res.computeIfAbsent(goodsId, k -> material);
            }
        });
        return res;
    }
}
