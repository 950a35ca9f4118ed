/*
 * Stand-in for mcxtzhang SuspensionIndexBar 1.x's ISuspensionInterface (not served by any
 * registry here).
 */
package com.mcxtzhang.indexlib.suspension;

/**
 * A list item that may open a section under a title bar drawn by {@link SuspensionDecoration}.
 */
public interface ISuspensionInterface {
    /**
     * The section title; a new section starts where it differs from the previous item's.
     */
    String getSuspensionTag();
}
