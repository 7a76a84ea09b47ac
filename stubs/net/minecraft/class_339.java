// Minecraft stand-in: ClickableWidget, a box with a message.
package net.minecraft;

/**
 * Takes no clicks, unlike Minecraft's widget, which acts on a left click inside its box.
 */
public abstract class class_339 implements class_364, class_4068, class_6379 {
	public final int x;
	public final int y;
	public final int width;
	public final int height;
	private class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public class_2561 method_25369() {
		return message;
	}

	public void method_25355(class_2561 message) {
		this.message = message;
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		context.drawn.add(String.format("button \"%s\" at (%d, %d), %dx%d", message.getString(), x, y, width, height));
	}
}
