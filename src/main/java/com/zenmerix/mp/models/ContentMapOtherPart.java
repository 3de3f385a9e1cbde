package com.zenmerix.mp.models;

import java.io.Serializable;

/**
 * One element of "consultParts" in the content map of an "other" consult entry. Nothing reads
 * its fields yet; it is Serializable because ConsultListContent keeps it in its map.
 */
public class ContentMapOtherPart implements Serializable {
}
