// Stand-in for Material RangeBar's IRangeBarFormatter (com.appyvet.materialrangebar, not served by any registry): turns a pin value into its label.
package com.appyvet.materialrangebar;

public interface IRangeBarFormatter {
    String format(String value);
}
