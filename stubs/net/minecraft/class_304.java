// Minecraft stand-in: KeyBinding, its held state and its count of presses not yet taken.
package net.minecraft;

public class class_304 {
	public final String translationKey;
	public final class_3675.class_307 type;
	public final int code;
	public final String category;
	private boolean pressed;
	int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.type = type;
		this.code = code;
		this.category = category;
	}

	public boolean method_1434() {
		return pressed;
	}

	public void method_23481(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean method_1436() {
		if (timesPressed == 0) {
			return false;
		}
		timesPressed--;
		return true;
	}
}
