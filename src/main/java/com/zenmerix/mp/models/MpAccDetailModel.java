package com.zenmerix.mp.models;

/**
 * Entries of the medical partner account for one period. The reply has the same shape as an
 * income detail (totalMoney and content entries), so MpAccDetailModel.ContentBean is
 * IncomeDetail.ContentBean.
 */
public class MpAccDetailModel extends IncomeDetail {
}
