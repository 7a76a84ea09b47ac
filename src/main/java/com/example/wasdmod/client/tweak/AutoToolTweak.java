/*
 * While the attack key is held on a non-empty block and no screen is open, this switches the
 * selected hotbar slot to the best tool for that block. findBestHotbarToolSlot ranks the nine
 * hotbar slots and skips stacks below 10% durability. tick calls method_61496 only when the chosen
 * slot differs from the current one.
 */
package com.example.wasdmod.client.tweak;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_239;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_636;

@Environment(EnvType.CLIENT)
public final class AutoToolTweak {
	private static final double MIN_DURABILITY_PERCENT = 0.1;

	private AutoToolTweak() {
	}

	public static void tick(class_310 client) {
		if (client == null || client.field_1724 == null || client.field_1687 == null) {
			return;
		}

		if (!TweakState.autoToolEnabled) {
			return;
		}

		if (client.field_1755 != null) {
			return;
		}

		class_636 gameMode = client.field_1761;
		if (gameMode == null) {
			return;
		}

		class_239 hitResult = client.field_1765;
		if (!(hitResult instanceof class_3965 blockHitResult)) {
			return;
		}

		if (!client.field_1690.field_1886.method_1434()) {
			return;
		}

		class_2680 blockState = client.field_1687.method_8320(blockHitResult.method_17777());
		if (blockState.method_26215()) {
			return;
		}

		class_1661 inventory = client.field_1724.method_31548();
		int currentSlot = inventory.method_67532();
		int bestSlot = findBestHotbarToolSlot(inventory, blockState);
		// A result of -1 means no slot qualified, so the current slot is kept.
		if (bestSlot == -1 || bestSlot == currentSlot) {
			return;
		}

		inventory.method_61496(bestSlot);
	}

	private static int findBestHotbarToolSlot(class_1661 inventory, class_2680 blockState) {
		int bestSlot = -1;
		// These start values are placeholders, because the first candidate always overwrites them.
		float bestSpeed = 1.0F;
		boolean bestSuitable = false;

		for (int slot = 0; slot < 9; slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (stack.method_7960() || shouldIgnoreBecauseLowDurability(stack)) {
				continue;
			}

			// A slot is a candidate only if method_7951 is true or its speed is above 1.0. A
			// suitable candidate always replaces an unsuitable best, and an unsuitable one never
			// replaces a suitable best. With equal suitability, only a strictly higher speed wins,
			// so a tie keeps the lower slot. For example, slot 2 unsuitable at speed 4 loses to
			// slot 5 suitable at speed 2.
			boolean suitable = stack.method_7951(blockState);
			float speed = stack.method_7924(blockState);
			if (!suitable && speed <= 1.0F) {
				continue;
			}

			if (bestSlot == -1) {
				bestSlot = slot;
				bestSpeed = speed;
				bestSuitable = suitable;
				continue;
			}

			if (suitable && !bestSuitable) {
				bestSlot = slot;
				bestSpeed = speed;
				bestSuitable = true;
				continue;
			}

			if (suitable == bestSuitable && speed > bestSpeed) {
				bestSlot = slot;
				bestSpeed = speed;
			}
		}

		return bestSlot;
	}

	private static boolean shouldIgnoreBecauseLowDurability(class_1799 stack) {
		// Stacks that method_7963 rejects, or with maxDamage of 0 or less, are never skipped, and
		// this check also prevents a division by zero.
		if (!stack.method_7963()) {
			return false;
		}

		int maxDamage = stack.method_7936();
		if (maxDamage <= 0) {
			return false;
		}

		int remainingDurability = maxDamage - stack.method_7919();
		// With max 250 and damage 230, 20/250 = 0.08 < 0.1, so the stack is skipped. With damage
		// 225 the ratio is exactly 0.1, so the stack is kept.
		double remainingPercent = (double) remainingDurability / maxDamage;
		return remainingPercent < MIN_DURABILITY_PERCENT;
	}
}
