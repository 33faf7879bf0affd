// Stand-in for Minecraft's ArmorItem (the game is not available here): a piece of armour with its material and defense points.
package net.minecraft.world.item;

public class ArmorItem extends Item {
    private final ArmorMaterial material;
    private final int defense;

    public ArmorItem(String id, ArmorMaterial material, int defense, int maxDamage) {
        super(id, maxDamage, null);
        this.material = material;
        this.defense = defense;
    }

    // getMaterial
    public ArmorMaterial m_40401_() {
        return material;
    }

    // getDefense: the armour points it adds while worn
    public int m_40404_() {
        return defense;
    }
}
