// Minecraft stand-in: MinecraftClient. One instance with a window, options, a world, a player and a screen.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
	private static class_310 instance;

	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public class_437 field_1755;
	public class_636 field_1761;
	public class_239 field_1765;
	private final class_1041 window;

	public class_310(class_1041 window) {
		this.window = window;
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public class_1041 method_22683() {
		return window;
	}

	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.method_25423(this, window.width, window.height);
		}
	}

	/** Host side: one client tick. */
	public void method_1574() {
		ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** Host side: the player presses or releases a key or mouse button; every binding on it follows. */
	public void press(class_3675.class_307 type, int code, boolean down) {
		if (type == class_3675.class_307.field_1668) {
			if (down) {
				class_3675.KEYS_DOWN.add(code);
			} else {
				class_3675.KEYS_DOWN.remove(code);
			}
		}
		for (class_304 key : field_1690.allKeys) {
			if (key.type == type && key.code == code) {
				key.method_23481(down);
				if (down) {
					key.timesPressed++;
				}
			}
		}
	}
}
