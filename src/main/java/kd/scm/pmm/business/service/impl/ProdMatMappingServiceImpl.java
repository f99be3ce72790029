/*
 * Upserts goods-to-material mapping rows. The input pairs become a map keyed by goods id. Existing
 * rows for those goods are loaded and updated, and rows for goods without one are created. All
 * rows get the same modify time and are saved in one call, and the goods-to-material map is
 * returned. A second method lists the material ids of mapping rows for one category.
 */
package kd.scm.pmm.business.service.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.operation.SaveServiceHelper;
import kd.scm.pmm.business.model.product.ProdMatMapping;
import kd.scm.pmm.business.service.ProdMatMappingService;

public class ProdMatMappingServiceImpl implements ProdMatMappingService {

    @Override
    public Map<Long, Long> saveProdMatMappingWithRes(Set<ProdMatMapping> prodMatMappings) {
        Map<Long, Long> res = new HashMap<>();
        // Two pairs with the same goods id collapse to one entry, and whichever comes later in the
        // set's iteration wins. For example, (5,1) and (5,2) give either 5→1 or 5→2.
        prodMatMappings.forEach(mapping -> res.put(mapping.getGoodsId(), mapping.getMaterialId()));
        Map<Long, DynamicObject> rows = new HashMap<>();
        for (DynamicObject row : BusinessDataServiceHelper.load("pmm_prodmatmapping", "goods", new QFilter("goods", "in", res.keySet()).toArray())) {
            // If several rows share a goods id, only the last one loaded is kept and updated.
            rows.put(row.getLong("goods.id"), row);
        }
        // One timestamp is taken so every row in the batch shares it.
        Date now = new Date();
        res.forEach((goodsId, materialId) -> {
            // computeIfAbsent also puts the new row into rows, so the single save below covers
            // both new and updated rows.
            DynamicObject row = rows.computeIfAbsent(goodsId, id -> BusinessDataServiceHelper.newDynamicObject("pmm_prodmatmapping"));
            row.set("goods_id", goodsId);
            row.set("material_id", materialId);
            row.set("modifytime", now);
        });
        SaveServiceHelper.save(rows.values().toArray(new DynamicObject[0]));
        return res;
    }

    public Map<Long, List<Long>> getMaterialIdsByGoodsCategoryMapping(Long goodsCategoryId) {
        // The rows are matched on category only.
        DynamicObject[] rows = BusinessDataServiceHelper.load("pmm_prodmatmapping", "material", new QFilter("category", "=", goodsCategoryId).toArray());
        // The result always has exactly one key, even with no rows, e.g. {81=[]}; the singleton
        // map cannot be modified by callers.
        return Collections.singletonMap(goodsCategoryId, Arrays.stream(rows).map(row -> row.getLong("material.id")).collect(Collectors.toList()));
    }
}
