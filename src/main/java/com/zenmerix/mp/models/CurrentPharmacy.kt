/*
 * Pharmacy identified by id and name, with its three herb fields also held as non-null strings.
 */
package com.zenmerix.mp.models

data class CurrentPharmacy(
    val notSaleHerb: String,
    val outOfStockHerb: String,
    val pharmacyId: String,
    val pharmacyName: String,
    val unSupportTypeHerb: String
)
