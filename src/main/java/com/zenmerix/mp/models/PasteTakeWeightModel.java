package com.zenmerix.mp.models;

/**
 * Data of prescribe/getPerUseAmountListNew as asked by PasteApi. No screen reads its fields yet,
 * so Gson fills nothing here.
 */
public class PasteTakeWeightModel {
}
