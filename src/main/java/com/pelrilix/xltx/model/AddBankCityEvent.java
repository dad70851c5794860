/*
 * Wraps a list of AddBankCityResonse entries so they travel as one object.
 */
package com.pelrilix.xltx.model;

import java.util.List;

public class AddBankCityEvent {
    public List<AddBankCityResonse> list;
}
