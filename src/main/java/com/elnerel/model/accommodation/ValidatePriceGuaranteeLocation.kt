/*
 * Declares a class with no members, constructors or behaviour of its own.
 */
package com.elnerel.model.accommodation

class ValidatePriceGuaranteeLocation
