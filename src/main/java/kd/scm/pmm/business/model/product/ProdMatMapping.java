/*
 * Immutable pair of a goods id and a material id. Without equals and hashCode, a HashSet of these
 * keeps two pairs with equal ids as separate entries.
 */
package kd.scm.pmm.business.model.product;

public class ProdMatMapping {
    private final Long goodsId;
    private final Long materialId;

    public ProdMatMapping(Long goodsId, Long materialId) {
        this.goodsId = goodsId;
        this.materialId = materialId;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public Long getMaterialId() {
        return materialId;
    }
}
