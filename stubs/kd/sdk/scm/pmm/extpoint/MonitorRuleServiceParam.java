// Stand-in for the SDK.
package kd.sdk.scm.pmm.extpoint;

import java.math.BigDecimal;

public class MonitorRuleServiceParam {
    private final String goodsId;
    private final Long goodsPoolId;
    private final BigDecimal price;

    public MonitorRuleServiceParam(String goodsId, Long goodsPoolId, BigDecimal price) {
        this.goodsId = goodsId;
        this.goodsPoolId = goodsPoolId;
        this.price = price;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public Long getGoodsPoolId() {
        return goodsPoolId;
    }

    public BigDecimal getPrice() {
        return price;
    }
}
