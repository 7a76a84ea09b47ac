/*
 * Drives the attack-lock, auto-tool, auto-sprint and auto-run tweaks through HostTest's client.
 * Each test turns on one TweakState flag and sets up the hotbar, the crosshair target in
 * client.field_1765 and the player's flags. It then presses keys or the left mouse button and runs
 * client ticks. Last, it reads back key states, the selected hotbar slot or player.sprinting. An
 * input or flag set before a tick is what that tick sees, so the order of steps inside a test is
 * the scenario itself. swingLocks, slotChosenFor and pressG bundle the sequences that repeat: a
 * swing then a click, one tick of mining stone, and one full press and release of G.
 */
package com.example.wasdmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.wasdmod.client.config.TweakState;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_304;
import net.minecraft.class_3489;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_458;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class CombatAndSprintTweaksTest extends HostTest {
	/**
	 * The only block the auto-tool tests mine; tool() keys each item's speed and suitability on
	 * it.
	 */
	private static final class_2248 STONE = class_2246.field_10340;

	private class_304 attackKey() {
		return client.field_1690.field_1886;
	}

	/**
	 * The tag class_3489.field_42611 is what makes this stack count as a sword for the attack
	 * lock; a bare class_1792 without it is the no-sword case.
	 */
	private static class_1799 sword() {
		class_1792 sword = new class_1792();
		sword.tags.add(class_3489.field_42611);
		return new class_1799(sword);
	}

	/** A swing from the given cooldown to 0.5, then a click: true when the tick swallowed the click. */
	private boolean swingLocks(float cooldownBefore) {
		// The first tick sees the cooldown at cooldownBefore. Dropping it to 0.5 for the next tick
		// is the swing the tweak must notice, and the click lands in that same tick.
		player.attackCooldown = cooldownBefore;
		tick(1);
		player.attackCooldown = 0.5F;
		attack(true);
		tick(1);
		// Locked means the click left no trace, with both method_1434 and method_1436 of the
		// attack key false after the tick.
		boolean locked = !attackKey().method_1434() && !attackKey().method_1436();
		// Releasing here lets the next call or assertion start from an unpressed button.
		attack(false);
		return locked;
	}

	@Test
	void attackLockHoldsAttackUpUntilTheSwordRecharges() {
		TweakState.attackLockEnabled = true;
		player.method_31548().hotbar[0] = sword();
		client.field_1765 = new class_3966(new class_1309());
		assertTrue(swingLocks(1.0F));

		// Still held back at 0.99, so the cooldown must come all the way back to 1.0 before a
		// click gets through.
		player.attackCooldown = 0.99F;
		attack(true);
		tick(1);
		assertFalse(attackKey().method_1434());
		attack(false);

		// At 1.0 one tick runs with the button up before the press, and then both method_1434 and
		// method_1436 must report it.
		player.attackCooldown = 1.0F;
		tick(1);
		attack(true);
		tick(1);
		assertTrue(attackKey().method_1434());
		assertTrue(attackKey().method_1436());
	}

	@Test
	void attackLockNeedsAFreshDropASwordALivingTargetAndTheTweak() {
		TweakState.attackLockEnabled = true;
		player.method_31548().hotbar[0] = sword();
		client.field_1765 = new class_3966(new class_1309());
		// A drop from 0.92 still counts as fresh. The cooldown is then refilled and ticked so the
		// following cases start from a full bar.
		assertTrue(swingLocks(0.92F), "from 0.92");
		player.attackCooldown = 1.0F;
		tick(1);

		// Each case removes one condition while the rest hold: no sword tag, a plain class_1297
		// target, a class_1309 with alive false, the player itself, then the tweak off. Every
		// swingLocks call starts again from 1.0, so each case gets its own fresh drop.
		player.method_31548().hotbar[0] = new class_1799(new class_1792());
		assertFalse(swingLocks(1.0F), "no sword");
		player.method_31548().hotbar[0] = sword();
		client.field_1765 = new class_3966(new class_1297());
		assertFalse(swingLocks(1.0F), "not living");
		class_1309 dead = new class_1309();
		dead.alive = false;
		client.field_1765 = new class_3966(dead);
		assertFalse(swingLocks(1.0F), "dead");
		client.field_1765 = new class_3966(player);
		assertFalse(swingLocks(1.0F), "the player");
		client.field_1765 = new class_3966(new class_1309());
		TweakState.attackLockEnabled = false;
		assertFalse(swingLocks(1.0F), "tweak off");
	}

	@Test
	void attackLockIsKeptWhileAScreenIsOpen() {
		TweakState.attackLockEnabled = true;
		player.method_31548().hotbar[0] = sword();
		client.field_1765 = new class_3966(new class_1309());
		assertTrue(swingLocks(1.0F));
		// The cooldown climbs to 0.95 while a screen is open. The lock must survive that, so the
		// click after the screen closes is still held back.
		client.method_1507(new class_458(null, client.field_1690));
		player.attackCooldown = 0.95F;
		tick(1);
		client.method_1507(null);
		attack(true);
		tick(1);
		assertFalse(attackKey().method_1434());
	}

	/**
	 * Example: tool(8.0F, true, 250, 230) mines STONE at 8.0, is suitable for it and has 250 - 230
	 * = 20 uses left, which is 8%.
	 */
	private static class_1799 tool(float speedOnStone, boolean suitable, int maxDamage, int damage) {
		class_1792 item = new class_1792();
		item.speeds.put(STONE, speedOnStone);
		if (suitable) {
			item.suitableFor.add(STONE);
		}
		item.maxDamage = maxDamage;
		class_1799 stack = new class_1799(item);
		stack.damage = damage;
		return stack;
	}

	/** Mines stone for a tick with the given hotbar (slot 0 first) and returns the selected slot. */
	private int slotChosenFor(class_1799... hotbar) {
		// The stacks overwrite slots from 0 on. Slots past hotbar.length keep what an earlier call
		// in the same test put there.
		System.arraycopy(hotbar, 0, player.method_31548().hotbar, 0, hotbar.length);
		// Stone at (0, 64, 2) becomes a block-hit target. Slot 0 is selected before the press, so
		// any other slot after the tick was chosen by the tweak.
		class_2338 pos = new class_2338(0, 64, 2);
		world.place(pos, STONE);
		client.field_1765 = new class_3965(pos);
		player.method_31548().method_61496(0);
		attack(true);
		tick(1);
		attack(false);
		return player.method_31548().method_67532();
	}

	@Test
	void autoToolSelectsThePickaxeWhileMining() {
		TweakState.autoToolEnabled = true;
		// The sword and the two empty slots all mine stone at the default 1.0, so slot 3, the
		// faster and suitable stack, is expected.
		assertEquals(3, slotChosenFor(sword(), class_1799.EMPTY, class_1799.EMPTY, tool(4.0F, true, 131, 0)));
	}

	@Test
	void autoToolRanksSuitableThenFasterThenEarlierAndSkipsWornTools() {
		TweakState.autoToolEnabled = true;
		class_1799 empty = class_1799.EMPTY;
		// Ranking, in order: a suitable 2.0 beats an unsuitable 12.0, a suitable 4.0 beats a
		// suitable 2.0, and equal tools keep the lower slot. Wear puts the cut between 8% left (20
		// of 250), which is skipped, and 10% left (25 of 250), which is kept.
		assertEquals(2, slotChosenFor(empty, tool(12.0F, false, 32, 0), tool(2.0F, true, 59, 0)), "suitable beats faster");
		assertEquals(2, slotChosenFor(empty, tool(2.0F, true, 59, 0), tool(4.0F, true, 131, 0)), "faster wins");
		assertEquals(1, slotChosenFor(empty, tool(4.0F, true, 131, 0), tool(4.0F, true, 131, 0)), "tie keeps the earlier");
		assertEquals(2, slotChosenFor(empty, tool(8.0F, true, 250, 230), tool(4.0F, true, 131, 0)), "8% left is skipped");
		assertEquals(1, slotChosenFor(empty, tool(8.0F, true, 250, 225), tool(4.0F, true, 131, 0)), "10% left is kept");
	}

	@Test
	void autoToolLeavesTheSlotAloneWithoutABlockAttackHeldOrTheTweak() {
		TweakState.autoToolEnabled = true;
		// The stack in slot 3 stays put throughout, so a selected slot other than 0 in any check
		// means the tweak switched.
		player.method_31548().hotbar[3] = tool(4.0F, true, 131, 0);
		// Nothing is placed at the target yet, so holding attack on that empty position must not
		// switch.
		client.field_1765 = new class_3965(new class_2338(0, 64, 2));
		attack(true);
		tick(1);
		assertEquals(0, player.method_31548().method_67532(), "air");

		world.place(new class_2338(0, 64, 2), STONE);
		// Stone now exists, but the target is an entity, so there is no block hit to mine.
		client.field_1765 = new class_3966(new class_1309());
		tick(1);
		assertEquals(0, player.method_31548().method_67532(), "no block target");

		client.field_1765 = new class_3965(new class_2338(0, 64, 2));
		// A block target and a held attack again, but with a screen open during the tick.
		client.method_1507(new class_458(null, client.field_1690));
		tick(1);
		client.method_1507(null);
		assertEquals(0, player.method_31548().method_67532(), "screen open");

		TweakState.autoToolEnabled = false;
		tick(1);
		assertEquals(0, player.method_31548().method_67532(), "tweak off");

		// Everything is on except the attack button, which is released before the tick.
		TweakState.autoToolEnabled = true;
		attack(false);
		tick(1);
		assertEquals(0, player.method_31548().method_67532(), "attack up");
	}

	@Test
	void autoSprintSprintsWhileMovingForward() {
		TweakState.autoSprintEnabled = true;
		// One tick with W held is enough to turn sprinting on.
		key(GLFW.GLFW_KEY_W, true);
		tick(1);
		assertTrue(player.sprinting);
	}

	@Test
	void autoSprintWaitsWhileUsingAnItemSneakingOrAgainstAWall() {
		TweakState.autoSprintEnabled = true;
		key(GLFW.GLFW_KEY_W, true);
		// Each blocker is set for one tick and cleared before the next, so every tick sees exactly
		// one of them. The third, field_5976, is the case the test name calls against a wall, and
		// only the state after the last tick is asserted.
		player.usingItem = true;
		tick(1);
		player.usingItem = false;
		player.sneaking = true;
		tick(1);
		player.sneaking = false;
		player.field_5976 = true;
		tick(1);
		assertFalse(player.sprinting);
	}

	private boolean autoRunForced() {
		// Auto-run counts as on only while both field_1894 and field_1867 report method_1434, the
		// forward and sprint keys of the test name.
		return client.field_1690.field_1894.method_1434() && client.field_1690.field_1867.method_1434();
	}

	/**
	 * Each call makes one rising edge of G: a tick with it down, then a tick with it up.
	 */
	private void pressG() {
		key(GLFW.GLFW_KEY_G, true);
		tick(1);
		key(GLFW.GLFW_KEY_G, false);
		tick(1);
	}

	@Test
	void autoRunKeyLocksForwardAndSprintUntilPressedAgain() {
		TweakState.autoSprintEnabled = true;
		// G stays down across two ticks, yet auto-run must toggle only once per press, not once
		// per tick held.
		key(GLFW.GLFW_KEY_G, true);
		tick(2);
		assertTrue(autoRunForced(), "held G toggles once");
		key(GLFW.GLFW_KEY_G, false);
		tick(1);
		// A second press turns auto-run off and lets go of both keys.
		pressG();
		assertFalse(client.field_1690.field_1894.method_1434());
		assertFalse(client.field_1690.field_1867.method_1434());

		pressG();
		// With a screen open, field_1894 reads as released. The first tick after the screen closes
		// restores both keys without another press.
		client.method_1507(new class_458(null, client.field_1690));
		tick(1);
		assertFalse(client.field_1690.field_1894.method_1434(), "screen open");
		client.method_1507(null);
		tick(1);
		assertTrue(autoRunForced(), "back after the screen");
	}

	@Test
	void autoRunEndsOnSneakingSpectatorOrTweakOff() {
		TweakState.autoSprintEnabled = true;
		// Each case turns auto-run on, applies its condition for one tick, clears it and ticks
		// again. Auto-run must still be off afterwards, so the condition ended it rather than
		// pausing it the way a screen does.
		pressG();
		player.sneaking = true;
		tick(1);
		player.sneaking = false;
		tick(1);
		assertFalse(client.field_1690.field_1894.method_1434(), "sneaking");

		pressG();
		player.spectator = true;
		tick(1);
		player.spectator = false;
		tick(1);
		assertFalse(client.field_1690.field_1894.method_1434(), "spectator");

		pressG();
		TweakState.autoSprintEnabled = false;
		tick(1);
		assertFalse(client.field_1690.field_1894.method_1434(), "tweak off");
	}
}
