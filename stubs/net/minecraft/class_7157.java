// Stand-in for Minecraft's command registry access.
package net.minecraft;

/**
 * Empty here; the game's class gives registry lookups.
 */
public class class_7157 {}
