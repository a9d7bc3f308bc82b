// Stand-in for Forge 1.19.2's Event.
package net.minecraftforge.eventbus.api;

public class Event {
}
