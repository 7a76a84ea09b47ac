// Minecraft stand-in: Window, its scaled size and its handle.
package net.minecraft;

public class class_1041 {
	public final int width;
	public final int height;
	private final long handle;

	public class_1041(int width, int height, long handle) {
		this.width = width;
		this.height = height;
		this.handle = handle;
	}

	public long method_4490() {
		return handle;
	}
}
