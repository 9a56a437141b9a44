// Stand-in for Minecraft's clickable widget.
package net.minecraft;

public abstract class class_339 {
	protected final int x;
	protected final int y;
	protected final int width;
	protected final int height;
	protected class_2561 message;

	protected class_339(int x, int y, int width, int height, class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public abstract void onPress();

	public boolean isMouseOver(int mouseX, int mouseY) {
		// Unlike Minecraft's widget, inactive or hidden widgets are not excluded here.
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ") " + width + "x" + height + " [" + message.getString() + "]";
	}
}
