/*
 * Holds one prescription record as immutable values and implements Java Serializable, so whole
 * instances can be written to and read from object streams.
 */
package com.zenmerix.mp.models

import java.io.Serializable

/**
 * Numeric-looking fields such as price, age and prescTime stay strings, so callers must parse
 * them; only robot is typed as Boolean.
 */
data class Prescribed(
    val age:String,
    val diagnosisId:String,
    val isAllBought:String,
    val isDoctorPay:String,
    val operationType:String,
    val patientId:String,
    val patientName:String,
    val pharmacyName:String,
    val photoPrescId:String,
    val prescTime:String,
    val prescType:String,
    val price:String,
    val sex:String,
    val sortId:String,
    val status:String,
    val statusLabel:String,
    val studentDiagnosisId:String,
    val symptom:String,
    val patientSource:String,
    val topicId:String,
    val sendToWxUrl:String,
    val doctorBuyUrl:String,
    val robot:Boolean,
):Serializable
