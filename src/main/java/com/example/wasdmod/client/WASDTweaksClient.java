/*
 * Client entry point that sets up three hooks: a key binding, an extra button added to one screen
 * type that opens WASDTweaksMenuScreen, and per-tick calls into the tweak classes. AttackLockTweak
 * runs at both tick start and tick end. The other tweaks run once at tick end, in a fixed order,
 * and each reads its own TweakState flag. Both tick hooks skip the whole tick while client,
 * field_1724 or field_1687 is null.
 */
package com.example.wasdmod.client;

import com.example.wasdmod.client.tweak.AttackLockTweak;
import com.example.wasdmod.client.tweak.AutoSprintTweak;
import com.example.wasdmod.client.tweak.AutoToolTweak;
import com.example.wasdmod.client.tweak.EdgeGuardTweak;
import com.example.wasdmod.client.tweak.LavaGuardTweak;
import com.example.wasdmod.client.tweak.SmartLadderTweak;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_458;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class WASDTweaksClient implements ClientModInitializer {
	/**
	 * Set once in onInitializeClient and read on every end tick. Only its method_1434 result is
	 * passed to AutoSprintTweak, which works out the press edge itself.
	 */
	private static class_304 autoSprintToggleKey;

	@Override
	public void onInitializeClient() {
		autoSprintToggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
			"key.wasdtweaks.toggle_autosprint",
			class_3675.class_307.field_1668,
			GLFW.GLFW_KEY_G,
			"key.categories.movement"
		));

		ScreenEvents.AFTER_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
			if (!(screen instanceof class_458)) {
				return;
			}

			int buttonWidth = 150;
			int buttonHeight = 20;
			// The button is centred horizontally, so a 320-wide screen gives x = 160 - 75 = 85.
			int x = screen.field_22789 / 2 - buttonWidth / 2;
			int y = screen.field_22790 / 6 + 72;

			// AFTER_INIT can fire for the same screen more than once, so any earlier button with
			// this label is removed first and only one remains.
			Screens.getButtons(screen).removeIf(button ->
				button.method_25369().getString().equals("WASD Tweaks")
			);

			class_4185 visualButton = class_4185.method_46430(
				class_2561.method_43470("WASD Tweaks"),
				button -> client.method_1507(new WASDTweaksMenuScreen(screen))
			).method_46434(x, y, buttonWidth, buttonHeight).method_46431();

			Screens.getButtons(screen).add(visualButton);

			// Also open the menu on a direct left click inside the button bounds.
			ScreenMouseEvents.afterMouseClick(screen).register((currentScreen, mouseX, mouseY, mouseButton) -> {
				if (mouseButton != 0) {
					return;
				}

				// This hook keeps the x, y and size captured at init. Its bounds test is inclusive
				// on every edge, so a click exactly on the far edge also opens the menu.
				if (mouseX >= x && mouseX <= x + buttonWidth && mouseY >= y && mouseY <= y + buttonHeight) {
					client.method_1507(new WASDTweaksMenuScreen(screen));
				}
			});
		});

		ClientTickEvents.START_CLIENT_TICK.register(client -> {
			if (client == null || client.field_1724 == null || client.field_1687 == null) {
				return;
			}

			AttackLockTweak.tick(client);
		});

		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client == null || client.field_1724 == null || client.field_1687 == null) {
				return;
			}

			AttackLockTweak.tick(client);
			AutoToolTweak.tick(client);
			AutoSprintTweak.tick(client, autoSprintToggleKey.method_1434());
			EdgeGuardTweak.tick(client);
			LavaGuardTweak.tick(client);
			SmartLadderTweak.tick(client);
		});
	}
}
