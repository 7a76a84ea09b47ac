// Minecraft stand-in: LivingEntity, with hands, item use and climbing.
package net.minecraft;

public class class_1309 extends class_1297 {
	public class_1799 offHand = class_1799.EMPTY;
	public boolean usingItem;
	public boolean climbing;

	public class_1799 method_6047() {
		return class_1799.EMPTY;
	}

	public class_1799 method_6079() {
		return offHand;
	}

	public boolean method_6115() {
		return usingItem;
	}

	public boolean method_6101() {
		return climbing;
	}
}
