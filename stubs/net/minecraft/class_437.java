// Stand-in for Minecraft's screen: setting it on the client sizes it, builds its widgets anew
// and fires AFTER_INIT.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public class class_437 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;
	protected final class_327 field_22793 = new class_327();
	private final List<class_339> widgets = new ArrayList<>();

	protected class_437(class_2561 title) {
		this.field_22785 = title;
	}

	public final void init(class_310 client, int width, int height) {
		field_22787 = client;
		field_22789 = width;
		field_22790 = height;
		widgets.clear();
		method_25426();
		ScreenEvents.AFTER_INIT.listeners().forEach(l -> l.afterInit(client, this, width, height));
	}

	protected void method_25426() {}

	protected <T extends class_339> T method_37063(T widget) {
		widgets.add(widget);
		return widget;
	}

	public List<class_339> widgets() {
		return widgets;
	}

	public String getTitle() {
		return field_22785.getString();
	}

	/** Draws the widgets, one line each. */
	public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
		widgets.forEach(w -> ctx.lines.add("widget " + w));
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}
}
