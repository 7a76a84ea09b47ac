// Minecraft stand-in: GameOptions, the eight vanilla key bindings the mod reads and the game's key list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

public class class_315 {
	public final class_304 field_1894 = movement("key.forward", GLFW.GLFW_KEY_W);
	public final class_304 field_1881 = movement("key.back", GLFW.GLFW_KEY_S);
	public final class_304 field_1913 = movement("key.left", GLFW.GLFW_KEY_A);
	public final class_304 field_1849 = movement("key.right", GLFW.GLFW_KEY_D);
	public final class_304 field_1903 = movement("key.jump", GLFW.GLFW_KEY_SPACE);
	public final class_304 field_1832 = movement("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
	public final class_304 field_1867 = movement("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
	public final class_304 field_1886 = new class_304("key.attack", class_3675.class_307.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, "key.categories.gameplay");
	/** Host side: every binding the game knows, registered mod keys included. */
	public final List<class_304> allKeys = new ArrayList<>(List.of(
		field_1894, field_1881, field_1913, field_1849, field_1903, field_1832, field_1867, field_1886));

	private static class_304 movement(String translationKey, int code) {
		return new class_304(translationKey, class_3675.class_307.field_1668, code, "key.categories.movement");
	}
}
