// Minecraft stand-in: HitResult, what the crosshair is on.
package net.minecraft;

public abstract class class_239 {
}
