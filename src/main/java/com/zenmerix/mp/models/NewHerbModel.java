/*
 * Holds one herb line with a title, hint, warning, numeric weight and id. Equality and hashing are
 * defined by the id alone, so lists and sets treat entries with the same id as the same herb.
 */
package com.zenmerix.mp.models;

public class NewHerbModel {
    private String hint;
    private String title;
    private String warning;
    private double weight;
    private String herb_id;

    /**
     * Two models with the same herb_id but weights 5.0 and 10.0 are equal. The receiver's herb_id
     * must be set before this is called; a null id on the argument simply gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof  NewHerbModel))
            return false;
        NewHerbModel model = (NewHerbModel)obj;
        return getHerb_id().equals(model.getHerb_id());
    }

    /**
     * Hashes only the id, which keeps it consistent with equals, and maps a null id to 0.
     */
    @Override
    public int hashCode() {
        return herb_id == null ? 0 : herb_id.hashCode();
    }

    public String getHerb_id() {
        return herb_id;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }

    public String getWarning() {
        return warning;
    }

    public double getWeight() {
        return weight;
    }

    public void setHerb_id(String herb_id) {
        this.herb_id = herb_id;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
