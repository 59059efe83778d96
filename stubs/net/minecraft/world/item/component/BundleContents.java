// Stand-in for Minecraft's BundleContents: the stacks in a bundle. A stack weighs count / max stack size
// and a bundle holds a weight of 1 (counted here in 64ths).
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.ItemStack;

public final class BundleContents {

    public static final BundleContents EMPTY = new BundleContents(List.of());
    private static final int FULL = 64;

    private final List<ItemStack> items;

    private BundleContents(List<ItemStack> items) {
        this.items = items;
    }

    public List<ItemStack> items() {
        return items;
    }

    public static boolean canItemBeInBundle(ItemStack stack) {
        return !stack.isEmpty() && !(stack.getItem() instanceof BundleItem);
    }

    private static int weightOfOne(ItemStack stack) {
        return FULL / stack.getMaxStackSize();
    }

    public static final class Mutable {
        private final List<ItemStack> items;
        private int weight;

        public Mutable(BundleContents contents) {
            this.items = new ArrayList<>(contents.items);
            this.weight = items.stream().mapToInt(s -> s.getCount() * weightOfOne(s)).sum();
        }

        /** Moves as many items of the stack as fit into the bundle and returns how many it took. */
        public int tryInsert(ItemStack stack) {
            if (!canItemBeInBundle(stack)) {
                return 0;
            }
            int taken = Math.min(stack.getCount(), (FULL - weight) / weightOfOne(stack));
            if (taken <= 0) {
                return 0;
            }
            weight += taken * weightOfOne(stack);
            ItemStack added = stack.split(taken);
            items.stream().filter(s -> s.is(added.getItem())).findFirst().ifPresent(same -> {
                items.remove(same);
                added.setCount(added.getCount() + same.getCount());
            });
            items.add(0, added);
            return taken;
        }

        public BundleContents toImmutable() {
            return new BundleContents(List.copyOf(items));
        }
    }
}
