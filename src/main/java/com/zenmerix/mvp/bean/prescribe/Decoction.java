package com.zenmerix.mvp.bean.prescribe;

/**
 * An entry of v2p7/doctor/presc/getDecoctionList. No present code reads a field of it.
 */
public class Decoction {
}
