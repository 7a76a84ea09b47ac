// Minecraft stand-in: ItemStack, an item and its damage.
package net.minecraft;

public class class_1799 {
	public static final class_1799 EMPTY = new class_1799(new class_1792());
	private final class_1792 item;
	public int damage;

	public class_1799(class_1792 item) {
		this.item = item;
	}

	public class_1792 method_7909() {
		return item;
	}

	/**
	 * Only the shared EMPTY counts as empty here, while Minecraft also counts air or a zero count.
	 */
	public boolean method_7960() {
		return this == EMPTY;
	}

	public boolean method_31573(class_6862<class_1792> tag) {
		return item.tags.contains(tag);
	}

	public boolean method_7951(class_2680 state) {
		return item.suitableFor.contains(state.block);
	}

	public float method_7924(class_2680 state) {
		return item.speeds.getOrDefault(state.block, 1.0F);
	}

	public boolean method_7963() {
		return item.maxDamage > 0;
	}

	public int method_7936() {
		return item.maxDamage;
	}

	public int method_7919() {
		return damage;
	}
}
