/*
 * Mutable pair of integer coordinates, both starting at zero.
 */
package com.britevo.solitairechampion.gameengine;

public final class Point {

	public int x;
	public int y;
	
	public Point() {}
}
