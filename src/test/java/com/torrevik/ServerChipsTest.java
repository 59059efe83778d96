package com.torrevik;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.InteractionHand.OFF_HAND;
import static net.minecraft.world.entity.EntityTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.TriState;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickBlock;
import net.neoforged.neoforge.event.level.BlockGrowFeatureEvent;
import net.neoforged.neoforge.event.level.block.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;

/** The server chips, each driven through the booted mod by the game event it listens to. */
class ServerChipsTest extends ModTest {

    static final BlockPos AT = new BlockPos(0, 64, 0);

    /** A player standing at AT (feet) in a fresh overworld. */
    static Player player() {
        Level level = new ServerLevel(Level.OVERWORLD);
        Player p = new Player(level);
        p.setPos(0.5, 64, 0.5);
        level.addFreshEntity(p);
        return p;
    }

    static void tick(Player p, int tickCount) {
        p.tickCount = tickCount;
        post(new PlayerTickEvent.Post(p));
    }

    static int drops(Level level) {
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(-9, 50, -9, 9, 80, 9)).size();
    }

    static BlockState aged(Block block, Property<Integer> age, int value) {
        return block.defaultBlockState().setValue(age, value);
    }

    /** Right-clicks AT set to the state (a harvest cancels with SUCCESS and drops an item), returns AT's state after. */
    static BlockState click(Player p, BlockState state, InteractionHand hand, boolean harvests) {
        p.level().setBlock(AT, state, 3);
        int before = drops(p.level());
        RightClickBlock e = post(new RightClickBlock(p, hand, AT));
        assertEquals(harvests, e.isCanceled());
        assertEquals(harvests ? InteractionResult.SUCCESS : InteractionResult.PASS, e.getCancellationResult());
        assertEquals(before + (harvests ? 1 : 0), drops(p.level()));
        if (!harvests) assertEquals(state, p.level().getBlockState(AT));
        return p.level().getBlockState(AT);
    }

    @Test
    void rightClickHarvestBreaksRipeCropsAndReplantsFromASeed() {
        Player p = player();
        Inventory inv = p.getInventory();
        BlockState wheat7 = aged(Blocks.WHEAT, CropBlock.AGE, 7), wheat0 = aged(Blocks.WHEAT, CropBlock.AGE, 0);
        inv.setItem(4, new ItemStack(Items.WHEAT_SEEDS, 2));
        inv.setItem(5, new ItemStack(Items.NETHER_WART));
        inv.setItem(6, new ItemStack(Items.SWEET_BERRIES));
        inv.setItem(7, new ItemStack(Items.COCOA_BEANS));
        assertEquals(wheat0, click(p, wheat7, MAIN_HAND, true));
        assertEquals(1, inv.getItem(4).getCount());
        inv.setItem(4, ItemStack.EMPTY);
        assertTrue(click(p, wheat7, MAIN_HAND, true).isAir(), "no seed, no replant");
        assertEquals(aged(Blocks.NETHER_WART, NetherWartBlock.AGE, 0),
                click(p, aged(Blocks.NETHER_WART, NetherWartBlock.AGE, 3), MAIN_HAND, true));
        assertTrue(inv.getItem(5).isEmpty());
        assertTrue(click(p, aged(Blocks.SWEET_BERRY_BUSH, SweetBerryBushBlock.AGE, 3), MAIN_HAND, true).isAir());
        assertTrue(click(p, aged(Blocks.COCOA, CocoaBlock.AGE, 2), MAIN_HAND, true).isAir());
        assertFalse(inv.getItem(6).isEmpty() || inv.getItem(7).isEmpty(), "berries and cocoa take nothing");
        inv.setItem(4, new ItemStack(Items.WHEAT_SEEDS, 2));
        p.setGameMode(GameType.CREATIVE);
        assertEquals(wheat0, click(p, wheat7, MAIN_HAND, true));
        assertEquals(2, inv.getItem(4).getCount(), "infinite materials take no seed");
        click(p, aged(Blocks.WHEAT, CropBlock.AGE, 6), MAIN_HAND, false);
        click(p, wheat7, OFF_HAND, false);
        p.setShiftKeyDown(true);
        click(p, wheat7, MAIN_HAND, false);
    }

    @Test
    void aBrokenToolIsReplacedByTheSameToolFromAnotherSlot() {
        Player p = player();
        Inventory inv = p.getInventory();
        ItemStack pick = new ItemStack(Items.DIAMOND_PICKAXE);
        inv.setItem(20, pick.copy());
        post(new PlayerDestroyItemEvent(p, pick, OFF_HAND));
        assertTrue(inv.getItem(0).isEmpty());
        post(new PlayerDestroyItemEvent(p, pick, MAIN_HAND));
        assertTrue(inv.getItem(0).is(Items.DIAMOND_PICKAXE));
        assertTrue(inv.getItem(20).isEmpty());
        inv.setItem(0, ItemStack.EMPTY);
        inv.setItem(20, new ItemStack(Items.DIAMOND));
        post(new PlayerDestroyItemEvent(p, new ItemStack(Items.DIAMOND), MAIN_HAND));
        assertTrue(inv.getItem(0).isEmpty(), "not damageable");
    }

    @Test
    void aBedDoesNotSetTheSpawnUnlessForced() {
        Player p = player();
        BlockPos bed = AT.offset(1, 0, 0);
        p.level().setBlock(bed, Blocks.RED_BED.defaultBlockState(), Block.UPDATE_ALL);
        // the game sets a bed's spawn while the player is still awake
        assertTrue(post(new PlayerSetSpawnEvent(p, bed, false)).isCanceled());
        assertFalse(post(new PlayerSetSpawnEvent(p, AT, false)).isCanceled(), "not a bed");
        assertFalse(post(new PlayerSetSpawnEvent(p, null, false)).isCanceled(), "spawn cleared");
        assertFalse(post(new PlayerSetSpawnEvent(p, bed, true)).isCanceled(), "forced");
    }

    /** Near, far and adjacent entities around a player; only the near one is pulled, on every 4th tick. */
    static void assertPulls(String chip, BiFunction<Level, Vec3, Entity> make) {
        chip(chip).setRawEnabled(true);
        chip(chip).setIntSetting(3);
        Player p = player();
        Entity near = make.apply(p.level(), new Vec3(2.5, 64, 0.5));
        Entity far = make.apply(p.level(), new Vec3(5.5, 64, 0.5));
        Entity adjacent = make.apply(p.level(), new Vec3(0.5, 64.7, 0.5));
        List.of(near, far, adjacent).forEach(p.level()::addFreshEntity);
        tick(p, 6);
        assertFalse(near.hurtMarked, "not a 4th tick");
        tick(p, 8);
        Vec3 pull = near.getDeltaMovement();
        assertTrue(near.hurtMarked && pull.x() < 0 && pull.y() > 0 && pull.z() == 0, "pull " + pull);
        List.of(far, adjacent).forEach(e -> assertFalse(e.hurtMarked || e.getDeltaMovement().lengthSqr() > 0));
    }

    @Test
    void xpMagnetPullsOrbsWithinItsRadius() {
        assertPulls("xp_magnet", (l, v) -> new ExperienceOrb(l, v.x(), v.y(), v.z()));
    }

    @Test
    void itemMagnetPullsItemsWithinItsRadius() {
        assertPulls("item_magnet", (l, v) -> new ItemEntity(l, v.x(), v.y(), v.z(), new ItemStack(Items.DIAMOND)));
    }

    @Test
    void aPickupThatFitsWhollyGoesIntoTheBundle() {
        Player p = player();
        ItemStack bundle = new ItemStack(Items.BUNDLE);
        p.getInventory().setItem(9, bundle);
        ItemEntity fits = new ItemEntity(p.level(), 0, 64, 0, new ItemStack(Items.DIAMOND, 10));
        ItemEntity tooMany = new ItemEntity(p.level(), 0, 64, 0, new ItemStack(Items.DIAMOND, 60));
        assertEquals(TriState.FALSE, post(new ItemEntityPickupEvent.Pre(p, fits)).canPickup());
        assertTrue(fits.isRemoved());
        List<ItemStack> held = bundle.get(DataComponents.BUNDLE_CONTENTS).items();
        assertTrue(held.size() == 1 && held.get(0).is(Items.DIAMOND) && held.get(0).getCount() == 10);
        // only 54 more fit: left to the normal pickup, nothing lost
        assertEquals(TriState.DEFAULT, post(new ItemEntityPickupEvent.Pre(p, tooMany)).canPickup());
        assertTrue(tooMany.isAlive());
        assertEquals(60, tooMany.getItem().getCount());
        assertEquals(held, bundle.get(DataComponents.BUNDLE_CONTENTS).items());
    }

    @Test
    void anEmptiedSelectedSlotIsRefilledFromTheInventory() {
        Player p = player();
        Inventory inv = p.getInventory();
        inv.setItem(0, new ItemStack(Items.TORCH, 3));
        inv.setItem(20, new ItemStack(Items.TORCH, 30));
        tick(p, 2);
        inv.setItem(0, ItemStack.EMPTY);
        tick(p, 3);
        assertTrue(inv.getItem(0).isEmpty(), "odd tick");
        tick(p, 4);
        assertTrue(inv.getItem(0).is(Items.TORCH) && inv.getItem(0).getCount() == 30);
        assertTrue(inv.getItem(20).isEmpty());
        inv.setItem(20, new ItemStack(Items.TORCH, 30));
        inv.setSelectedSlot(1);
        tick(p, 6);
        tick(p, 8);
        assertTrue(inv.getItem(1).isEmpty(), "switched to an empty slot");
    }

    @Test
    void xpIsKeptThroughDeath() {
        chip("xp_keep_on_death").setRawEnabled(true);
        Player old = player();
        old.experienceLevel = 12;
        old.totalExperience = 345;
        old.experienceProgress = 0.5F;
        post(new LivingDeathEvent(old));
        assertTrue(post(new LivingExperienceDropEvent(old)).isCanceled(), "no orbs beside the kept experience");
        assertFalse(post(new LivingExperienceDropEvent(new Mob(ZOMBIE, old.level()))).isCanceled(), "a mob's orbs");
        Player fresh = new Player(old.level());
        post(new PlayerEvent.Clone(fresh, old, true));
        assertEquals(List.of(12, 345, 0.5F), List.of(fresh.experienceLevel, fresh.totalExperience, fresh.experienceProgress));
    }

    @Test
    void breakingALogDestroysTheNaturalLeavesInTheBox() {
        chip("fast_leaf_decay").setIntSetting(2);
        Player p = player();
        Level l = p.level();
        BlockState leaves = Blocks.OAK_LEAVES.defaultBlockState();
        BlockPos corner = AT.offset(2, -2, 2), outside = AT.offset(0, 3, 0), persistent = AT.offset(-1, 0, 0);
        l.setBlock(corner, leaves, 3);
        l.setBlock(outside, leaves, 3);
        l.setBlock(persistent, leaves.setValue(LeavesBlock.PERSISTENT, true), 3);
        post(new BreakBlockEvent(l, AT, Blocks.STONE.defaultBlockState(), p));
        assertFalse(l.getBlockState(corner).isAir(), "not a log");
        post(new BreakBlockEvent(l, AT, Blocks.OAK_LOG.defaultBlockState(), p));
        assertTrue(l.getBlockState(corner).isAir());
        assertFalse(l.getBlockState(outside).isAir() || l.getBlockState(persistent).isAir());
    }

    static boolean canGrief(EntityType type) {
        return post(new EntityMobGriefingEvent(new Mob(type, player().level()))).canGrief();
    }

    @Test
    void griefingChipsStopTheirMobs() {
        assertFalse(canGrief(CREEPER) || canGrief(ENDERMAN));
        assertTrue(canGrief(COW) && canGrief(SHEEP));
        chip("no_sheep_eat").setRawEnabled(true);
        assertFalse(canGrief(SHEEP));
    }

    static boolean spawnCancelled(EntityType type) {
        return post(new FinalizeSpawnEvent(new Mob(type, player().level()))).isSpawnCancelled();
    }

    static boolean joinCancelled(EntityType type) {
        return post(new EntityJoinLevelEvent(new Mob(type, player().level()))).isCanceled();
    }

    @Test
    void spawnChipsCancelTheirMobs() {
        assertFalse(spawnCancelled(ZOMBIE));
        chip("no_zombie_spawn").setRawEnabled(true);
        assertTrue(spawnCancelled(ZOMBIE));
        assertFalse(spawnCancelled(SKELETON));
        chip("no_monster_spawn").setRawEnabled(true);
        assertTrue(spawnCancelled(SKELETON));
        assertFalse(spawnCancelled(COW));
        assertFalse(joinCancelled(WANDERING_TRADER) || joinCancelled(TRADER_LLAMA));
        chip("no_wandering_trader").setRawEnabled(true);
        chip("no_trader_llama").setRawEnabled(true);
        assertTrue(joinCancelled(WANDERING_TRADER) && joinCancelled(TRADER_LLAMA));
        assertFalse(joinCancelled(COW));
        assertEquals(PlayerSpawnPhantomsEvent.Result.DENY, post(new PlayerSpawnPhantomsEvent(player())).getResult());
        chip("no_phantom_spawn").setRawEnabled(false);
        assertEquals(PlayerSpawnPhantomsEvent.Result.DEFAULT, post(new PlayerSpawnPhantomsEvent(player())).getResult());
    }

    @Test
    void worldCheatsStopGrowthFallDamageHungerAndDrowning() {
        Player p = player();
        List.of("disable_crop_growth", "disable_feature_growth", "no_fall_damage", "no_hunger", "no_drowning")
                .forEach(id -> chip(id).setRawEnabled(true));
        assertEquals(CropGrowEvent.Pre.Result.DO_NOT_GROW, post(new CropGrowEvent.Pre()).getResult());
        assertTrue(post(new BlockGrowFeatureEvent()).isCanceled());
        assertTrue(post(new LivingFallEvent(p)).isCanceled());
        assertFalse(post(new LivingFallEvent(new Mob(ZOMBIE, p.level()))).isCanceled());
        p.getFoodData().setFoodLevel(3);
        p.getFoodData().setSaturation(0);
        p.setAirSupply(10);
        tick(p, 1);
        assertEquals(20, p.getFoodData().getFoodLevel());
        assertEquals(20F, p.getFoodData().getSaturationLevel());
        assertEquals(p.getMaxAirSupply(), p.getAirSupply());
    }

    @Test
    void aDeadPlayerIsToldWhereItDied() {
        Player p = new Player(new ServerLevel(Level.NETHER));
        p.setPos(-6.5, 70, 12.2);
        post(new LivingDeathEvent(p));
        String text = p.getMessages().get(0).getString();
        assertTrue(text.contains("-7, 70, 12") && text.contains("the_nether"), text);
        post(new LivingDeathEvent(new Mob(ZOMBIE, p.level())));
        chip("death_coordinates").setRawEnabled(false);
        post(new LivingDeathEvent(p));
        assertEquals(1, p.getMessages().size());
    }

    /** Ticks a player on stone at AT, with the torches and the block put at pos: was a torch placed (one taken)? */
    static boolean lights(int torches, int tickCount, BlockPos pos, Block block) {
        Player p = player();
        p.level().setBlock(AT.below(), Blocks.STONE.defaultBlockState(), 3);
        p.level().setBlock(pos, block.defaultBlockState(), 3);
        p.getInventory().setItem(3, new ItemStack(Items.TORCH, torches));
        tick(p, tickCount);
        boolean placed = p.level().getBlockState(AT).getBlock() == Blocks.TORCH;
        assertEquals(placed ? torches - 1 : torches, p.getInventory().getItem(3).getCount());
        return placed;
    }

    @Test
    void autoLightPlacesATorchInTheDark() {
        chip("auto_light").setRawEnabled(true);
        BlockPos near = AT.offset(2, 0, 0);
        assertTrue(lights(5, 10, near, Blocks.AIR));
        assertFalse(lights(5, 5, near, Blocks.AIR), "not a 10th tick");
        assertFalse(lights(0, 10, near, Blocks.AIR), "no torch");
        assertFalse(lights(5, 10, AT, Blocks.WHEAT), "feet not in air");
        assertFalse(lights(5, 10, AT.below(), Blocks.AIR), "nothing to stand on");
        assertFalse(lights(5, 10, near, Blocks.TORCH), "light 12 is enough");
        chip("auto_light").setIntSetting(13);
        assertTrue(lights(5, 10, near, Blocks.TORCH));
    }
}
