// Minecraft stand-in: TagKey, a named tag.
package net.minecraft;

public record class_6862<T>(String id) {
}
