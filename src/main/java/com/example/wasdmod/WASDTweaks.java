/*
 * Common-side entry point whose only work at startup is logging one info line through a shared
 * logger keyed by MOD_ID.
 */
package com.example.wasdmod;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WASDTweaks implements ModInitializer {
	public static final String MOD_ID = "wasdtweaks";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("WASD Tweaks loaded!");
	}
}
