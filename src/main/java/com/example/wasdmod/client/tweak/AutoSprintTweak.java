/*
 * Per-tick sprint helper with two modes. In latched auto-run it holds field_1894 and field_1867
 * down, and a rising edge of the passed key state toggles the latch. Otherwise it sets sprint
 * while field_1894 is held and the player checks pass. keysForcedByTweak records that the tweak
 * pressed those keys, so it releases only keys it forced. An open screen releases the forced keys
 * but keeps the latch, so auto-run resumes once the screen closes.
 */
package com.example.wasdmod.client.tweak;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class AutoSprintTweak {
	private static boolean autoRunLocked = false;
	private static boolean toggleKeyWasDown = false;
	private static boolean keysForcedByTweak = false;

	private AutoSprintTweak() {
	}

	public static void tick(class_310 client, boolean toggleKeyDown) {
		if (client == null || client.field_1724 == null || client.field_1690 == null) {
			return;
		}

		if (!TweakState.autoSprintEnabled) {
			disableAutoRun(client);
			// The key is still tracked while the tweak is disabled, so enabling it with the key
			// already held does not count as a new press.
			toggleKeyWasDown = toggleKeyDown;
			return;
		}

		// Only a rising edge counts, so holding the key across many ticks toggles once.
		if (toggleKeyDown && !toggleKeyWasDown) {
			autoRunLocked = !autoRunLocked;
			if (!autoRunLocked) {
				releaseForcedKeys(client);
			}
		}
		toggleKeyWasDown = toggleKeyDown;

		if (client.field_1755 != null) {
			if (keysForcedByTweak) {
				releaseForcedKeys(client);
			}
			return;
		}

		// If method_7325 or method_5715 is true, the latch is cleared for good, not just paused
		// for this tick.
		if (client.field_1724.method_7325() || client.field_1724.method_5715()) {
			disableAutoRun(client);
			return;
		}

		// The keys are re-pressed every tick while latched, and the return skips the plain-sprint
		// path.
		if (autoRunLocked) {
			client.field_1690.field_1894.method_23481(true);
			client.field_1690.field_1867.method_23481(true);
			keysForcedByTweak = true;
			return;
		}

		if (keysForcedByTweak) {
			releaseForcedKeys(client);
		}

		boolean movingForward = client.field_1690.field_1894.method_1434();
		boolean canSprint = !client.field_1724.method_6115()
			&& !client.field_1724.method_5715()
			&& !client.field_1724.field_5976;

		if (movingForward && canSprint) {
			client.field_1724.method_5728(true);
		}
	}

	private static void disableAutoRun(class_310 client) {
		autoRunLocked = false;
		if (keysForcedByTweak) {
			releaseForcedKeys(client);
		}
	}

	private static void releaseForcedKeys(class_310 client) {
		client.field_1690.field_1894.method_23481(false);
		client.field_1690.field_1867.method_23481(false);
		keysForcedByTweak = false;
	}
}
