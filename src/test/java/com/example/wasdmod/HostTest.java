/*
 * Base for the tweak tests. One class_310 client is started through Main.start() when the class
 * loads and is shared by every test, while newWorld() clears input, screen, target and tweak flags
 * before each one. Tests give input through key() and attack(), which both go to client.press, and
 * move time with tick(), one client.method_1574 per step. widget() and click() find and press
 * screen buttons by the start of their label.
 */
package com.example.wasdmod;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;

/** Boots the mod once through the host's start, and gives each test a new world and player. */
abstract class HostTest {
	/**
	 * Static, so the boot runs once and every subclass shares this client. Only newWorld() undoes
	 * what a test leaves behind.
	 */
	static final class_310 client = boot();
	class_638 world;
	class_746 player;

	private static class_310 boot() {
		try {
			return Main.start();
		} catch (Exception e) {
			// Rethrowing unchecked lets boot() serve as a static initialiser, which cannot throw
			// checked exceptions.
			throw new IllegalStateException(e);
		}
	}

	@BeforeEach
	void newWorld() {
		client.method_1507(null);
		TweakState.autoToolEnabled = TweakState.attackLockEnabled = TweakState.autoSprintEnabled = false;
		TweakState.edgeGuardEnabled = TweakState.lavaGuardEnabled = TweakState.smartLadderEnabled = false;
		// Each key is released, then method_1436 is called until it returns false, so nothing
		// counted in an earlier test remains.
		for (class_304 key : client.field_1690.allKeys) {
			client.press(key.type, key.code, false);
			while (key.method_1436()) {
			}
		}
		// The guard tests press right shift by its GLFW code, so it is released here as well.
		key(GLFW.GLFW_KEY_RIGHT_SHIFT, false);
		client.field_1765 = null;
		world = client.field_1687 = new class_638();
		player = client.field_1724 = new class_746();
		// The tweaks see themselves off once and drop whatever they held.
		client.method_1574();
	}

	void key(int glfwKey, boolean down) {
		client.press(class_3675.class_307.field_1668, glfwKey, down);
	}

	void attack(boolean down) {
		client.press(class_3675.class_307.MOUSE, GLFW.GLFW_MOUSE_BUTTON_LEFT, down);
	}

	void tick(int times) {
		for (int i = 0; i < times; i++) {
			client.method_1574();
		}
	}

	static class_339 widget(String labelStart) {
		return Screens.getButtons(client.field_1755).stream()
			.filter(widget -> widget.method_25369().getString().startsWith(labelStart))
			.findFirst().orElseThrow();
	}

	/** A left click in the middle of the current screen's widget. */
	static void click(String labelStart) {
		class_339 widget = widget(labelStart);
		// Clicks the centre with button 0. A label that matches no widget fails in widget()
		// through orElseThrow.
		client.field_1755.method_25402(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0, 0);
	}
}
