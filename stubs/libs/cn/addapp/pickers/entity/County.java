/*
 * Stand-in for android-pickers (cn.addapp.pickers)'s County (not served by any registry here).
 */
package cn.addapp.pickers.entity;

/**
 * A county or district.
 */
public class County extends Area {
}
