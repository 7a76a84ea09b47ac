/*
 * Stops the player from walking off a dangerous ledge by forcing the field_1832 key binding down.
 * Each tick, tick turns the held movement keys into a world direction and samples the ground just
 * ahead. If nothing supports the next step and the drop below is judged dangerous, it zeroes
 * horizontal velocity, cancels sprint and starts a hold. The hold, tracked by edgeGuardActive and
 * edgeGuardForcingShift, lasts until one of these happens: jump is pressed, a new physical Shift
 * press, isHoldingBlockOrWater becomes true, or the ready conditions fail. The return value says
 * whether the hold applied this tick.
 */
package com.example.wasdmod.client.tweak;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3486;
import net.minecraft.class_3675;
import net.minecraft.class_638;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class EdgeGuardTweak {
	/**
	 * This is the fall height in blocks at or above which a landing counts as dangerous. For
	 * example, feet at 70.0 over a solid block at y=64 land at 65, a fall of 5, so the step is
	 * blocked.
	 */
	private static final int EDGE_GUARD_DROP_THRESHOLD = 5;

	/**
	 * edgeGuardActive marks that a dangerous step was found and keeps the hold on while movement
	 * continues. edgeGuardForcingShift marks that the tweak, not the player, pressed the key, so
	 * stopEdgeGuardHold can release it.
	 */
	private static boolean edgeGuardActive = false;
	private static boolean edgeGuardForcingShift = false;
	/**
	 * This stores the previous tick's raw Shift state, used to spot a new press that cancels the
	 * hold.
	 */
	private static boolean lastPhysicalShiftDown = false;

	public static boolean tick(class_310 client) {
		if (client.field_1724 == null) {
			return false;
		}

		if (client.field_1687 == null) {
			return false;
		}

		boolean blockedByEdgeGuard = false;
		class_243 moveDir = getMovementDirection(client);
		boolean physicalShiftDown = isPhysicalShiftDown(client);
		// The stored state updates before any branch, so the press edge is measured every tick,
		// including ticks where the guard is bypassed.
		boolean physicalShiftJustPressed = physicalShiftDown && !lastPhysicalShiftDown;
		lastPhysicalShiftDown = physicalShiftDown;

		boolean holdingBlockOrWater = isHoldingBlockOrWater(client);
		// While isHoldingBlockOrWater is true, any hold is released and no detection runs.
		if (holdingBlockOrWater) {
			if (edgeGuardForcingShift || edgeGuardActive) {
				stopEdgeGuardHold(client);
			}
		} else {
			// The key is re-pressed every tick while forcing, before the jump and Shift checks
			// below get a chance to clear it.
			if (edgeGuardForcingShift) {
				client.field_1690.field_1832.method_23481(true);
				client.field_1724.method_5660(true);
			}

			if (edgeGuardActive && client.field_1690.field_1903.method_1434()) {
				stopEdgeGuardHold(client);
			}

			if (edgeGuardActive && physicalShiftJustPressed) {
				stopEdgeGuardHold(client);
			}

			// Ready needs four things: the toggle on, some movement key held, method_24828 true,
			// and both method_68878 and field_7479 false. If any fails, an existing hold ends.
			boolean edgeGuardReady = TweakState.edgeGuardEnabled
				&& moveDir != null
				&& client.field_1724.method_24828()
				&& !client.field_1724.method_68878()
				&& !client.field_1724.method_31549().field_7479;

			if (edgeGuardReady) {
				// Ground detection runs only while not already active. Once active, the else
				// branch keeps the hold without re-checking the ground, so only a release
				// condition ends it.
				if (!edgeGuardActive && shouldBlockDangerousStep(
					client.field_1724.method_5829(),
					client.field_1724.method_19538(),
					moveDir
				)) {
					// Vertical velocity field_1351 is kept, but both horizontal parts are zeroed,
					// so this tick's motion toward the edge stops.
					client.field_1724.method_18800(0.0, client.field_1724.method_18798().field_1351, 0.0);
					client.field_1724.method_5728(false);
					client.field_1690.field_1832.method_23481(true);
					client.field_1724.method_5660(true);
					edgeGuardForcingShift = true;
					blockedByEdgeGuard = true;
					edgeGuardActive = true;
					client.field_1724.method_7353(class_2561.method_43470("Edge Guard triggered"), true);
				} else if (edgeGuardActive) {
					client.field_1690.field_1832.method_23481(true);
					client.field_1724.method_5660(true);
					edgeGuardForcingShift = true;
					blockedByEdgeGuard = true;
				}
			} else if (edgeGuardForcingShift || edgeGuardActive) {
				stopEdgeGuardHold(client);
			}
		}

		return blockedByEdgeGuard;
	}

	// Samples the ground just ahead of the player at the center and both sides of the hitbox.
	private static boolean shouldBlockDangerousStep(
		class_238 box,
		class_243 playerPos,
		class_243 moveDir
	) {
		class_638 world = class_310.method_1551().field_1687;
		if (world == null) {
			return false;
		}

		// side is dir turned 90 degrees in the horizontal plane, so dir (0,0,1) gives side
		// (-1,0,0).
		class_243 dir = moveDir.method_1029();
		class_243 side = new class_243(-dir.field_1350, 0.0, dir.field_1352);
		// The probes sit 0.31 ahead of the position and at 48% of the box width to each side, just
		// below the box bottom. For example, a 0.6-wide box gives halfWidth 0.288.
		double checkDistance = 0.31;
		double halfWidth = (box.field_1320 - box.field_1323) * 0.48;
		double sampleY = box.field_1322 - 0.05;

		class_243 centerFront = new class_243(
			playerPos.field_1352 + dir.field_1352 * checkDistance,
			sampleY,
			playerPos.field_1350 + dir.field_1350 * checkDistance
		);
		class_243 leftFront = centerFront.method_1031(side.field_1352 * halfWidth, 0.0, side.field_1350 * halfWidth);
		class_243 rightFront = centerFront.method_1031(-side.field_1352 * halfWidth, 0.0, -side.field_1350 * halfWidth);

		boolean centerSupported = hasImmediateSupportBelow(centerFront.field_1352, centerFront.field_1350, sampleY);
		boolean leftSupported = hasImmediateSupportBelow(leftFront.field_1352, leftFront.field_1350, sampleY);
		boolean rightSupported = hasImmediateSupportBelow(rightFront.field_1352, rightFront.field_1350, sampleY);
		// One supported sample is enough to allow the step. Only when all three are unsupported is
		// the drop scanned, and only under the center point.
		if (centerSupported || leftSupported || rightSupported) {
			return false;
		}

		return isDangerousDropBelow(centerFront.field_1352, centerFront.field_1350, playerPos.field_1351);
	}

	private static boolean hasImmediateSupportBelow(double x, double z, double sampleY) {
		class_638 world = class_310.method_1551().field_1687;
		if (world == null) {
			return false;
		}

		// The block containing sampleY is checked, so sampleY 63.95 tests y=63. Support means
		// method_26220 returns a non-empty shape.
		class_2338 pos = class_2338.method_49637(x, Math.floor(sampleY), z);
		class_2680 state = world.method_8320(pos);
		return !state.method_26220(world, pos).method_1110();
	}

	// Scans up to 16 blocks down; lava or an unknown bottom counts as dangerous.
	private static boolean isDangerousDropBelow(double x, double z, double feetY) {
		class_638 world = class_310.method_1551().field_1687;
		if (world == null) {
			return false;
		}

		// The scan starts 0.10 below the feet: feet at 64.0 give startY 63, and the loop checks
		// down to y=47.
		int startY = (int) Math.floor(feetY - 0.10);
		for (int y = startY; y >= startY - 16; y--) {
			class_2338 pos = class_2338.method_49637(x, y, z);

			// The order decides the result. The first fluid tag returns dangerous, while the
			// second fluid tag and isSafeLandingBlock return safe. Only then does a solid shape
			// decide by fall distance.
			if (world.method_8316(pos).method_15767(class_3486.field_15518)) {
				return true;
			}

			if (world.method_8316(pos).method_15767(class_3486.field_15517)) {
				return false;
			}

			class_2680 state = world.method_8320(pos);
			if (isSafeLandingBlock(state)) {
				return false;
			}

			if (!state.method_26220(world, pos).method_1110()) {
				// The landing height is the top of the solid block, so feet at 70.0 over y=65 give
				// a fall of 4, under the threshold, which is safe.
				double landingY = y + 1.0;
				double fallDistance = feetY - landingY;
				return fallDistance >= EDGE_GUARD_DROP_THRESHOLD;
			}
		}

		// If nothing stopped the scan in all 17 checked blocks, the drop counts as dangerous.
		return true;
	}

	/**
	 * A fixed set of three blocks is checked with method_27852, and any match ends the scan as a
	 * safe landing.
	 */
	private static boolean isSafeLandingBlock(class_2680 state) {
		if (state.method_27852(class_2246.field_10030)) {
			return true;
		}

		if (state.method_27852(class_2246.field_10359)) {
			return true;
		}

		if (state.method_27852(class_2246.field_27879)) {
			return true;
		}

		return false;
	}

	private static void stopEdgeGuardHold(class_310 client) {
		client.field_1690.field_1832.method_23481(false);
		client.field_1724.method_5660(false);
		edgeGuardForcingShift = false;
		edgeGuardActive = false;
	}

	private static boolean isPhysicalShiftDown(class_310 client) {
		// Raw GLFW key state is read from the window, not the key binding, so the binding this
		// tweak forces down never looks like a player press.
		long window = client.method_22683().method_4490();
		boolean leftShift = class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_SHIFT);
		boolean rightShift = class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_SHIFT);
		return leftShift || rightShift;
	}

	private static boolean isHoldingBlockOrWater(class_310 client) {
		class_1792 mainItem = client.field_1724.method_6047().method_7909();
		class_1792 offItem = client.field_1724.method_6079().method_7909();

		boolean mainIsBlock = mainItem instanceof class_1747;
		boolean offIsBlock = offItem instanceof class_1747;
		boolean mainIsWaterBucket = mainItem == class_1802.field_8705;
		boolean offIsWaterBucket = offItem == class_1802.field_8705;
		return mainIsBlock || offIsBlock || mainIsWaterBucket || offIsWaterBucket;
	}

	/**
	 * Turns held keys into a unit horizontal vector from the yaw: forward maps to (-sin, cos) and
	 * strafe to (cos, sin). For example, yaw 0 with forward gives (0,0,1), while opposite keys
	 * cancel to zero and return null.
	 */
	private static class_243 getMovementDirection(class_310 client) {
		double forward = 0.0;
		double strafe = 0.0;

		if (client.field_1690.field_1894.method_1434()) {
			forward += 1.0;
		}
		if (client.field_1690.field_1881.method_1434()) {
			forward -= 1.0;
		}
		if (client.field_1690.field_1913.method_1434()) {
			strafe += 1.0;
		}
		if (client.field_1690.field_1849.method_1434()) {
			strafe -= 1.0;
		}

		if (forward == 0.0 && strafe == 0.0) {
			return null;
		}

		float yaw = client.field_1724.method_36454();
		double radians = Math.toRadians(yaw);
		double sin = Math.sin(radians);
		double cos = Math.cos(radians);

		double x = (-sin * forward) + (cos * strafe);
		double z = (cos * forward) + (sin * strafe);

		class_243 dir = new class_243(x, 0.0, z);
		if (dir.method_1027() == 0.0) {
			return null;
		}

		return dir.method_1029();
	}
}
