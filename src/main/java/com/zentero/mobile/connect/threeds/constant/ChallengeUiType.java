/*
 * Each constant holds a distinct bit, so a set of UI types can be packed into one int mask.
 */
package com.zentero.mobile.connect.threeds.constant;

import java.util.EnumSet;
import java.util.Iterator;

/**
 * Defines  the UI type challenge can use
 */
public enum ChallengeUiType {
	TEXT(0x0001),
	SINGLE_SELECT(0x0002),
	MULTI_SELECT(0x0004),
	OOB(0x0008),
	HTML(0x0010);

	private final int value;

	ChallengeUiType(int value) {
		this.value = value;
	}

	public static int toInt(EnumSet<ChallengeUiType> uiTypes) {
		Iterator<ChallengeUiType> iterator = uiTypes.iterator();
		int result = 0;
		while (iterator.hasNext()) {
			// OR merges the bits, so {TEXT, OOB} gives 0x0009, and an empty set returns 0.
			result |= iterator.next().value;
		}
		return result;
	}

	public int getValue() {
		return value;
	}

}
