// Stand-in for Minecraft's ItemEntity (the game is not available here): a dropped item stack with its age, thrower and pickup delay.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;

public class ItemEntity extends Entity {
    public static final EntityType<ItemEntity> TYPE = new EntityType<>("minecraft:item", ItemEntity::new);

    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private Entity owner;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    // The game also draws a random sideways motion here; the stand-in draws nothing and keeps only the upward 0.2
    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        this(TYPE, level);
        m_6034_(x, y, z);
        m_20334_(0.0, 0.2, 0.0);
        this.item = item;
    }

    public ItemStack m_32055_() {
        return item;
    }

    public void m_32045_(ItemStack item) {
        this.item = item;
    }

    public int m_32059_() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    // getOwner: the entity that threw it, or null
    public Entity m_19749_() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    // setPickUpDelay: ticks before a player may take it
    public void m_32010_(int ticks) {
        pickupDelay = ticks;
    }

    // As the game's playerTouch: once the delay is over, Forge's pickup event, then the stack goes into the inventory
    public void playerTouch(Player player) {
        if (pickupDelay > 0 || isRemoved()) return;
        if (MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, this))) return;
        if (player.m_150109_().m_150079_(item)) m_146870_();
    }

    @Override
    public void tick() {
        super.tick();
        age++;
        if (pickupDelay > 0) pickupDelay--;
    }
}
