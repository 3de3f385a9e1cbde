/*
 * Holds one price choice whose text and enabled state are fixed at construction; only the selected
 * flag can change afterwards.
 */
package com.zenmerix.mp.models;

/**
 * One price choice of a follow-up treatment plan, built by the screen.
 */
public class PlanPrice {

    private final String originUnitPrice;
    private boolean selected;
    private final boolean enabled;

    public PlanPrice(String originUnitPrice, boolean selected, boolean enabled) {
        this.originUnitPrice = originUnitPrice;
        this.selected = selected;
        this.enabled = enabled;
    }

    public String getOriginUnitPrice() {
        return originUnitPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Does not look at enabled, so the caller decides whether a disabled price may be selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
