// Stand-in for Minecraft's cycling button: a press moves to the next value and calls back.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_339 {
	private final List<T> values;
	private final Function<T, class_2561> valueToText;
	private final class_2561 label;
	private final class_5679<T> callback;
	private int index;

	private class_5676(int x, int y, int width, int height, class_2561 label, class_5677<T> builder, class_5679<T> callback) {
		super(x, y, width, height, label);
		this.values = builder.values;
		this.valueToText = builder.valueToText;
		this.label = label;
		this.callback = callback;
		this.index = Math.max(0, values.indexOf(builder.initial));
		updateMessage();
	}

	public static <T> class_5677<T> method_32606(Function<T, class_2561> valueToText) {
		return new class_5677<>(valueToText);
	}

	private void updateMessage() {
		message = class_2561.method_43470(label.getString() + ": " + valueToText.apply(values.get(index)).getString());
	}

	@Override
	public void onPress() {
		// A press always steps forward here; Minecraft's cycling button steps back while Shift is
		// held.
		index = (index + 1) % values.size();
		updateMessage();
		callback.onValueChange(this, values.get(index));
	}

	@FunctionalInterface
	public interface class_5679<T> {
		void onValueChange(class_5676<T> button, T value);
	}

	public static class class_5677<T> {
		private final Function<T, class_2561> valueToText;
		private List<T> values = List.of();
		private T initial;

		private class_5677(Function<T, class_2561> valueToText) {
			this.valueToText = valueToText;
		}

		public class_5677<T> method_32620(Collection<T> values) {
			this.values = new ArrayList<>(values);
			return this;
		}

		public class_5677<T> method_32619(T initial) {
			this.initial = initial;
			return this;
		}

		public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, class_5679<T> callback) {
			return new class_5676<>(x, y, width, height, label, this, callback);
		}
	}
}
