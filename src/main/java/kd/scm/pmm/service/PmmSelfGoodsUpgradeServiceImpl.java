/*
 * Runs the self-goods upgrade for a given date by passing it to a PmmSelfGoodsUpgradeService
 * created for each call.
 */
package kd.scm.pmm.service;

import java.util.Date;

import kd.scm.pmm.business.service.PmmSelfGoodsUpgradeService;

public class PmmSelfGoodsUpgradeServiceImpl implements IPmmSelfGoodsUpgradeService {

    @Override
    public void selfGoodsUpgradeExecuteService(Date date) {
        PmmSelfGoodsUpgradeService pmmSelfGoodsUpgradeService = new PmmSelfGoodsUpgradeService();
        pmmSelfGoodsUpgradeService.selfGoodsUpgradeExecuteService(date);
    }
}
