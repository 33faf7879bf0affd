// Stand-in for Minecraft's Player (the game is not available here): a living entity with inventory, food, experience, game mode and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>("minecraft:player", Player::new);

    public record Shown(Component message, boolean overlay) {
    }

    public final List<Shown> shown = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu f_36095_;
    // The open menu; the player's own inventory menu when none is open
    public AbstractContainerMenu f_36096_;
    public int f_36078_;
    public boolean creative;
    public boolean spectator;

    public Player(EntityType<?> type, Level level) {
        super(type, level);
        eyeHeight = 1.62F;
        m_21051_(Attributes.f_22279_).m_22100_(0.1);
        m_21051_(Attributes.f_22281_).m_22100_(1.0);
        f_36095_ = new InventoryMenu(inventory, true, this);
        f_36096_ = f_36095_;
    }

    // displayClientMessage: overlay is the action bar, otherwise chat
    public void m_5661_(Component message, boolean overlay) {
        shown.add(new Shown(message, overlay));
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public void m_36399_(float exhaustion) {
        foodData.addExhaustion(exhaustion);
    }

    // giveExperienceLevels: never below 0
    public void m_6749_(int levels) {
        f_36078_ = Math.max(0, f_36078_ + levels);
    }

    public boolean m_7500_() {
        return creative;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    // The hands are inventory slots: the selected hotbar slot and slot 40
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : 40);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.f_35977_ : 40, stack);
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.f_35975_;
    }

    @Override
    public void setArmor(int slot, ItemStack stack) {
        inventory.f_35975_.set(slot, stack);
    }

    // drop: an item entity at eye height minus 0.3 that no one may take for 40 ticks, added to the level
    // (no random throw motion here)
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(level, m_20185_(), m_146892_().f_82480_ - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        level.m_7967_(item);
        return item;
    }

    // As the game's aiStep: a living player, unless a spectator, touches the items within reach
    @Override
    public void tick() {
        super.tick();
        if (spectator || !m_6084_()) return;
        for (ItemEntity item : level.m_45976_(ItemEntity.class, m_20191_().inflate(1.0, 0.5, 1.0))) item.playerTouch(this);
    }
}
