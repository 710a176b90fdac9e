// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = StreamCodec.of(
            (buf, stack) -> buf.writeUtf(stack.isEmpty() ? "" : BuiltInRegistries.ITEM.getKey(stack.item).toString()).writeInt(stack.count),
            buf -> new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf())), buf.readInt()));
    private final Item item;
    private int count;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return this.item == null || this.count <= 0; }
    public Item getItem() { return this.item; }
    public int getCount() { return this.isEmpty() ? 0 : this.count; }
    /**
     * Always 64 here; Minecraft takes it from the item, so eggs stack to 16.
     */
    public int getMaxStackSize() { return 64; }
    public void grow(int amount) { this.count += amount; }
    public void shrink(int amount) { this.count -= amount; }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, this.getCount());
        ItemStack part = new ItemStack(this.item, taken);
        this.shrink(taken);
        return part;
    }

    public ItemStack copy() { return this.isEmpty() ? EMPTY : new ItemStack(this.item, this.count); }
    public boolean is(Item other) { return !this.isEmpty() && this.item == other; }
    /**
     * Compares items only; Minecraft also compares data components.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item; }

    public CompoundTag save(Registry<Item> items) {
        CompoundTag tag = new CompoundTag();
        tag.put("id", items.getKey(this.item).toString());
        tag.put("count", this.count);
        return tag;
    }

    public static Optional<ItemStack> parse(Registry<Item> items, CompoundTag tag) {
        Item item = items.get(ResourceLocation.parse(tag.getString("id")));
        return item == null ? Optional.empty() : Optional.of(new ItemStack(item, tag.getInt("count")));
    }
}
