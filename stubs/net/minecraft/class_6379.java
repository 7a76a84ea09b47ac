// Minecraft stand-in: Selectable, a marker here.
package net.minecraft;

public interface class_6379 {
}
