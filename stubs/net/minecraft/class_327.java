// Minecraft stand-in: TextRenderer, a type only; class_332 keeps the text instead of drawing it.
package net.minecraft;

public class class_327 {
}
