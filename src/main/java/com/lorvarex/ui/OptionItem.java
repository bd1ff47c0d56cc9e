/*
 * Holds a display label, an arbitrary value and whether the option is selected.
 */
package com.lorvarex.ui;

public class OptionItem {

    public String label;
    public boolean selected;
    public Object value;

    public OptionItem(String label, Object value, boolean selected) {
        this.label = label;
        this.value = value;
        this.selected = selected;
    }

}
