package com.zenmerix.mp.models;

/**
 * Holder of the paste (膏方) accessory type; only the accessory itself is used so far.
 */
public class PrescPasteModel {

    /**
     * An accessory (sugar, honey, ...) added to a paste.
     */
    public static class AddedAccessory {

        private String title;
        /**
         * Grams as text; "0" means an appropriate amount.
         */
        private String weight;

        public String getTitle() {
            return title;
        }

        public String getWeight() {
            return weight;
        }
    }
}
