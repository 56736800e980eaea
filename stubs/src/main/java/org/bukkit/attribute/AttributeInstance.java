// Stand-in for the Bukkit API: no modifiers, so the value is the base value.
package org.bukkit.attribute;

public class AttributeInstance {
    private double value;

    public AttributeInstance(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    public double getBaseValue() {
        return value;
    }

    public void setBaseValue(double value) {
        this.value = value;
    }
}
