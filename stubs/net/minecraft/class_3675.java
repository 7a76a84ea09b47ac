// Minecraft stand-in: InputUtil, the physical keyboard state that the host's key presses set.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_3675 {
	static final Set<Integer> KEYS_DOWN = new HashSet<>();

	public static boolean method_15987(long window, int glfwKey) {
		return KEYS_DOWN.contains(glfwKey);
	}

	public enum class_307 {
		field_1668,
		MOUSE
	}
}
