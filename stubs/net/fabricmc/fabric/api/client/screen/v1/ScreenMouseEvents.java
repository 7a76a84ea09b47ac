// Fabric API replacement: a screen's own after-click event, made new by the host at each init of it.
package net.fabricmc.fabric.api.client.screen.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_437;

public final class ScreenMouseEvents {
	public static Event<AfterMouseClick> afterMouseClick(class_437 screen) {
		return screen.afterMouseClickEvent;
	}

	/** Host side: a new, empty event for a screen being initialised. */
	public static Event<AfterMouseClick> newAfterMouseClick() {
		return new Event<>(listeners -> (screen, mouseX, mouseY, button) ->
			listeners.forEach(listener -> listener.afterMouseClick(screen, mouseX, mouseY, button)));
	}

	public interface AfterMouseClick {
		void afterMouseClick(class_437 screen, double mouseX, double mouseY, int button);
	}
}
