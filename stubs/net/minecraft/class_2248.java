// Minecraft stand-in: Block, with one state, a full or empty collision shape, and the fluid it holds.
package net.minecraft;

public class class_2248 {
	final boolean solid;
	final class_3610 fluidState;
	final class_2680 defaultState = new class_2680(this);

	public class_2248(boolean solid, class_6862<class_3611> fluid) {
		this.solid = solid;
		this.fluidState = new class_3610(fluid);
	}
}
