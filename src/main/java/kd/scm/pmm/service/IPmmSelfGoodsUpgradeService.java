/*
 * Contract for mapping self-sourced goods changed since a date to their materials.
 */
package kd.scm.pmm.service;

import java.util.Date;

public interface IPmmSelfGoodsUpgradeService {
    void selfGoodsUpgradeExecuteService(Date date);
}
