// Stand-in for Minecraft's Villager: a mob with villager data (unemployed, level 1, at first).
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Villager extends Mob {

    private VillagerData villagerData = new VillagerData(new Holder<>(VillagerProfession.NONE), 1);

    public Villager(Level level) {
        super(EntityTypes.VILLAGER, level);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData villagerData) {
        this.villagerData = villagerData;
    }
}
