/*
 * Settings screen showing six ON/OFF toggles in two columns of three, plus a Done button, and
 * returning to the screen that opened it. Each toggle reads and writes one TweakState flag through
 * a getter and setter lambda pair. Because the tweaks read those flags every tick, a change takes
 * effect on the next tick.
 */
package com.example.wasdmod.client;

import com.example.wasdmod.client.config.TweakState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WASDTweaksMenuScreen extends class_437 {
	/**
	 * method_25419 restores this screen, so closing returns here and does not leave no screen
	 * shown.
	 */
	private final class_437 parent;

	public WASDTweaksMenuScreen(class_437 parent) {
		super(class_2561.method_43470("WASD Tweaks"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int buttonWidth = 150;
		int buttonHeight = 20;
		int spacingX = 20;
		int spacingY = 24;

		// The grid is 150*2+20 = 320 wide, so on a 400-wide screen startX = 40, leftX = 40 and
		// rightX = 210.
		int totalWidth = buttonWidth * 2 + spacingX;
		int startX = (this.field_22789 - totalWidth) / 2;
		int leftX = startX;
		int rightX = startX + buttonWidth + spacingX;
		// Rows start at y=50 and are 24 apart, so the three rows sit at 50, 74 and 98.
		int startY = 50;

		this.method_37063(makeToggleButton(
			leftX, startY + spacingY * 0, buttonWidth, buttonHeight,
			"AutoTool", () -> TweakState.autoToolEnabled, value -> TweakState.autoToolEnabled = value
		));
		this.method_37063(makeToggleButton(
			leftX, startY + spacingY * 1, buttonWidth, buttonHeight,
			"AttackLock", () -> TweakState.attackLockEnabled, value -> TweakState.attackLockEnabled = value
		));
		this.method_37063(makeToggleButton(
			leftX, startY + spacingY * 2, buttonWidth, buttonHeight,
			"AutoSprint", () -> TweakState.autoSprintEnabled, value -> TweakState.autoSprintEnabled = value
		));

		this.method_37063(makeToggleButton(
			rightX, startY + spacingY * 0, buttonWidth, buttonHeight,
			"EdgeGuard", () -> TweakState.edgeGuardEnabled, value -> TweakState.edgeGuardEnabled = value
		));
		this.method_37063(makeToggleButton(
			rightX, startY + spacingY * 1, buttonWidth, buttonHeight,
			"LavaGuard", () -> TweakState.lavaGuardEnabled, value -> TweakState.lavaGuardEnabled = value
		));
		this.method_37063(makeToggleButton(
			rightX, startY + spacingY * 2, buttonWidth, buttonHeight,
			"SmartLadder", () -> TweakState.smartLadderEnabled, value -> TweakState.smartLadderEnabled = value
		));

		// Done is 100 wide, centred, 30 above the bottom edge, and goes back through method_25419.
		this.method_37063(class_4185.method_46430(
			class_2561.method_43470("Done"),
			button -> this.method_25419()
		).method_46434(this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20).method_46431());
	}

	private class_4185 makeToggleButton(
		int x,
		int y,
		int width,
		int height,
		String name,
		BooleanGetter getter,
		BooleanSetter setter
	) {
		// The getter sets the label only when the button is created; after that only the click
		// handler rewrites it. A flag changed elsewhere while this screen is open shows the old
		// text until the buttons are rebuilt.
		return class_4185.method_46430(
			class_2561.method_43470(name + ": " + (getter.get() ? "ON" : "OFF")),
			button -> {
				// The handler reads the current flag instead of a cached value, so repeated clicks
				// alternate from whatever TweakState holds.
				boolean newValue = !getter.get();
				setter.set(newValue);
				button.method_25355(class_2561.method_43470(name + ": " + (newValue ? "ON" : "OFF")));
			}
		).method_46434(x, y, width, height).method_46431();
	}

	@Override
	public void method_25419() {
		// When field_22787 is null the close request is ignored and this screen stays.
		if (this.field_22787 != null) {
			this.field_22787.method_1507(this.parent);
		}
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Fills the whole screen with a fixed colour, then draws the title centred at y=20. The
		// superclass draws the buttons last, so they end up on top.
		guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, -1072689136);
		guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
	}

	/**
	 * The getter and setter interfaces let each toggle bind to a static field through a lambda.
	 */
	@FunctionalInterface
	@Environment(EnvType.CLIENT)
	private interface BooleanGetter {
		boolean get();
	}

	@FunctionalInterface
	@Environment(EnvType.CLIENT)
	private interface BooleanSetter {
		void set(boolean value);
	}
}
