/*
 * Rewrites villager name tags. Each time a name tag is checked for rendering while the chip is
 * enabled, it tests whether the entity is a villager with a profession. If so, it replaces the tag
 * content with a copy of the original followed by the translated profession and " Lv" plus the
 * level. Other entities and villagers with no profession keep their tag unchanged.
 */
package com.torrevik.client.chips;

import com.torrevik.chip.Chip;
import com.torrevik.chip.ChipCategory;
import com.torrevik.chip.ChipSide;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.common.NeoForge;

/** Appends each villager's profession and level to its name tag. */
public final class VillagerProfessionChip extends Chip {

    public VillagerProfessionChip() {
        super("villager_profession_nametag", ChipCategory.MOBS, ChipSide.CLIENT, true);
    }

    @Override
    public void register(IEventBus modEventBus) {
        NeoForge.EVENT_BUS.addListener(this::onRenderNameTag);
    }

    private void onRenderNameTag(RenderNameTagEvent.CanRender event) {
        if (!enabled()) return;
        if (!(event.getEntity() instanceof Villager v)) return;
        VillagerData data = v.getVillagerData();
        Holder<VillagerProfession> prof = data.profession();
        if (prof.is(VillagerProfession.NONE)) return;
        String profName = prof.unwrapKey()
                .map(k -> k.identifier().getPath())
                .orElse("none");
        // The translation key is built from the profession's registry path: a path of "farmer"
        // gives entity.minecraft.villager.farmer.
        Component profText = Component.translatable("entity.minecraft.villager." + profName);
        // copy() leaves the event's original component unchanged. The result is the name, a space,
        // the profession, then for example " Lv3" for level 3.
        Component appended = event.getContent().copy()
                .append(Component.literal(" "))
                .append(profText)
                .append(Component.literal(" Lv" + data.level()));
        event.setContent(appended);
    }
}
