// Stand-in for Minecraft's create-world screen: its one button creates the world and joins it.
package net.minecraft;

public class class_525 extends class_437 {
	public class_525() {
		super(class_2561.method_43470("Create New World"));
	}

	@Override
	protected void method_25426() {
		method_37063(class_4185.method_46430(class_2561.method_43470("Create New World"), b -> field_22787.createWorld())
				.method_46434(field_22789 / 2 - 155, field_22790 - 28, 150, 20).method_46431());
	}
}
