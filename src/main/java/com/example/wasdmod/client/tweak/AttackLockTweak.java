package com.example.wasdmod.client.tweak;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3489;
import net.minecraft.class_3966;

@Environment(EnvType.CLIENT)
public final class AttackLockTweak {
	private static boolean lockAttackUntilRecharge = false;
	/**
	 * Starts at 1.0 so the first drop after a reset counts as a fresh crossing.
	 */
	private static float lastCooldown = 1.0F;

	private AttackLockTweak() {
	}

	public static void tick(class_310 client) {
		if (client == null || client.field_1724 == null || client.field_1690 == null) {
			reset();
			return;
		}

		if (!TweakState.attackLockEnabled) {
			reset();
			return;
		}

		// While a screen is open the lock is left as it is rather than reset.
		if (client.field_1755 != null) {
			return;
		}

		class_1799 mainHand = client.field_1724.method_6047();
		if (!mainHand.method_31573(class_3489.field_42611)) {
			reset();
			return;
		}

		class_239 hitResult = client.field_1765;
		boolean lookingAtLivingTarget = hitResult instanceof class_3966 entityHitResult
			&& entityHitResult.method_17782() instanceof class_1309 livingEntity
			&& livingEntity.method_5805()
			&& livingEntity != client.field_1724;

		float cooldown = client.field_1724.method_7261(0.0F);

		// Trigger once when the cooldown drops below the threshold while targeting a living entity.
		if (lookingAtLivingTarget && lastCooldown >= 0.92F && cooldown < 0.92F) {
			lockAttackUntilRecharge = true;
		}

		// While locked, force attack key up so new attacks cannot go through.
		if (lockAttackUntilRecharge) {
			class_304 attackKey = client.field_1690.field_1886;
			attackKey.method_23481(false);
			while (attackKey.method_1436()) {
				// Drain any pending attack clicks so chained attacks cannot occur.
			}

			// Release lock as soon as attack strength is fully recharged.
			if (cooldown >= 1.0F) {
				lockAttackUntilRecharge = false;
			}
		}

		lastCooldown = cooldown;
	}

	private static void reset() {
		lockAttackUntilRecharge = false;
		lastCooldown = 1.0F;
	}
}
