package com.zenmerix.mp.models;

import java.io.Serializable;

/**
 * The "missedHerbs" part of a prescription reply. Nothing reads its fields yet; it is
 * Serializable because Prescription holds it.
 */
public class MissedHerbsModel implements Serializable {
}
