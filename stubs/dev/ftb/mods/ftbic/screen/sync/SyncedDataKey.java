// Stand-in for FTB Industrial Contraptions' SyncedDataKey: a named value a menu syncs.
package dev.ftb.mods.ftbic.screen.sync;

public record SyncedDataKey<T>(String name, T defaultValue) {
}
