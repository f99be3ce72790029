/*
 * Contract for saving goods-to-material pairs and returning the goods id to material id map that
 * was saved.
 */
package kd.scm.pmm.business.service;

import java.util.Map;
import java.util.Set;

import kd.scm.pmm.business.model.product.ProdMatMapping;

public interface ProdMatMappingService {
    Map<Long, Long> saveProdMatMappingWithRes(Set<ProdMatMapping> prodMatMappings);
}
