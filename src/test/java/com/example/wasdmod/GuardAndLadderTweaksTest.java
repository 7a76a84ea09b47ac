/*
 * Checks the edge guard, the lava guard and the smart ladder against small hand-built worlds in
 * HostTest's client. edge() builds a floor that ends just ahead of a forward-moving, sprinting
 * player, with a chosen column of blocks below. The guards are expected to stop the player, hold
 * both field_1832 and sneaking, and post an action-bar message, and held() reads that hold.
 * climb() places blocks at the player's feet and body, sets the pitch and runs one tick, and
 * jump() and sneak() then read the keys the ladder tweak pressed. Tests that loop over cases call
 * newWorld() themselves, which also clears every TweakState flag, so each case turns its tweak on
 * again.
 */
package com.example.wasdmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.example.wasdmod.client.config.TweakState;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_458;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GuardAndLadderTweaksTest extends HostTest {
	/**
	 * A stone floor at y 63 ending at z 0; the player stands on it at (0.5, 64, 0.75) facing +z, sprinting
	 * forward, so the samples 0.31 ahead fall over block column (0, 1). The given blocks go down that
	 * column from topY.
	 */
	private void edge(int topY, class_2248... column) {
		// A 3 by 3 floor for x -1 to 1 and z -2 to 0. Its +z edge is z 0, so column (0, 1) just
		// past it stays open unless the column blocks fill it.
		for (int x = -1; x <= 1; x++) {
			for (int z = -2; z <= 0; z++) {
				world.place(new class_2338(x, 63, z), class_2246.field_10340);
			}
		}
		// column[0] goes at topY and each later block one level lower. The drop is 64 - (topY +
		// 1): topY 58 gives the five-block drop, 59 the four-block one.
		for (int i = 0; i < column.length; i++) {
			world.place(new class_2338(0, topY - i, 1), column[i]);
		}
		player.pos = new class_243(0.5, 64.0, 0.75);
		// This horizontal motion is what the guard must cancel. The first test expects x and z at
		// 0.0 while y stays -0.08.
		player.velocity = new class_243(0.1, -0.08, 0.2);
		player.onGround = true;
		player.sprinting = true;
		key(GLFW.GLFW_KEY_W, true);
	}

	private boolean held() {
		return client.field_1690.field_1832.method_1434() && player.sneaking;
	}

	@Test
	void edgeGuardStopsAndSneaksAtAFiveBlockDrop() {
		TweakState.edgeGuardEnabled = true;
		edge(58, class_2246.field_10340);
		tick(1);
		assertTrue(held());
		assertFalse(player.sprinting);
		assertEquals(List.of(0.0, -0.08, 0.0), List.of(player.velocity.field_1352, player.velocity.field_1351, player.velocity.field_1350));
		assertEquals("Edge Guard triggered", player.actionBar.getString());
		// Two more ticks with W still held at the edge keep the hold.
		tick(2);
		assertTrue(held());
	}

	@Test
	void edgeGuardFiresOnlyOverADangerousDrop() {
		TweakState.edgeGuardEnabled = true;
		// Rows are name, expected hold, topY and column. Counting y 63 as level 1, slime at 47
		// sits on the 17th level and still counts as a landing, while slime at 46 is out of reach,
		// so the guard fires. In the lava row, stone at 59 would make a safe four-block drop, but
		// the lava at 60 above it trips the guard.
		Object[][] cases = {
			{"4-block drop", false, 59, new class_2248[] {class_2246.field_10340}},
			{"lava before a safe floor", true, 60, new class_2248[] {class_2246.field_10164, class_2246.field_10340}},
			{"water first", false, 61, new class_2248[] {class_2246.field_10382}},
			{"slime block on the 17th level", false, 47, new class_2248[] {class_2246.field_10030}},
			{"hay bale", false, 50, new class_2248[] {class_2246.field_10359}},
			{"powder snow", false, 50, new class_2248[] {class_2246.field_27879}},
			{"nothing within 17 levels", true, 46, new class_2248[] {class_2246.field_10030}},
		};
		for (Object[] c : cases) {
			newWorld();
			TweakState.edgeGuardEnabled = true;
			edge((Integer) c[2], (class_2248[]) c[3]);
			tick(1);
			assertEquals(c[1], held(), (String) c[0]);
		}

		// A 13-block drop straight ahead, but stone at (1, 63, 1) and the player moved to x 0.75.
		// The test expects support under a side sample to keep the guard off.
		newWorld();
		TweakState.edgeGuardEnabled = true;
		edge(50, class_2246.field_10340);
		world.place(new class_2338(1, 63, 1), class_2246.field_10340);
		player.pos = new class_243(0.75, 64.0, 0.75);
		tick(1);
		assertFalse(held(), "a side sample has support");
	}

	/** Triggers the guard, steps back onto the floor (the hold is kept), applies the release and ticks. */
	private void assertReleases(String name, boolean lavaGuard, Runnable release) {
		// lavaGuard picks which tweak is on and what fills (0, 63, 1). Lava trips the lava guard,
		// and field_10124 leaves the column open all the way down, a drop the edge guard fires on.
		newWorld();
		TweakState.edgeGuardEnabled = !lavaGuard;
		TweakState.lavaGuardEnabled = lavaGuard;
		edge(63, lavaGuard ? class_2246.field_10164 : class_2246.field_10124);
		tick(1);
		// At z 0.4 the player is back over the floor. The hold must last there, so only the
		// release ends it, not safe footing.
		player.pos = new class_243(0.5, 64.0, 0.4);
		tick(1);
		assertTrue(held(), name + ": kept");
		release.run();
		tick(1);
		// Stricter than held(), which needs both: here neither field_1832 nor sneaking may remain.
		assertFalse(client.field_1690.field_1832.method_1434() || player.sneaking, name);
	}

	@Test
	void edgeAndLavaGuardHoldsEndByJumpShiftBlocksWaterFlightOrTweakOff() {
		// Six releases for each of the two guards gives twelve cases, each in its own world.
		for (boolean lavaGuard : new boolean[] {false, true}) {
			assertReleases("jump", lavaGuard, () -> key(GLFW.GLFW_KEY_SPACE, true));
			assertReleases("shift", lavaGuard, () -> key(GLFW.GLFW_KEY_RIGHT_SHIFT, true));
			assertReleases("block item", lavaGuard, () -> player.method_31548().hotbar[0] = new class_1799(new class_1747()));
			assertReleases("water bucket", lavaGuard, () -> player.offHand = new class_1799(class_1802.field_8705));
			assertReleases("creative flight", lavaGuard, () -> player.method_31549().field_7479 = true);
			assertReleases("tweak off", lavaGuard, () -> TweakState.edgeGuardEnabled = TweakState.lavaGuardEnabled = false);
		}
	}

	@Test
	void lavaGuardStopsAndSneaksAboveLavaWithinFourBlocks() {
		TweakState.lavaGuardEnabled = true;
		// Lava at 59 has its surface at 60, four blocks below the feet at 64.
		edge(59, class_2246.field_10164);
		tick(1);
		assertTrue(held());
		assertEquals(0.0, player.velocity.field_1350);
		assertEquals("Lava Guard triggered", player.actionBar.getString());
		tick(1);
		assertTrue(held());

		// One level lower is out of range. With only the lava guard on, nothing fires and no
		// action-bar message is set, though the same drop trips the edge guard.
		newWorld();
		TweakState.lavaGuardEnabled = true;
		edge(58, class_2246.field_10164);
		tick(1);
		assertFalse(held(), "five blocks down");
		assertNull(player.actionBar);
	}

	/**
	 * Feet at (0, 64, 0) and body at (0, 65, 0) are the two blocks a player standing at y 64 in
	 * that column occupies.
	 */
	private void climb(class_2248 feet, class_2248 body, float pitch) {
		world.place(new class_2338(0, 64, 0), feet);
		world.place(new class_2338(0, 65, 0), body);
		player.pos = new class_243(0.5, 64.0, 0.5);
		player.pitch = pitch;
		tick(1);
	}

	private boolean jump() {
		return client.field_1690.field_1903.method_1434();
	}

	private boolean sneak() {
		return client.field_1690.field_1832.method_1434();
	}

	@Test
	void smartLadderClimbsWhileLookingUp() {
		TweakState.smartLadderEnabled = true;
		// Pitch -30 makes the tweak press field_1903; a level pitch of 0 makes it let go on the
		// next tick.
		climb(class_2246.field_9983, class_2246.field_10124, -30.0F);
		assertTrue(jump());
		climb(class_2246.field_9983, class_2246.field_10124, 0.0F);
		assertFalse(jump());
	}

	@Test
	void smartLadderSneaksDownScaffoldingOnlyAndLeavesThePlayersOwnKeys() {
		TweakState.smartLadderEnabled = true;
		// Looking down at 30, sneak is expected only with field_16492 at body height. It is not
		// expected with field_10597 at the feet or with nothing to climb.
		climb(class_2246.field_10597, class_2246.field_10124, 30.0F);
		assertFalse(sneak(), "vine");
		climb(class_2246.field_10124, class_2246.field_16492, 30.0F);
		assertTrue(sneak(), "scaffolding at the body");
		climb(class_2246.field_10124, class_2246.field_10124, 30.0F);
		assertFalse(sneak(), "off the climbable");

		// With the player's own Space down, a tick at pitch 0 must not release field_1903, so the
		// tweak lets go only of presses it made itself.
		key(GLFW.GLFW_KEY_SPACE, true);
		climb(class_2246.field_9983, class_2246.field_10124, -30.0F);
		climb(class_2246.field_9983, class_2246.field_10124, 0.0F);
		assertTrue(jump(), "the player's own jump");
	}

	@Test
	void smartLadderReleasesOnAScreenCreativeFlightOrTweakOff() {
		// Each release starts from a fresh world where climbing at -30 has already pressed jump.
		List<Runnable> releases = List.of(
			() -> client.method_1507(new class_458(null, client.field_1690)),
			() -> player.creative = player.method_31549().field_7479 = true,
			() -> TweakState.smartLadderEnabled = false);
		for (Runnable release : releases) {
			newWorld();
			TweakState.smartLadderEnabled = true;
			climb(class_2246.field_9983, class_2246.field_10124, -30.0F);
			assertTrue(jump());
			release.run();
			tick(1);
			assertFalse(jump());
		}
	}
}
