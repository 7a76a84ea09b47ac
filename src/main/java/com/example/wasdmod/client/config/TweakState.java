/*
 * Shared static on/off flags, all false at start. WASDTweaksMenuScreen writes them and the tweak
 * tick methods read them.
 */
package com.example.wasdmod.client.config;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class TweakState {
	public static boolean autoToolEnabled = false;
	public static boolean attackLockEnabled = false;
	public static boolean autoSprintEnabled = false;
	public static boolean edgeGuardEnabled = false;
	public static boolean lavaGuardEnabled = false;
	public static boolean smartLadderEnabled = false;
}
