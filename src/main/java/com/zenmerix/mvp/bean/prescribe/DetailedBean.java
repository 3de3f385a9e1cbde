package com.zenmerix.mvp.bean.prescribe;

import java.util.List;

/**
 * Price breakdown of the herbs of a prescription (prescribe/priceDetail). herbUnit is "gram" or
 * "bag" and decides how each row is priced.
 */
public class DetailedBean {

    private String herbUnit;
    private int totalHerbCount;
    private double totalHerbPrice;
    private List<HerbPricesBean> herbPrices;

    public String getHerbUnit() {
        return herbUnit;
    }

    public int getTotalHerbCount() {
        return totalHerbCount;
    }

    public double getTotalHerbPrice() {
        return totalHerbPrice;
    }

    public List<HerbPricesBean> getHerbPrices() {
        return herbPrices;
    }

    /**
     * One herb row. weight is in the herb's unit, price per that unit; unitToGrams converts the
     * unit to grams; multiPrice is the row total (negative when unknown).
     */
    public static class HerbPricesBean {

        private String title;
        private String weight;
        private String gramWeight;
        private String unit;
        private String price;
        private String multiPrice;
        private double unitToGrams;
        private String bulkUnit;

        public HerbPricesBean(String title, String weight, String gramWeight, String unit, String price,
                              String multiPrice, double unitToGrams, String bulkUnit) {
            this.title = title;
            this.weight = weight;
            this.gramWeight = gramWeight;
            this.unit = unit;
            this.price = price;
            this.multiPrice = multiPrice;
            this.unitToGrams = unitToGrams;
            this.bulkUnit = bulkUnit;
        }

        public String getTitle() {
            return title;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getGramWeight() {
            return gramWeight;
        }

        public String getUnit() {
            return unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMultiPrice() {
            return multiPrice;
        }

        public double getUnitToGrams() {
            return unitToGrams;
        }

        public String getBulkUnit() {
            return bulkUnit;
        }
    }
}
