// Minecraft stand-in: ClientPlayerEntity. Its main hand is the selected hotbar slot.
package net.minecraft;

public class class_746 extends class_1309 {
	public float attackCooldown = 1.0F;
	public boolean spectator;
	public boolean creative;
	private final class_1656 abilities = new class_1656();
	private final class_1661 inventory = new class_1661();
	/** Host side: the last message sent to the action bar. */
	public class_2561 actionBar;

	public float method_7261(float baseTime) {
		return attackCooldown;
	}

	public boolean method_7325() {
		return spectator;
	}

	public boolean method_68878() {
		return creative;
	}

	public class_1656 method_31549() {
		return abilities;
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		if (overlay) {
			actionBar = message;
		}
	}

	@Override
	public class_1799 method_6047() {
		return inventory.method_5438(inventory.method_67532());
	}
}
