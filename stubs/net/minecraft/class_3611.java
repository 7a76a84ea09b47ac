// Minecraft stand-in: Fluid, a type only.
package net.minecraft;

public class class_3611 {
}
