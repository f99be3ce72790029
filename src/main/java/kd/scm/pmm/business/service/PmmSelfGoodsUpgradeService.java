/*
 * Finds self-sourced goods changed at or after the given date that carry a material, and saves
 * their goods-to-material pairs through ProdMatMappingServiceImpl.
 */
package kd.scm.pmm.business.service;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.scm.pmm.business.model.product.ProdMatMapping;
import kd.scm.pmm.business.service.impl.ProdMatMappingServiceImpl;

public class PmmSelfGoodsUpgradeService {

    public void selfGoodsUpgradeExecuteService(Date date) {
        // The comparison is >=, so goods modified exactly at the date are included.
        QFilter filter = new QFilter("source", "=", "self").and(new QFilter("modifytime", ">=", date));
        Set<ProdMatMapping> prodMatMappings = new HashSet<>();
        for (DynamicObject goods : BusinessDataServiceHelper.load("pmm_goods", "id,material", filter.toArray())) {
            long materialId = goods.getLong("material.id");
            // Goods without a material read as 0 and are left out, so they never overwrite an
            // existing mapping.
            if (materialId != 0) {
                prodMatMappings.add(new ProdMatMapping(goods.getLong("id"), materialId));
            }
        }
        new ProdMatMappingServiceImpl().saveProdMatMappingWithRes(prodMatMappings);
    }
}
