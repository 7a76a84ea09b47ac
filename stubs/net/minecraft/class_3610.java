// Minecraft stand-in: FluidState, the fluid tag it belongs to (null when empty).
package net.minecraft;

public class class_3610 {
	private final class_6862<class_3611> tag;

	class_3610(class_6862<class_3611> tag) {
		this.tag = tag;
	}

	public boolean method_15767(class_6862<class_3611> tag) {
		return tag.equals(this.tag);
	}
}
