// Minecraft stand-in: PlayerInventory, the nine hotbar slots and the selected one.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
	public final class_1799[] hotbar = new class_1799[9];
	private int selectedSlot;

	public class_1661() {
		Arrays.fill(hotbar, class_1799.EMPTY);
	}

	public int method_67532() {
		return selectedSlot;
	}

	public void method_61496(int slot) {
		selectedSlot = slot;
	}

	public class_1799 method_5438(int slot) {
		return hotbar[slot];
	}
}
