package com.zenmerix.mp.models;

/**
 * Data of v2/doctor/presc/checkPasteCondition. No screen reads its fields yet, so Gson fills
 * nothing here.
 */
public class CheckPasteModel {
}
