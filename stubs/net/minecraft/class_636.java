// Minecraft stand-in: ClientPlayerInteractionManager, present while the player is in a world.
package net.minecraft;

public class class_636 {
}
