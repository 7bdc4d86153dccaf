/*
 * Marks item classes whose held stacks LaserUpgradeService accepts as upgrade targets.
 */
package com.dalmevel.item;

public interface LaserUpgradeableItem {
}
