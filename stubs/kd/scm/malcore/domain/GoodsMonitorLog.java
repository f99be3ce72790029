// Stand-in for the mall core.
package kd.scm.malcore.domain;

public class GoodsMonitorLog {
    private final String goodsId;
    private final Long goodsPoolId;

    public GoodsMonitorLog(String goodsId, Long goodsPoolId) {
        this.goodsId = goodsId;
        this.goodsPoolId = goodsPoolId;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
