/*
 * Gives subclasses an int id with a getter and setter; it is 0 until set.
 */
package com.telvalia.airdefender.entity;

public class Base {
	private int id;// 主键

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
