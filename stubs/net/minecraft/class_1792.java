// Minecraft stand-in: Item, with its tags, the blocks it mines faster and by how much, the blocks it is
// the right tool for, and its max damage (0 = not damageable).
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class class_1792 {
	public final Set<class_6862<class_1792>> tags = new HashSet<>();
	public final Map<class_2248, Float> speeds = new HashMap<>();
	public final Set<class_2248> suitableFor = new HashSet<>();
	public int maxDamage;
}
