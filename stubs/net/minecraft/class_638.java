// Minecraft stand-in: ClientWorld, block by position, air where nothing was placed.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 implements class_1922 {
	private final Map<class_2338, class_2248> blocks = new HashMap<>();

	/** Host side: places a block. */
	public void place(class_2338 pos, class_2248 block) {
		blocks.put(pos, block);
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124).defaultState;
	}

	@Override
	public class_3610 method_8316(class_2338 pos) {
		return method_8320(pos).block.fluidState;
	}
}
