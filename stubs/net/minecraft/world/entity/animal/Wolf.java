// Stand-in for Minecraft's Wolf (the game is not available here): a tameable wolf that eats meat and keeps its anger time.
package net.minecraft.world.entity.animal;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal implements NeutralMob {
    // the meats the stand-in's Items has
    private static final List<Item> MEAT = List.of(Items.f_42486_, Items.f_42580_, Items.f_42582_, Items.f_42659_, Items.f_42698_);

    private int angerTime;

    public Wolf(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
    }

    // isFood: meat
    @Override
    public boolean m_6898_(ItemStack stack) {
        return MEAT.contains(stack.m_41720_());
    }

    @Override
    public void m_7870_(int ticks) {
        angerTime = ticks;
    }

    // getRemainingPersistentAngerTime
    public int m_6784_() {
        return angerTime;
    }
}
