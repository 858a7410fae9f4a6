/*
 * Collapses card brand names into the family names used for 3DS, passing unknown brands through
 * unchanged.
 */
package com.zentero.mobile.connect.threeds;

public abstract class ThreeDSBrandsUtils {

	private static boolean isDinersOrDiscover(String cardBrand) {
		return cardBrand.equals("DINERS")
				|| cardBrand.equals("DISCOVER");
	}

	private static boolean isMasterBrand(String cardBrand) {
		return cardBrand.equals("MASTER")
				|| cardBrand.equals("MASTERDEBIT")
				|| cardBrand.equals("MAESTRO");
	}

	private static boolean isVisaBrand(String cardBrand) {
		return cardBrand.equals("VISA")
				|| cardBrand.equals("VISADEBIT")
				|| cardBrand.equals("VISAELECTRON")
				|| cardBrand.equals("VPAY");
	}

	/**
	 * Simplifies Brand
	 *
	 * @param cardBrand card brand to simplify
	 * @return simple Brand
	 */
	public static String getThreeDSBrand(String cardBrand) {
		if (isVisaBrand(cardBrand)) {
			return "VISA";
		} else if (isMasterBrand(cardBrand)) {
			return "MASTER";
		} else if (isDinersOrDiscover(cardBrand)) {
			// DISCOVER also maps to "DINERS", and a null brand throws NullPointerException from
			// the first equals call.
			return "DINERS";
		} else {
			return cardBrand;
		}
	}
}
