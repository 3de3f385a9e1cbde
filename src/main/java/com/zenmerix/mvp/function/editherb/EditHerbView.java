package com.zenmerix.mvp.function.editherb;

public interface EditHerbView {

    /**
     * content is the server's popup message about the pharmacies, or null when there is none.
     */
    void successObtainPharmacies(String content);
}
