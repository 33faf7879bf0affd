// Stand-in for Minecraft's ItemStack (the game is not available here): an item, a count and a tag (damage and enchantments live in the tag).
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

public final class ItemStack {
    // EMPTY
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    // A block stands for its item, as in the game
    public ItemStack(ItemLike item, int count) {
        this.item = item instanceof Block block ? block.asItem() : (Item) item;
        this.count = count;
    }

    // isEmpty
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    // getItem: air for an empty stack
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    // is(item)
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    // getCount
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    // setCount
    public void m_41764_(int count) {
        this.count = count;
    }

    // shrink
    public void m_41774_(int amount) {
        m_41764_(m_41613_() - amount);
    }

    // split: takes up to amount off this stack and returns them as a new stack
    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack part = m_41777_();
        part.m_41764_(taken);
        m_41774_(taken);
        return part;
    }

    // copy, tag included
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    // isDamageableItem
    public boolean m_41763_() {
        return !m_41619_() && item.maxDamage > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    // getMaxDamage
    public int m_41776_() {
        return m_41720_().maxDamage;
    }

    // getDamageValue
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    // setDamageValue
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    // hurtAndBreak: adds damage on the server; when it reaches max damage, onBroken runs and the
    // stack loses one item. No Unbreaking here, so no random draw.
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().m_5776_() || !m_41763_()) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    // hasTag
    public boolean m_41782_() {
        return !m_41619_() && tag != null;
    }

    // getTag (null when there is none)
    public CompoundTag m_41783_() {
        return tag;
    }

    // getOrCreateTag
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    // setTag
    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    // getHoverName: the item's translated name, e.g. item.minecraft.coal
    public Component m_41786_() {
        return Component.m_237115_(m_41720_().descriptionId());
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
