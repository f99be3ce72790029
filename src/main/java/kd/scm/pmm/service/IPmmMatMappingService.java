/*
 * Contract for syncing goods-to-material pairs, listing material ids per goods category, and
 * resolving material ids for goods described by key-value argument maps.
 */
package kd.scm.pmm.service;

import java.util.List;
import java.util.Map;

public interface IPmmMatMappingService {
    Map<Long, Long> syncProdMaterialMapping(Map<Long, Long> goodsIdMaterialIdMap);

    Map<Long, List<Long>> getMaterialIdsByGoodsCategoryMapping(Long goodsCategoryId);

    Map<Long, Long> queryProdMaterialMapping(List<Map<String,Object>> goodsMappingArgs);
}
