package com.zenmerix.mp.models;

import java.io.Serializable;

/**
 * The "patientInfo" part of a prescription reply. Nothing reads its fields yet; it is
 * Serializable because PrescriptionData holds it.
 */
public class PrescPatientInfo implements Serializable {
}
