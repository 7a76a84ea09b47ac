/*
 * Checks the mod's setup and menu through HostTest's client: the auto-run key binding, the mixin
 * list in the resources, the button added to the class_458 screen and the WASDTweaksMenuScreen it
 * opens. The screen tests open a class_458 with client.method_1507, click widgets by label and
 * read client.field_1755 to see which screen is current. The menu test also renders into a
 * class_332 and checks the draw calls it records.
 */
package com.example.wasdmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.example.wasdmod.client.WASDTweaksMenuScreen;
import com.example.wasdmod.client.config.TweakState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_458;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class WASDTweaksTest extends HostTest {
	@Test
	void startRegistersTheAutoRunKeyOnGInTheMovementCategory() {
		// The binding is found by its translation key among all registered keys; orElseThrow fails
		// the test if none matches.
		class_304 toggle = client.field_1690.allKeys.stream()
			.filter(key -> key.translationKey.equals("key.wasdtweaks.toggle_autosprint"))
			.findFirst().orElseThrow();
		assertEquals(class_3675.class_307.field_1668, toggle.type);
		assertEquals(GLFW.GLFW_KEY_G, toggle.code);
		assertEquals("key.categories.movement", toggle.category);
	}

	@Test
	void exampleMixinIsListedInTheConfigThatTheModNames() throws Exception {
		JsonObject mod = json("/fabric.mod.json");
		// fabric.mod.json names the mixin config as the first entry of its mixins array. Every
		// class listed there must load as package plus name, and the list must be exactly
		// ExampleMixin.
		JsonObject mixins = json("/" + mod.getAsJsonArray("mixins").get(0).getAsString());
		for (JsonElement name : mixins.getAsJsonArray("mixins")) {
			Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
		}
		assertEquals(List.of("ExampleMixin"), mixins.getAsJsonArray("mixins").asList().stream().map(JsonElement::getAsString).toList());
		// getDeclaredMethod throws NoSuchMethodException, failing the test, if MinecraftServer
		// declares no method_3735.
		MinecraftServer.class.getDeclaredMethod("method_3735");
	}

	@Test
	void controlsScreenGetsOneButtonThatOpensTheMenu() {
		class_458 controls = new class_458(null, client.field_1690);
		client.method_1507(controls);
		// Initialising at 480 by 270 must add one button at x 165, which is (480 - 150) / 2, so it
		// is centred for its width of 150.
		controls.method_25423(client, 480, 270);
		assertEquals(1, wasdButtons(controls));
		assertEquals(List.of(165, 117, 150, 20), List.of(widget("WASD").x, widget("WASD").y, widget("WASD").width, widget("WASD").height));

		click("WASD Tweaks");
		assertInstanceOf(WASDTweaksMenuScreen.class, client.field_1755);
		// The menu itself must not get a WASD Tweaks button of its own.
		assertEquals(0, wasdButtons(client.field_1755));

		// A right click does nothing; a left click on the inclusive bottom-right corner, outside the widget
		// itself, still opens the menu.
		client.method_1507(controls);
		// (315, 137) is 165 + 150 and 117 + 20, the corner just past the widget's extent.
		controls.method_25402(315, 137, 1);
		assertSame(controls, client.field_1755);
		controls.method_25402(315, 137, 0);
		assertInstanceOf(WASDTweaksMenuScreen.class, client.field_1755);
	}

	@Test
	void menuTogglesFlipTheirOwnStateAndDoneGoesBack() {
		class_458 controls = new class_458(null, client.field_1690);
		client.method_1507(controls);
		click("WASD Tweaks");
		class_332 context = new class_332();
		client.field_1755.method_25394(context, 0, 0, 0.0F);
		assertEquals(List.of("fill (0, 0)-(480, 270) 0xC0101010", "text \"WASD Tweaks\" centred at (240, 20)",
			"button \"AutoTool: OFF\" at (80, 50), 150x20"), context.drawn.subList(0, 3));
		// Only the first three draws are checked by content; the rest are checked only by count.
		assertEquals(9, context.drawn.size());

		String[] names = {"AutoTool", "AttackLock", "AutoSprint", "EdgeGuard", "LavaGuard", "SmartLadder"};
		BooleanSupplier[] states = {() -> TweakState.autoToolEnabled, () -> TweakState.attackLockEnabled,
			() -> TweakState.autoSprintEnabled, () -> TweakState.edgeGuardEnabled, () -> TweakState.lavaGuardEnabled,
			() -> TweakState.smartLadderEnabled};
		for (int i = 0; i < names.length; i++) {
			// Each toggle is clicked on and back off. While on it must be the only TweakState flag
			// set, so no button flips another tweak's flag.
			click(names[i]);
			assertEquals(names[i] + ": ON", widget(names[i]).method_25369().getString());
			for (int j = 0; j < states.length; j++) {
				assertEquals(j == i, states[j].getAsBoolean(), names[i] + " set " + names[j]);
			}
			click(names[i]);
			assertEquals(names[i] + ": OFF", widget(names[i]).method_25369().getString());
		}

		// Both Done and method_25419 must return to the very class_458 screen that opened the
		// menu.
		click("Done");
		assertSame(controls, client.field_1755);
		click("WASD Tweaks");
		client.field_1755.method_25419();
		assertSame(controls, client.field_1755);
	}

	private static long wasdButtons(class_437 screen) {
		return Screens.getButtons(screen).stream().filter(button -> button.method_25369().getString().equals("WASD Tweaks")).count();
	}

	private static JsonObject json(String resource) throws Exception {
		// The resource is read from the test classpath as UTF-8. A missing resource gives null,
		// and the reader constructor then throws.
		try (InputStreamReader reader = new InputStreamReader(WASDTweaksTest.class.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(reader).getAsJsonObject();
		}
	}
}
