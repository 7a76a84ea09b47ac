// Minecraft stand-in: Entity. Plain state set by the host; no physics. The hitbox is 0.6 wide and 1.8 high
// around the position.
package net.minecraft;

public class class_1297 {
	public class_243 pos = new class_243(0.0, 0.0, 0.0);
	public class_243 velocity = new class_243(0.0, 0.0, 0.0);
	public float yaw;
	public float pitch;
	public boolean onGround;
	public boolean sneaking;
	public boolean sprinting;
	public boolean alive = true;
	public boolean field_5976;

	public class_243 method_19538() {
		return pos;
	}

	public class_2338 method_24515() {
		return class_2338.method_49637(pos.field_1352, pos.field_1351, pos.field_1350);
	}

	public final class_238 method_5829() {
		return new class_238(pos.field_1352 - 0.3, pos.field_1351, pos.field_1350 - 0.3, pos.field_1352 + 0.3, pos.field_1351 + 1.8, pos.field_1350 + 0.3);
	}

	public float method_36454() {
		return yaw;
	}

	public float method_36455() {
		return pitch;
	}

	public boolean method_24828() {
		return onGround;
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	public boolean method_5715() {
		return sneaking;
	}

	public void method_5660(boolean sneaking) {
		this.sneaking = sneaking;
	}

	public void method_5728(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/**
	 * A plain flag in this stub, while Minecraft's living entities also need health above zero.
	 */
	public boolean method_5805() {
		return alive;
	}
}
