// Stand-in for Minecraft's draw context: it writes down what is drawn, one line each.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	public final List<String> lines = new ArrayList<>();

	public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
		lines.add("text centred at (" + centerX + ", " + y + "): " + text.getString());
	}
}
