// Minecraft stand-in: Blocks, those the mod names and those the host's world is made of.
package net.minecraft;

public class class_2246 {
	public static final class_2248 field_10124 = new class_2248(false, null);
	public static final class_2248 field_10340 = new class_2248(true, null);
	public static final class_2248 field_10382 = new class_2248(false, class_3486.field_15517);
	public static final class_2248 field_10164 = new class_2248(false, class_3486.field_15518);
	/**
	 * Gets a full collision shape in this stub, while Minecraft's ladder is a thin plate.
	 */
	public static final class_2248 field_9983 = new class_2248(true, null);
	public static final class_2248 field_10597 = new class_2248(false, null);
	public static final class_2248 field_16492 = new class_2248(true, null);
	public static final class_2248 field_10030 = new class_2248(true, null);
	public static final class_2248 field_10359 = new class_2248(true, null);
	public static final class_2248 field_27879 = new class_2248(false, null);
}
