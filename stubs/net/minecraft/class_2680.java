// Minecraft stand-in: BlockState, the state of one block.
package net.minecraft;

public class class_2680 {
	final class_2248 block;

	class_2680(class_2248 block) {
		this.block = block;
	}

	public boolean method_26215() {
		return block == class_2246.field_10124;
	}

	public boolean method_27852(class_2248 block) {
		return this.block == block;
	}

	/**
	 * Ignores both arguments and gives only full or empty.
	 */
	public class_265 method_26220(class_1922 world, class_2338 pos) {
		return new class_265(!block.solid);
	}
}
