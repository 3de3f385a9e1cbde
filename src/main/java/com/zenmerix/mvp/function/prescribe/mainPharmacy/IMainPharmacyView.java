/*
 * Notified once a request that changes the main-pharmacy alert setting succeeds.
 */
package com.zenmerix.mvp.function.prescribe.mainPharmacy;

public interface IMainPharmacyView {

    public void successChangeShowMainPharmacy();
}
