// Stand-in for Minecraft's LivingEntity (the game is not available here): health from attributes, effects, hands and armour, item use, and hurt with Forge's events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    // Unset health reads as full, so a subclass that sets MAX_HEALTH in its constructor starts full
    private Float health;
    public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private final List<ItemStack> armor = new ArrayList<>(List.of(ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_));
    private InteractionHand usingHand;
    private int ticksUsingItem;
    private boolean fallFlying;
    private DamageSource lastDamageSource;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        for (Attribute a : List.of(Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22281_, Attributes.f_22284_)) {
            attributes.put(a, new AttributeInstance(a));
        }
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public float m_21223_() {
        return health != null ? health : m_21233_();
    }

    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    public float m_21233_() {
        return (float) m_21051_(Attributes.f_22276_).m_22135_();
    }

    public int m_21230_() {
        return (int) Math.floor(m_21051_(Attributes.f_22284_).m_22135_());
    }

    @Override
    public boolean m_6084_() {
        return !isRemoved() && m_21223_() > 0.0F;
    }

    public boolean m_6162_() {
        return false;
    }

    // hurt, as the game with Forge: LivingAttackEvent, LivingHurtEvent (amount may change), LivingDamageEvent,
    // then health drops; at zero LivingDeathEvent and death. Any cancel stops the chain. No armour, no
    // invulnerability ticks. True when health was taken.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (level.m_5776_() || !m_6084_()) return false;
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0.0F) return false;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount());
        if (MinecraftForge.EVENT_BUS.post(damage) || damage.getAmount() <= 0.0F) return false;
        lastDamageSource = source;
        m_21153_(m_21223_() - damage.getAmount());
        if (m_21223_() <= 0.0F) die(source);
        return true;
    }

    // getLastDamageSource: the source of the last hurt that took health
    public DamageSource m_21225_() {
        return lastDamageSource;
    }

    // die: LivingDeathEvent; unless cancelled the entity is taken out of its level (a player stays, dead)
    protected void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (!(this instanceof Player)) m_146870_();
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.m_19544_(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public boolean m_21219_() {
        boolean any = !effects.isEmpty();
        effects.clear();
        return any;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack m_21206_() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    // getArmorSlots: feet, legs, chest, head
    public Iterable<ItemStack> m_6168_() {
        return armor;
    }

    public void setArmor(int slot, ItemStack stack) {
        armor.set(slot, stack);
    }

    // broadcastBreakEvent: the game's entity event 47 (main hand) or 48 (off hand)
    public void m_21190_(InteractionHand hand) {
        level.m_7605_(this, hand == InteractionHand.MAIN_HAND ? (byte) 47 : (byte) 48);
    }

    public void startUsingItem(InteractionHand hand) {
        usingHand = hand;
        ticksUsingItem = 0;
    }

    public boolean m_6117_() {
        return usingHand != null;
    }

    public ItemStack m_21211_() {
        return usingHand != null ? m_21120_(usingHand) : ItemStack.f_41583_;
    }

    public int m_21252_() {
        return usingHand != null ? ticksUsingItem : 0;
    }

    public InteractionHand m_7655_() {
        return usingHand == InteractionHand.OFF_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    public void m_5810_() {
        usingHand = null;
        ticksUsingItem = 0;
    }

    public boolean m_21255_() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    // onClimbable: a ladder or one of the vines at the feet (the game's CLIMBABLE tag, as far as this mod looks)
    public boolean m_6147_() {
        Block block = level.m_8055_(m_20183_()).m_60734_();
        return block instanceof LadderBlock || block == Blocks.f_50191_ || block == Blocks.f_50702_ || block == Blocks.f_50703_
                || block == Blocks.f_50704_ || block == Blocks.f_50653_ || block == Blocks.f_152538_ || block == Blocks.f_152539_;
    }

    @Override
    public void tick() {
        super.tick();
        if (usingHand != null) ticksUsingItem++;
    }
}
