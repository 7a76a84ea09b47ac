// Minecraft stand-in: Screen. Init clears the widgets, makes the screen's click event new, runs init()
// and fires AFTER_INIT; a click presses the widget under the pointer, then fires the screen's after-click.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.fabricmc.fabric.api.event.Event;

public abstract class class_437 {
	protected final class_2561 field_22785;
	public int field_22789;
	public int field_22790;
	protected class_310 field_22787;
	protected class_327 field_22793 = new class_327();
	/** Host side: the live widget list that Screens.getButtons hands out. */
	public final List<class_339> widgets = new ArrayList<>();
	/** Host side: this screen's after-click event, made new at each init. */
	public Event<ScreenMouseEvents.AfterMouseClick> afterMouseClickEvent = ScreenMouseEvents.newAfterMouseClick();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	protected void method_25426() {
	}

	protected <T extends class_364 & class_4068 & class_6379> T method_37063(T child) {
		widgets.add((class_339) child);
		return child;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		for (class_339 widget : widgets) {
			widget.method_25394(context, mouseX, mouseY, delta);
		}
	}

	public void method_25423(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		widgets.clear();
		afterMouseClickEvent = ScreenMouseEvents.newAfterMouseClick();
		method_25426();
		ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
	}

	public boolean method_25402(double mouseX, double mouseY, int button) {
		boolean handled = false;
		for (class_339 widget : widgets) {
			if (widget.method_25402(mouseX, mouseY, button)) {
				handled = true;
				break;
			}
		}
		afterMouseClickEvent.invoker().afterMouseClick(this, mouseX, mouseY, button);
		return handled;
	}

	/** Host side: the title. */
	public class_2561 getTitle() {
		return field_22785;
	}
}
