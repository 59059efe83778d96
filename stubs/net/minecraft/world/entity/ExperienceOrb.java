// Stand-in for Minecraft's ExperienceOrb: a dropped orb of experience.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class ExperienceOrb extends Entity {

    public ExperienceOrb(Level level, double x, double y, double z) {
        super(EntityTypes.EXPERIENCE_ORB, level);
        setPos(x, y, z);
    }
}
