// Minecraft stand-in: the game's start, with the part of Fabric Loader that reads fabric.mod.json and
// calls the mod's entrypoints. Opens the Controls screen and prints it, clicks "WASD Tweaks", prints the menu.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_458;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

public class Main {
	public static void main(String[] args) throws Exception {
		class_310 client = start();
		client.method_1507(new class_458(null, client.field_1690));
		print(client.field_1755);
		class_339 button = Screens.getButtons(client.field_1755).stream()
			.filter(widget -> widget.method_25369().getString().equals("WASD Tweaks"))
			.findFirst().orElseThrow();
		client.field_1755.method_25402(button.x + button.width / 2.0, button.y + button.height / 2.0, 0);
		print(client.field_1755);
	}

	/** Makes the client with a world and a player, then calls the mod's main entrypoints, then its client ones. */
	public static class_310 start() throws Exception {
		class_310 client = new class_310(new class_1041(480, 270, 1L));
		client.field_1687 = new class_638();
		client.field_1724 = new class_746();
		client.field_1761 = new class_636();
		JsonObject entrypoints;
		try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
			entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
		}
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) newInstance(name)).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) newInstance(name)).onInitializeClient();
		}
		return client;
	}

	private static Object newInstance(JsonElement className) throws Exception {
		return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
	}

	private static void print(class_437 screen) {
		class_332 context = new class_332();
		screen.method_25394(context, 0, 0, 0.0F);
		System.out.printf("== %s screen, %dx%d ==%n", screen.getTitle().getString(), screen.field_22789, screen.field_22790);
		context.drawn.forEach(line -> System.out.println("  " + line));
	}
}
