// Stand-in for Minecraft's AttributeInstance (the game is not available here): one attribute of an entity, a base value without modifiers.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.baseValue = attribute.getDefaultValue();
    }

    public void m_22100_(double value) {
        baseValue = value;
    }

    public double m_22115_() {
        return baseValue;
    }

    // getValue: no modifiers are kept, so it is the base value
    public double m_22135_() {
        return baseValue;
    }
}
